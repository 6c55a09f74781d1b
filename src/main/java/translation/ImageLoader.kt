package translation

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView

/** Shows an article's or report's picture. Nothing is loaded from the network: a plain placeholder shows. */
object ImageLoader {
    @JvmStatic
    fun load(view: ImageView, url: String) {
        view.setImageDrawable(ColorDrawable(Color.LTGRAY))
    }
}
