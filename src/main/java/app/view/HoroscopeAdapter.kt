/*
 * Lists daily horoscopes, putting each entry's full date and prediction text into a row inflated
 * from item_horoscope. Holders resolve both text views once when created, and onBindViewHolder
 * only copies strings by position.
 */
package app.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.zenronix.us.R
import com.zenronix.us.data.model.home.prognosis.DailyHoroscopeModel

class HoroscopeAdapter : RecyclerView.Adapter<HoroscopeAdapter.HoroscopeHolder>() {
    /**
     * Callers fill this list directly and must notify the adapter after changes, because nothing
     * here does.
     */
    val horoscopes by lazy { mutableListOf<DailyHoroscopeModel>() }
    override fun onBindViewHolder(holder: HoroscopeHolder, position: Int) {
        holder.dateView.text = horoscopes[position].fullDate
        holder.predictionView.text = horoscopes[position].prediction
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HoroscopeHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_horoscope, parent, false)
        return HoroscopeHolder(view)
    }

    override fun getItemCount() = horoscopes.size

    inner class HoroscopeHolder (view : View) : RecyclerView.ViewHolder(view) {
       val dateView = itemView.findViewById<MaterialTextView>(R.id.dateHoroscopeTextView)!!
        val predictionView = itemView.findViewById<MaterialTextView>(R.id.horoscopeTextView)!!
    }
}
