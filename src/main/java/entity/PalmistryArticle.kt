package entity

typealias PalmistryArticle = article.PalmistryArticle
