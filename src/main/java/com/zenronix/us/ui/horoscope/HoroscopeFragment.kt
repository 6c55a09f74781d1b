/*
 * Fills a three-page pager from HoroscopeViewModel.horoscopes and, on every state, sets the sign
 * title and the pressed sign button from the view model's signIndex. A sign button stores its sign
 * in signIndex and asks the view model to load it; render draws whatever state follows. Reaching
 * the tomorrow page without a subscription launches the paywall on the view's lifecycle scope.
 */
package com.zenronix.us.ui.horoscope

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.horoscope.ErrorState
import app.horoscope.HoroscopeState
import app.horoscope.HoroscopeViewModel
import app.horoscope.LoadingState
import app.horoscope.SIGN
import app.horoscope.SuccessState
import app.horoscope.showPaywall
import app.horoscope.ui.BaseHoroscopeFragment
import app.horoscope.ui.ClickDispatcher
import app.horoscope.updateSelectedPosition
import app.ui.click.HoroscopeClickListener
import app.view.HoroscopeAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import com.zenronix.us.R
import com.zenronix.us.data.model.home.prognosis.DailyHoroscopeModel
import com.zenronix.us.ui.custom_view.HoroscopeList
import kotlinx.coroutines.launch
import zodiac2.ZodiacSignKt
import java.util.Locale

/**
 * The daily horoscope of one sign: today, yesterday and tomorrow as pager pages (in that order),
 * the sign changed through the list's twelve sign buttons, tomorrow only for subscribers (others get the
 * paywall), and the page chosen at home (daily_position_key).
 */
class HoroscopeFragment : BaseHoroscopeFragment(R.layout.fragment_horoscope) {

    val viewModel: HoroscopeViewModel by viewModels()
    val adapter = HoroscopeAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = view.findViewById<ViewPager2>(R.id.horoscopeViewPager)
        pager.adapter = adapter
        // Titles are picked by page index, so PAGE_TITLES must follow the order of the list the
        // view model posts; a fourth page would run past the array's end.
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.horoscopeTabLayout)!!, pager) { tab, position ->
            tab.setText(PAGE_TITLES[position])
        }.attach()
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Only the selection of page 2 is checked; the page change itself is not undone
                // here.
                if (position == TOMORROW && !viewModel.repository.preferences.isSubscribed()) {
                    viewLifecycleOwner.lifecycleScope.launch { showPaywall() }
                }
            }
        })
        view.findViewById<View>(R.id.horoscopeBackArrow).setOnClickListener(ClickDispatcher(this))
        val list = view.findViewById<HoroscopeList>(R.id.horoscopeSignList)
        // HoroscopeClickListener's positions; its callback gets the sign's code, 1 Aries ... 12 Pisces.
        SIGN_BUTTONS.forEachIndexed { position, id ->
            list.findCachedView(id).setOnClickListener(HoroscopeClickListener(list, { code: Int -> changeSign(SIGN.values()[code - 1]) }, position))
        }
        viewModel.horoscopes.observe(viewLifecycleOwner) { render(it) }
        val position = arguments?.getInt("daily_position_key", 0) ?: 0
        // The null check limits the jump to the first creation, so recreating the view doesn't
        // force the page again.
        if (position != 0 && savedInstanceState == null) {
            viewLifecycleOwner.lifecycleScope.launch { updateSelectedPosition(position) }
        }
    }

    /** Loads the three days of the given sign. */
    fun changeSign(sign: SIGN) {
        // signIndex is set before loading, so render labels and highlights the new sign.
        viewModel.signIndex = sign
        viewModel.loadPeriodicHoroscope(sign)
    }

    private fun render(state: HoroscopeState) {
        when (state) {
            is LoadingState -> show(state.horoscopes)
            is SuccessState -> {
                show(state.horoscopes)
                requireView().findViewById<AppCompatImageView>(R.id.horoscopeSignImageView).setImageResource(state.signId)
            }
            is ErrorState -> handleError(this, state.error, true, false, 0, null)
        }
        // Runs for every state, error included.
        val sign = viewModel.signIndex
        // For a constant named LEO this gives Leo, the form the resource lookup takes.
        val name = sign.name.lowercase(Locale.ROOT).replaceFirstChar { it.uppercase() }
        requireView().findViewById<MaterialTextView>(R.id.horoscopeSignTextView).setText(ZodiacSignKt.getSignHoroscopeRes(name))
        val list = requireView().findViewById<HoroscopeList>(R.id.horoscopeSignList)
        // The old pressed item is released first; ordinal + 1 makes the item 1-based, so the first
        // SIGN constant is item 1.
        list.resetItem(list.pressedItem)
        list.setPressItem(sign.ordinal + 1)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun show(horoscopes: List<DailyHoroscopeModel>) {
        // Clear then addAll replaces the pages in place; notifyDataSetChanged rebinds all three.
        adapter.horoscopes.clear()
        adapter.horoscopes.addAll(horoscopes)
        adapter.notifyDataSetChanged()
    }

    companion object {
        /** The page of tomorrow's horoscope. */
        const val TOMORROW = 2
        private val PAGE_TITLES = intArrayOf(R.string.horoscope_today, R.string.horoscope_yesterday, R.string.horoscope_tomorrow)
        private val SIGN_BUTTONS = intArrayOf(
            R.id.ariesButton, R.id.aquariusButton, R.id.piscesButton, R.id.taurusButton, R.id.geminiButton, R.id.cancerButton,
            R.id.leoButton, R.id.virgoButton, R.id.libraButton, R.id.scorpioButton, R.id.sagittariusButton, R.id.capricornButton
        )
    }
}
