/*
 * Lists life reports, each row showing a title, an upper text, an image loaded through ImageLoader
 * and a lower text from item_life_reports. Holders resolve all four views once, and binding reads
 * the model at the position a single time.
 */
package app.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.zenronix.us.R
import com.zenronix.us.data.model.home.report.LifeReportModel
import translation.ImageLoader

class LifeReportAdapter : RecyclerView.Adapter<LifeReportAdapter.LifeReportHolder>() {
    /**
     * Callers change this list directly and must notify the adapter themselves, because it has no
     * update method of its own.
     */
    val reports by lazy { mutableListOf<LifeReportModel>() }
    override fun onBindViewHolder(holder: LifeReportHolder, position: Int) {
        val model = reports[position]
        holder.titleView.text = model.title
        holder.topReportView.text = model.topReport
        ImageLoader.load(holder.imageView, model.image)
        holder.bottomReportView.text = model.bottomReport

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifeReportHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_life_reports, parent, false)
        return LifeReportHolder(view)
    }

    override fun getItemCount() = reports.size

    inner class LifeReportHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each lookup uses !!, so a layout missing any of these ids throws a NullPointerException
         * when the holder is created.
         */
        val titleView = itemView.findViewById<MaterialTextView>(R.id.titleLifeReportTextView)!!
        val topReportView = itemView.findViewById<MaterialTextView>(R.id.topLifeReportTextView)!!
        val imageView = itemView.findViewById<ImageView>(R.id.lifeReportImage)!!
        val bottomReportView = itemView.findViewById<MaterialTextView>(R.id.bottomLifeReportTextView)!!
    }
}
