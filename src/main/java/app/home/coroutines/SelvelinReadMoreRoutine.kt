package app.home.coroutines

import com.zenronix.us.R
import com.zenronix.us.ui.home.HomeFragment
import solvalio.clicks
import com.google.android.material.button.MaterialButton

class SelvelinReadMoreRoutine(private val fragment: HomeFragment) {
    /**
     * Suspends while the click flow keeps emitting; every click runs the collector once.
     */
    suspend fun run() {
        val button = fragment.requireView().findViewById<MaterialButton>(R.id.selvelinReadMoreHomeButton)
        button.clicks().collect(SelvelinReadMoreCollector(fragment))
    }
}
