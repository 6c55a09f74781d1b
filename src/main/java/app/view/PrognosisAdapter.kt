/*
 * Shows prediction strings from items, optionally topped by a title from prognoses at the same
 * position. replacePrognoses swaps the contents of items and redraws every row, while callers
 * assign prognoses directly and that assignment triggers nothing. The row count comes from items
 * alone.
 */
package app.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.zenronix.us.R
import v7.ReportUtilsKt.show

class PrognosisAdapter : RecyclerView.Adapter<PrognosisAdapter.PrognosisHolder>() {
    val items by lazy { mutableListOf<String>() }
    /**
     * When this list is non-empty it is indexed with the same position as items. It needs at least
     * as many entries as items, or binding throws IndexOutOfBoundsException.
     */
    var prognoses: MutableList<String> = mutableListOf()

    override fun onBindViewHolder(holder: PrognosisHolder, position: Int) {
        if (prognoses.isNotEmpty()) {
            // titles are only shown when a title list has been provided
            show(holder.titleView)
            holder.titleView.text = prognoses[position]
            // Rows with a title also get a black container background.
            holder.containerLayout.setBackgroundColor(
                ContextCompat.getColor(
                    holder.titleView.context,
                    R.color.black
                )
            )
        }
        holder.predictionView.text = items[position]
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrognosisHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_prognosis, parent, false)
        return PrognosisHolder(view)
    }


    fun replacePrognoses(list: List<String>) {
        // Clearing and then adding keeps the same list instance. notifyDataSetChanged then rebinds
        // every row, because no finer change is reported.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    inner class PrognosisHolder(view: View) : RecyclerView.ViewHolder(view) {
        val predictionView =
            itemView.findViewById<MaterialTextView>(R.id.prognosisHomeTextView)!!
        val titleView = itemView.findViewById<MaterialTextView>(R.id.titlePrognosisHomeTextView)!!
        val fullLifeReportView = itemView.findViewById<MaterialTextView>(R.id.fullLifeReportTextView)!!
        val containerLayout = itemView.findViewById<LinearLayout>(R.id.prognosisLinearLayout)!!
    }
}
