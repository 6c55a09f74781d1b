/*
 * Shows one sign's description from ZodiacSignsViewModel's state: a spinner while loading, then
 * the sign's name, dates, image and text, or the shared error handling on failure. The bottom
 * navigation is hidden for this screen, and the back arrow's clicks go to ClickDispatcher.
 */
package com.zenronix.us.ui.descriptionZodiac

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.horoscope.ui.ClickDispatcher
import app.horoscope.ui.BaseHoroscopeFragment
import com.zenronix.us.R
import com.zenronix.us.ui.main.MainActivity
import ui.zodiac.ZodiacSignState
import ui.zodiac.ZodiacSignsViewModel

/** The description of the user's sign, fetched once and read from the database afterwards. */
class DescriptionZodiacSignsFragment : BaseHoroscopeFragment(R.layout.fragment_description_zodiac_signs) {
    val viewModel: ZodiacSignsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? MainActivity)?.hideBottomNav()
        view.findViewById<View>(R.id.descriptionZodiacBackArrow).setOnClickListener(ClickDispatcher(this))
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so show
        // never touches a dead view.
        viewModel.state.observe(viewLifecycleOwner) { state -> show(view, state) }
    }

    private fun show(view: View, state: ZodiacSignState) {
        val progress = view.findViewById<View>(R.id.descriptionZodiacProgress)
        val text = view.findViewById<TextView>(R.id.descriptionZodiacTextView)
        when (state) {
            ZodiacSignState.Loading -> {
                progress.visibility = View.VISIBLE
                text.visibility = View.GONE
            }
            is ZodiacSignState.Success -> {
                progress.visibility = View.GONE
                // sign is a triple: first the name, second the dates, third the image resource id.
                view.findViewById<TextView>(R.id.descriptionZodiacNameTextView).text = state.sign.first
                view.findViewById<TextView>(R.id.descriptionZodiacDatesTextView).text = state.sign.second
                view.findViewById<ImageView>(R.id.descriptionZodiacImageView).setImageResource(state.sign.third)
                text.text = state.description
                text.visibility = View.VISIBLE
            }
            is ZodiacSignState.Error -> {
                progress.visibility = View.GONE
                // The spinner is hidden first; the text keeps its visibility, so it stays hidden
                // if the failure followed Loading.
                handleError(this, state.error, false, false, 0, null)
            }
        }
    }
}
