package app.home.coroutines

import com.zenronix.us.R
import com.zenronix.us.ui.home.HomeFragment
import solvalio.clicks
import com.google.android.material.button.MaterialButton

class SelvelinReadMore3Routine(private val fragment: HomeFragment) {
    /**
     * Suspends while the click flow keeps emitting; every click runs the collector once.
     */
    suspend fun run() {
        val button = fragment.requireView().findViewById<MaterialButton>(R.id.selvelinReadMoreHomeButton3)
        button.clicks().collect(SelvelinReadMore3Collector(fragment))
    }
}
