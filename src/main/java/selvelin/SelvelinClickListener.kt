/*
 * Handles the hand-analysis buttons by kind: 0 sends the share button's text through a system
 * chooser, and any other value returns home.
 */
package selvelin

import android.content.Intent
import android.view.View
import com.zenronix.us.R
import com.zenronix.us.ui.custom_view.ShareButtonView
import com.zenronix.us.ui.selvelin.SelvelinFragment
import v7.AppUtilsKt

/** The hand analysis's buttons: kind 0 shares the screen's text, kind 1 goes back home. */
class SelvelinClickListener(private val fragment: SelvelinFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            val button = fragment.findCachedView(R.id.selvelinShareButton) as ShareButtonView
            val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, button.sharedText)
            // A null chooser title leaves the system's default heading.
            fragment.startActivity(Intent.createChooser(send, null))
        } else {
            // If no main activity is found, the press does nothing.
            AppUtilsKt.getMainActivity(fragment)?.navigateToHome()
        }
    }
}
