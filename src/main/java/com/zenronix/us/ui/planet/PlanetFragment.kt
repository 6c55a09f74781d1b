/*
 * Shows the stored sign's planet articles as one text block and sends load errors to the shared
 * error handling. The view model loads on its own, and this fragment only observes it.
 */
package com.zenronix.us.ui.planet

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.horoscope.ui.BaseHoroscopeFragment
import app.horoscope.ui.ClickDispatcher
import com.google.android.material.textview.MaterialTextView
import com.zenronix.us.R

/** The planet article of the stored sign (home's planet card, the paywall after a purchase from it). */
class PlanetFragment : BaseHoroscopeFragment(R.layout.fragment_planet) {

    /**
     * Scoped to this fragment, so the load in its init runs once per fragment instance and
     * survives configuration changes.
     */
    val viewModel: PlanetViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.planetBackArrow).setOnClickListener(ClickDispatcher(this))
        // Descriptions are joined with a blank line between them; an empty list leaves the text
        // empty.
        viewModel.articles.observe(viewLifecycleOwner) { articles ->
            view.findViewById<MaterialTextView>(R.id.planetArticleTextView).text =
                articles.joinToString("\n\n") { it.description }
        }
        viewModel.error.observe(viewLifecycleOwner) { handleError(this, it, true, false, 0, null) }
    }
}
