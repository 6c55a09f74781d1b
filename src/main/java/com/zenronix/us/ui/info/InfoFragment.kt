/*
 * Shows one of three legal web pages in a WebView, picked by the integer "info_key" argument, but
 * only while the device reports a connected network; otherwise it leaves for the no-connection
 * screen. onViewCreated gets the view model first, then applies the WebView settings, then records
 * and loads the chosen page, so the settings are already in place for the first load.
 */
package com.zenronix.us.ui.info

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.horoscope.ui.BaseHoroscopeFragment
import com.zenronix.us.R
import extensions.getMainActivityOrNull
import extensions.navigateIfNotCurrent
import extensions.setVisible
import info.InfoViewModel

class InfoFragment : BaseHoroscopeFragment(R.layout.fragment_info) {

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: InfoViewModel

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(InfoViewModel::class.java)
        getMainActivityOrNull(this)?.showBottomNav()
        // WebView settings
        val webSettings = requireView().findViewById<WebView>(R.id.infoWebView).settings
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // Replaces the whole default user agent with this fixed string instead of appending to it.
        webSettings.userAgentString = "Android"
        // Wide viewport plus overview mode makes pages that declare no viewport open zoomed out to
        // the screen width.
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.javaScriptEnabled = true

        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // activeNetworkInfo is null when there is no default network; comparing the safe call with
        // true treats that null as offline.
        if (connectivityManager.activeNetworkInfo?.isConnected == true) {
            // ... и запускаем WebView
            val infoId = arguments?.getInt("info_key") ?: 1
            when (infoId) {
                1 -> {
                    viewModel.recordUrl("https://legal.example/PrivacyPolicy.html")
                    requireView().findViewById<WebView>(R.id.infoWebView)
                        .loadUrl("https://legal.example/PrivacyPolicy.html")
                }

                2 -> {
                    viewModel.recordUrl("https://legal.example/Termsandconditionsofuse.html")
                    requireView().findViewById<WebView>(R.id.infoWebView)
                        .loadUrl("https://legal.example/Termsandconditionsofuse.html")
                }

                3 -> {
                    viewModel.recordUrl("https://legal.example/SubscriptionTerms.html")
                    requireView().findViewById<WebView>(R.id.infoWebView)
                        .loadUrl("https://legal.example/SubscriptionTerms.html")
                }

                else -> {
                    // Ids outside 1 to 3 (for example 0) load the same page as id 1, without a
                    // recordUrl call.
                    requireView().findViewById<WebView>(R.id.infoWebView)
                        .loadUrl("https://legal.example/PrivacyPolicy.html")
                }
            }

            // ... и отображаем его
            requireView().findViewById<WebView>(R.id.infoWebView).setVisible()
        } else {
            // No page is loaded on this path, and the WebView is left as the layout declares it.
            findNavController().navigateIfNotCurrent(R.id.action_info_to_noConnection)
        }
    }
}
