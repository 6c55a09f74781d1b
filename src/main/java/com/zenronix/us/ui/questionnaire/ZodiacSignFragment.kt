/*
 * Shows the zodiac-sign step. It logs the screen, marks step four on the host's top bar, and
 * passes a picked sign code to the view model. The back button logs and then navigates back.
 */
package com.zenronix.us.ui.questionnaire

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.horoscope.ui.BaseHoroscopeFragment
import app.horoscope.util.getQuestionnaireActivityOrNull
import com.google.android.material.button.MaterialButton
import com.zenronix.us.R
import com.zenronix.us.ui.custom_view.ChoosingZodiacSignView
import com.zenronix.us.ui.custom_view.QuestionnaireTopBarView

/** Questionnaire step four: the user's zodiac sign (ChoosingZodiacSignView). */
class ZodiacSignFragment : BaseHoroscopeFragment(R.layout.fragment_zodiac_sign) {
    private val viewModel: ZodiacSignViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs on each view creation, so coming back to this step logs the screen again.
        viewModel.analytics.logEvent("intro_scr_show", "type_screen", "zodiac_scr")
        // Only a QuestionnaireActivity host has the top bar; elsewhere the lookup yields null and
        // nothing is marked. Step 4 matches TYPE_ZODIAC_4.
        getQuestionnaireActivityOrNull()?.findViewCached(R.id.topBarLayout)
            ?.let { (it as QuestionnaireTopBarView).selectNavItem(4) }
        view.findViewById<ChoosingZodiacSignView>(R.id.choosingZodiacSignView)
            .setItemsListener { code -> viewModel.selectSign(code) }
        view.findViewById<MaterialButton>(R.id.zodiacSignBackButton).setOnClickListener {
            viewModel.analytics.logEvent("intro_scr_back", "type_screen", "zodiac_scr")
            viewModel.navigator.back()
        }
    }
}
