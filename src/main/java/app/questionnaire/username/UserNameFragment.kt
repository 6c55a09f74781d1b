/*
 * Collects the user's name as one questionnaire step. onViewCreated gets the view model, logs a
 * screen-show event, reconfigures the questionnaire activity's top bar, wires Next (action 0) and
 * Back (action 1) through NameStepButtonListener, focuses the name field after a second and
 * observes the view model's state with SwitchCallback. PRIMARY_CLICK stores the name, saves a next
 * step number chosen from preferences and publishes a BooleanState that says whether a connection
 * check is wanted. checkNetworkThenNavigate and navigateToMain start another activity and finish
 * the questionnaire activity.
 */
package app.questionnaire.username

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.dispatch.SwitchCallback
import app.questionnaire.username.BooleanState
import app.horoscope.ui.BaseHoroscopeFragment
import app.horoscope.util.getQuestionnaireActivityOrNull
import app.horoscope.util.hideKeyboard
import app.horoscope.util.setViewEnabled
import app.horoscope.util.showSoftInput
import app.horoscope.util.startActivityWithTransition
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.zenronix.us.R
import com.zenronix.us.ui.custom_view.QuestionnaireTopBarView
import com.zenronix.us.ui.main.MainActivity
import com.zenronix.us.ui.splash.SplashActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import reactivecircus.flowbinding.android.widget.textChanges

class UserNameFragment : BaseHoroscopeFragment(R.layout.name_user_fragment) {

    /**
     * Assigned at the start of onViewCreated; PRIMARY_CLICK and BACK_STEP read it, so they must
     * not run before the view exists.
     */
    private lateinit var nameViewModel: UserNameViewModel
    /**
     * Stays null if the host context does not implement UserNameListener, and is cleared in
     * onDetach; PRIMARY_CLICK calls it through ?. so nothing is notified then.
     */
    private var proceedListener: UserNameListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to this fragment, so a re-created view gets the same view model instance back.
        nameViewModel = ViewModelProvider(this)[UserNameViewModel::class.java]
        nameViewModel.analytics.logEvent("intro_scr_show", "type_screen", "name_scr")
        // Outside a questionnaire activity, or without a topBarLayout, the top bar is left as it
        // is.
        getQuestionnaireActivityOrNull()?.apply {
            val topBarLay = findViewById<QuestionnaireTopBarView>(R.id.topBarLayout)
            if (topBarLay != null) {

                // Items one to four are reset; for item five the pressed frame is hidden and the
                // default label gets the nav background and setViewEnabled; for item six the
                // pressed frame gets setViewEnabled and the default label is hidden.
                topBarLay.findViewById<FrameLayout>(R.id.pressNavItemFive).visibility =
                    View.GONE
                topBarLay.resetNavItemOne()
                topBarLay.resetNavItemTwo()
                topBarLay.resetNavItemThree()
                topBarLay.resetNavItemFour()
                topBarLay.findViewById<TextView>(R.id.defaultNavItemFive).background =
                    topBarLay.navItemBackground
                topBarLay.findViewById<TextView>(R.id.defaultNavItemFive).setViewEnabled()
                topBarLay.findViewById<FrameLayout>(R.id.pressNavItemSix).setViewEnabled()
                topBarLay.findViewById<TextView>(R.id.defaultNavItemSix).visibility =
                    View.GONE
            }
        }

        requireView().findViewById<MaterialButton>(R.id.nameUserNextButton)
            .setOnClickListener(NameStepButtonListener(this, 0))

        // Runs in the view lifecycle scope, so if the view is destroyed within the one-second
        // delay the coroutine is cancelled before requireView is reached.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(1000L)
            requireView().findViewById<TextInputEditText>(R.id.nameEditText).run {
                requestFocus()
                getQuestionnaireActivityOrNull()?.showSoftInput(this)
            }
        }

        // skipInitialValue leaves the button state alone until the first edit. After that,
        // blank text or a single character disables Next.
        requireView().findViewById<TextInputEditText>(R.id.nameEditText).textChanges()
            .skipInitialValue()
            .onEach(UserNameEnabledCollector(this, null) as suspend (CharSequence) -> Unit)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        requireView().findViewById<MaterialButton>(R.id.nameUserBackButton)
            .setOnClickListener(
                NameStepButtonListener(
                    this,
                    1
                )
            )

        // Bound to viewLifecycleOwner, so state changes posted by PRIMARY_CLICK stop reaching the
        // callback once the view is destroyed.
        nameViewModel.state.observe(viewLifecycleOwner, SwitchCallback(this))

    }

    /** The view of this screen with the given id (UserNameEnabledCollector's lookup). */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is UserNameListener) {
            proceedListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        proceedListener = null
    }

    interface UserNameListener {

        fun onNameEdit()
    }

    // Without a connection the app goes back to the splash screen instead of the main screen
    fun checkNetworkThenNavigate(isConnection: Boolean) {
        // With isConnection true and no connected network it goes to SplashActivity; with
        // isConnection false the network is never checked and MainActivity opens.
        if (isConnection && !isNetworkConnected(requireContext().applicationContext)) {
            requireContext().startActivityWithTransition(SplashActivity::class.java)
            getQuestionnaireActivityOrNull()?.finish()

        } else navigateToMain()
    }

    private fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no default network, so the result is true only
        // for a non-null, connected network.
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    fun navigateToMain() {
        requireContext().startActivityWithTransition(MainActivity::class.java)
        getQuestionnaireActivityOrNull()?.finish()
    }

    companion object {
        /**
         * Reads the name after notifying the listener and hiding the keyboard; the text is stored
         * exactly as typed, spaces included, and edit {} applies rather than commits by default.
         */
        fun PRIMARY_CLICK(owner: UserNameFragment) {
            owner.proceedListener?.onNameEdit()
            owner.getQuestionnaireActivityOrNull()?.hideKeyboard()
            val userName =
                owner.requireView().findViewById<TextInputEditText>(R.id.nameEditText).text.toString()
            owner.nameViewModel.repository.preferences.sharedPreferences.edit {
                putString("PREF_NAME_USER", userName)
            }
            owner.nameViewModel.analytics.logEvent("intro_scr_next", "type_screen", "name_scr")
            val repository = owner.nameViewModel.repository
            // Picks the next questionnaire step; only the completed case asks for a connection check
            var checkConnection = false
            // Branches are tested in order, so a completed questionnaire wins over the update
            // flag: completed gives step 11 with checkConnection true, the update flag alone gives
            // 10, and neither gives 9.
            when {
                repository.preferences.isQuestionnaireCompleted() -> {
                    checkConnection = true
                    repository.stepStorage.saveStep(11)
                }
                repository.preferences.sharedPreferences.getBoolean("PREF_IS_PRESS_UPDATE_USER", false) ->
                    repository.stepStorage.saveStep(10)
                else -> repository.stepStorage.saveStep(9)
            }
            // The observer registered in onViewCreated receives this value after the step has been
            // saved.
            owner.nameViewModel.mutableState.value = BooleanState(checkConnection)
        }

        /**
         * Logs the back event and hands navigation to the navigator; nothing is written to
         * preferences.
         */
        fun BACK_STEP(owner: UserNameFragment) {
            owner.nameViewModel.analytics.logEvent("intro_scr_back", "type_screen", "name_scr")
            owner.nameViewModel.navigator.navigateBack()
        }

    }
}
