/*
 * Shows a list of articles, each row inflated from item_article with its description text and an
 * image passed to ImageLoader. RecyclerView creates holders that look up both views once, then
 * binds each row by position from the articles list.
 */
package app.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.zenronix.us.R
import com.zenronix.us.data.model.article.ArticleModel
import translation.ImageLoader

class ArticleAdapter : RecyclerView.Adapter<ArticleAdapter.ArticleHolder>() {
    /**
     * Callers fill and change this list directly, and the adapter never calls a notify method
     * itself, so whoever edits it must notify the adapter.
     */
    val articles by lazy { mutableListOf<ArticleModel>() }


    override fun onBindViewHolder(holder: ArticleHolder, position: Int) {
        holder.descriptionView.text = articles[position].description
        ImageLoader.load(holder.imageView, articles[position].image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_article, parent, false)
        return ArticleHolder(view)
    }

    override fun getItemCount() = articles.size

    inner class ArticleHolder(view: View) : RecyclerView.ViewHolder(view) {
        val descriptionView = itemView.findViewById<MaterialTextView>(R.id.itemArticleTextView)!!
        val imageView = itemView.findViewById<AppCompatImageView>(R.id.itemArticleImage)!!
    }
}
