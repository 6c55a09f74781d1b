/*
 * Lists languages as rows that show the name on a background marking whether the entry is pressed.
 * Each holder loads both drawables once and attaches a ClickListener built from the holder and
 * this adapter, while binding only reads the model's isPressed flag.
 */
package app.view

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.language.LanguageModel
import com.google.android.material.textview.MaterialTextView
import com.zenronix.us.R

class LanguageAdapter : RecyclerView.Adapter<LanguageAdapter.LanguageHolder>() {
    val languages by lazy { mutableListOf<LanguageModel>() }
    /**
     * The default is a no-op, so calling it before a caller assigns one does nothing.
     */
    var onLanguageSelected: (LanguageModel, Int)-> Unit = { _ , _ -> }


    override fun onBindViewHolder(holder: LanguageHolder, position: Int) {
        val model = languages[position]
        holder.titleView.text = model.lang

        // Both branches assign a background, so a recycled holder that showed a pressed row is
        // reset when it is reused for an unpressed one.
        holder.layoutView.background =
            if (model.isPressed) holder.selectedBackground else holder.unselectedBackground

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_lang, parent, false)
        return LanguageHolder(view)
    }

    override fun getItemCount() = languages.size

    inner class LanguageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val layoutView: LinearLayout = itemView.findViewById(R.id.langLayout)
        val titleView = itemView.findViewById<MaterialTextView>(R.id.langTextView)!!
        /**
         * Both drawables are loaded once per holder at creation, not on every bind.
         */
        val selectedBackground: Drawable? = ContextCompat.getDrawable(view.context, R.drawable.background_press_gender)
        val unselectedBackground = ContextCompat.getDrawable(view.context, R.drawable.background_gender)

        init {
            layoutView.setOnClickListener(ClickListener(this, this@LanguageAdapter))
        }

    }
}
