/*
 * Shows the life reports in a pager. Each ReportPages state replaces the adapter's list and sets
 * the sign image, while a ReportsError goes to the shared error handling. On the first pages it
 * opens the page passed in the arguments, once per view, unless the state was restored.
 */
package com.zenronix.us.ui.report

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.dormenex.DormeNexViewModel
import app.dormenex.ReportPages
import app.dormenex.ReportsError
import app.dormenex.SelectReportPageJob
import app.horoscope.ui.BaseHoroscopeFragment
import app.view.LifeReportAdapter
import com.zenronix.us.R
import kotlinx.coroutines.launch

/**
 * The life reports (ascendant, personality, romantic, house), one pager page each, opened on the
 * page chosen at home (report_position_key).
 */
class DormeNexFragment : BaseHoroscopeFragment(R.layout.fragment_dorme_nex) {

    val viewModel: DormeNexViewModel by viewModels()
    val adapter = LifeReportAdapter()
    private var pageSelected = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a restore, the page from the arguments is treated as already chosen and is not
        // selected again.
        pageSelected = savedInstanceState != null
        view.findViewById<ViewPager2>(R.id.dormeNexViewPager).adapter = adapter
        viewModel.reports.observe(viewLifecycleOwner) { state -> render(state) }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun render(state: Any) {
        if (state is ReportsError) {
            handleError(this, state.error, true, false, 0, null)
        }
        if (state !is ReportPages) {
            return
        }
        adapter.reports.clear()
        adapter.reports.addAll(state.reports)
        adapter.notifyDataSetChanged()
        requireView().findViewById<AppCompatImageView>(R.id.dormeNexSignImageView).setImageResource(state.signId)
        // The page chosen at home, once the pages exist.
        val position = arguments?.getInt("report_position_key", 0) ?: 0
        // Position 0 is the first page, so only other positions launch the job; setting the flag
        // first keeps later emissions from jumping back to that page.
        if (!pageSelected && position != 0) {
            pageSelected = true
            viewLifecycleOwner.lifecycleScope.launch { SelectReportPageJob(this@DormeNexFragment, position).run() }
        }
    }
}
