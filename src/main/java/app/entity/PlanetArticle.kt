package app.entity

typealias PlanetArticle = article.PlanetArticle
