package app.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A language row's click: the adapter's handler gets the row's model and position. */
class ClickListener(private val holder: RecyclerView.ViewHolder, private val adapter: LanguageAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        val position = holder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        adapter.onLanguageSelected(adapter.languages[position], position)
    }
}
