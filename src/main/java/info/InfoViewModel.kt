package info

import androidx.lifecycle.ViewModel

/** Keeps the legal page that InfoFragment shows. */
class InfoViewModel : ViewModel() {
    var url: String? = null
        private set

    fun recordUrl(url: String) {
        this.url = url
    }
}
