/*
 * Home effect that carries a loaded ArticleModel; the article is stored as given, without a null
 * check.
 */
package app.home.coroutines;

import com.zenronix.us.data.model.article.ArticleModel;

public final class ArticleLoaded extends HomeEffect {

    public final ArticleModel article;

    public ArticleLoaded(ArticleModel article) {
        super(null);
        this.article = article;
    }
}
