package zodiac3

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.findNavController
import com.zenronix.us.ui.compatibility.ZodiacCompatibilityFragment
import com.zenronix.us.ui.custom_view.ShareButtonView

/**
 * The compatibility screen's controls: 0 share, 1 and 2 the user's arrow and icon (pick the user's
 * sign), 3 and 4 the partner's arrow and icon (pick the partner's sign), 5 back.
 */
class CompatibilityClickListener(
    private val fragment: ZodiacCompatibilityFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> share(view as ShareButtonView)
            1, 2 -> pickSign(1)
            3, 4 -> pickSign(2)
            else -> fragment.findNavController().popBackStack()
        }
    }

    /** Hands the button's text to the system's share sheet (an ACTION_SEND chooser). */
    private fun share(button: ShareButtonView) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, button.sharedText)
        fragment.startActivity(Intent.createChooser(send, null))
    }

    /** Position 1 is the user's sign, 2 the partner's; the choice goes to onSignChanged, which reloads. */
    private fun pickSign(position: Int) {
        fragment.showSignSelectionDialog(position) { index, name, label ->
            ZodiacCompatibilityFragment.onSignChanged(fragment, index, name, label)
        }
    }
}
