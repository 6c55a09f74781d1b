/*
 * Shows the cookie choice screen if the device reports an active network connection; otherwise it
 * sends the user to SplashActivity and closes the questionnaire activity. When online, it logs an
 * analytics event for the screen being shown and adjusts the nav items of the questionnaire top
 * bar. It also bolds part of the title, wires the six cookie images and the back button to
 * listeners, and observes the view model's state through a SwitchCallback. All setup runs in
 * onViewCreated, so it needs the view already inflated from R.layout.fragment_cookie.
 */
package questionnaire.cookie

import android.content.Context
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import app.common.getQuestionnaireActivityOrNull
import app.common.hide
import app.common.setVisibility
import app.common.startActivityWithTransition
import app.dispatch.SwitchCallback
import app.horoscope.ui.BaseHoroscopeFragment
import app.ui.prediction.CookieClickListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.zenronix.us.R
import com.zenronix.us.ui.custom_view.QuestionnaireTopBarView
import com.zenronix.us.ui.splash.SplashActivity

class CookieFragment : BaseHoroscopeFragment(R.layout.fragment_cookie) {
    /**
     * viewModels() scopes the view model to this fragment, so it lives across configuration
     * changes until the fragment is finally destroyed.
     */
    private val viewModel: CookieViewModel by viewModels()


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext().applicationContext
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when no network is active; both the null case and the
        // not-connected case take the else branch.
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            viewModel.analytics.logEvent("intro_scr_show", "type_screen", "cookies")
            // Top bar changes are skipped when the fragment is not hosted by a questionnaire
            // activity or when that activity's layout has no topBarLayout.
            getQuestionnaireActivityOrNull(this)?.let {
                val topBar =
                    it.findViewById<QuestionnaireTopBarView>(R.id.topBarLayout)
                if (topBar != null) {
                    topBar.findViewById<FrameLayout>(R.id.pressNavItemTwo).hide()
                    topBar.resetNavItemOne()
                    topBar.resetNavItemTwo()
                    // Item three switches from its default label to its pressed frame, while item
                    // four goes back to its default label with the bar's default background.
                    topBar.findViewById<FrameLayout>(R.id.pressNavItemThree).setVisibility()
                    topBar.findViewById<TextView>(R.id.defaultNavItemThree).hide()
                    topBar.findViewById<FrameLayout>(R.id.pressNavItemFour).hide()
                    val navFour =
                        topBar.findViewById<TextView>(R.id.defaultNavItemFour)
                    navFour.background = topBar.defaultNavItemBackground
                    topBar.findViewById<TextView>(R.id.defaultNavItemFour).setVisibility()
                }
            }
            val title = requireView().findViewById<MaterialTextView>(R.id.cookieTitleTextView)
            val textFull = getString(R.string.predictions_title_full)
            val textBold = getString(R.string.prediction_title_start)
            val ctx = requireContext().applicationContext
            val formattedTitle = SpannableString(textFull)
            // indexOf returns -1 when textBold is absent, and that is clamped to 0 so the span
            // starts at the beginning; for example, textBold found at index 5 with length 4 gives
            // the bold range [5, 9).
            val boldStart = textFull.indexOf(textBold).let { if (it < 0) 0 else it }

            formattedTitle.setSpan(StyleSpan(Typeface.BOLD), boldStart, boldStart + textBold.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // TypefaceSpan(Typeface) exists only from API 28, so the custom bold font is layered
            // over the StyleSpan there; if the font fails to load, only the StyleSpan remains.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val fontBold =
                    ResourcesCompat.getFont(ctx, R.font.montserrat_bold)
                if (fontBold != null) {
                    formattedTitle.setSpan(
                        TypefaceSpan(fontBold),
                        boldStart,
                        boldStart + textBold.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                formattedTitle.setSpan(
                    Typeface.BOLD,
                    boldStart,
                    boldStart + textBold.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            title.text = formattedTitle



            // One CookieActions instance is shared by all six cookie listeners, and each listener
            // is given a different number, 6 through 11, in the order of the cookie views.
            val cl = CookieActions(this)
            requireView().findViewById<ImageView>(R.id.cookie1View).setOnClickListener(
                CookieClickListener(cl, 6))
            requireView().findViewById<ImageView>(R.id.cookie2View).setOnClickListener(CookieClickListener(cl, 7))
            requireView().findViewById<ImageView>(R.id.cookie3View).setOnClickListener(CookieClickListener(cl, 8))
            requireView().findViewById<ImageView>(R.id.cookie4View).setOnClickListener(CookieClickListener(cl, 9))
            requireView().findViewById<ImageView>(R.id.cookie5View).setOnClickListener(CookieClickListener(cl, 10))
            requireView().findViewById<ImageView>(R.id.cookie6View).setOnClickListener(CookieClickListener(cl, 11))
            requireView().findViewById<MaterialButton>(R.id.cookieBackButton).setOnClickListener(BackButtonListener(this, 0))

            // Observing with viewLifecycleOwner stops delivery once this view is destroyed, so the
            // callback is not invoked for a dead view.
            viewModel.stateLiveData.observe(viewLifecycleOwner,
                SwitchCallback(this)
            )
        } else {
            // Offline, the splash screen is started first, then the questionnaire activity is
            // finished if this fragment is hosted by one.
            startActivityWithTransition(requireContext(), SplashActivity::class.java)
            getQuestionnaireActivityOrNull(this)?.finish()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
