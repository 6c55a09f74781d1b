package com.zenronix.us.ui.paywall

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.horoscope.ui.BaseHoroscopeFragment
import billing.AcknowledgePurchaseParams
import billing.BillingFlowParams
import billing.BillingResult
import billing.PurchasesUpdatedListener
import billing.SkuDetailsParams
import callbacks.QueryDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.android.material.button.MaterialButton
import com.zenronix.us.R
import com.zenronix.us.ui.main.MainActivity
import com.zenronix.us.ui.splash.SplashActivity
import extensions.getMainActivityOrNull
import extensions.getQuestionnaireActivityOrNull
import extensions.navigateIfNotCurrent
import extensions.startActivityWithTransition
import logging.Logger
import app.paywall.AcknowledgeCallback
import app.paywall.PaywallBackCallback
import app.paywall.PaywallBillingListener
import app.paywall.PaywallBillingListener2
import app.paywall.PaywallClickListener
import app.paywall.PaywallViewModel
import app.storage.PrefsWriter

class PaywallFragment : BaseHoroscopeFragment(R.layout.fragment_paywall),
    PurchasesUpdatedListener {

    var isGoingFromPaywall: Boolean = false

    lateinit var viewModel: PaywallViewModel

    var billingClient: BillingClient? = null

    var isBillingLaunched: Boolean = false

    var subscriptionSkus: List<String> = listOf(
        "ansubt11",
        "ansubt12",
        "ansubt13",
        "ansubt21",
        "ansubt22",
        "ansubt23",
        "ansubt31",
        "ansubt32",
        "ansubt33",
        "ansubt41",
        "ansubt42",
        "ansubt43",
        "subhorojune41",
    )

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.tag("--SUB-68")
        Logger.debug("------------ removeCallbacks")
        billingClient?.b()
    }

    override fun onPause() {
        super.onPause()
        alertDialog?.cancel()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(PaywallViewModel::class.java)
        viewModel.dataHelper.setValue(1)
        PrefsWriter.putInt(viewModel.repository.prefs, "editor", "PREF_STATE_PAYWALL_SEPT", 1)


        if (arguments?.getBoolean("is_from_sample_content_key", false) == true) {
            viewModel.repository.sampleContent.track(10)
        }

        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (connectivityManager.activeNetworkInfo?.isConnected == true) {
            getMainActivityOrNull(this)?.apply {
                onBackPressedDispatcher.addCallback(viewLifecycleOwner, PaywallBackCallback(this@PaywallFragment))
            }
            requireView().findViewById<MaterialButton>(R.id.privacyPolicyPaywallButton)
                .setOnClickListener(PaywallClickListener(this, 0))
            requireView().findViewById<MaterialButton>(R.id.termsServicePaywallButton)
                .setOnClickListener(PaywallClickListener(this, 1))
            requireView().findViewById<MaterialButton>(R.id.subscriptionPaywallButton)
                .setOnClickListener(PaywallClickListener(this, 2))
            Logger.tag("--SUB-287")
            Logger.debug("------------initGooglePlayBilling()-----------")
            val client = com.android.billingclient.api.BillingClientImpl(null, true, requireContext(), this)
            billingClient = client
            client.i(PaywallBillingListener2(client, this))
        } else {
            if (viewModel.isSubscribed()) {
                requireContext().startActivityWithTransition(SplashActivity::class.java)
                getQuestionnaireActivityOrNull(this)?.finish()
            } else {
                findNavController().navigateIfNotCurrent(R.id.action_paywall_to_noConnection)
            }
        }

        viewModel.state.observe(viewLifecycleOwner, PaywallBillingListener(this, 0))
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val responseCode = billingResult.a

        if (billingResult.a == BillingResponseCode.OK && purchases != null) {
            // Здесь мы можем взаимодействовать с покупками и разблокировать функции основанные на покупках
            Logger.tag("--SUB-418")
            Logger.debug("-----onPurchasesUpdated")
            for (purchase: Purchase in purchases) {
                when {
                    purchase.b().contains(viewModel.currentSkuId) -> {
                        Logger.tag("--SUB-388")
                        Logger.debug("-----onPurchasesUpdated$purchase")
                        Logger.tag("--SUB-389")
                        Logger.debug("-----onPurchasesUpdated${purchase.a}")
                        verifyPurchase(purchase)
                    }
                }
            }
        } else {
            Logger.tag("--SUB-428")
            Logger.debug("-----code:$responseCode")
            when (responseCode) {
                BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    Logger.tag("--SUB-392")
                    Logger.debug("-----onPurchasesUpdated-ITEM_ALREADY_OWNED")
                    goFromPaywall(true)
                }
                else -> {
                    Logger.tag("--SUB-395")
                    Logger.debug("-----onPurchasesUpdated code:${billingResult.a}")
                    goFromPaywall(false)
                }
            }
        }
    }

    fun verifyPurchase(purchase: Purchase) {
        Logger.tag("--SUB-865")
        Logger.debug("-----proofPurchase: ${purchase.a()}")
        if (purchase.a() == Purchase.PurchaseState.PURCHASED) {

            if (!purchase.c.optBoolean("acknowledged", true)) {
                Logger.tag("--SUB-868")
                Logger.debug("-----proofPurchase-!purchase.isAcknowledged")
                val purchaseToken = purchase.c.optString(
                    "token",
                    purchase.c.optString("purchaseToken")
                ) ?: throw IllegalArgumentException("Purchase token must be set")
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams().apply {
                        a = purchaseToken
                    }
                val orderId = purchase.c.optString("orderId")
                val purchaseTime = purchase.c.optLong("purchaseTime")
                billingClient?.a(
                    acknowledgePurchaseParams,
                    AcknowledgeCallback(this@PaywallFragment, orderId, purchaseTime)
                )
            } else {
                Logger.tag("--SUB-878")
                Logger.debug("-----proofPurchase${purchase.a()}")
                goFromPaywall(true)
            }
        } else {
            Logger.tag("--SUB-882")
            Logger.debug("-----proofPurchase${purchase.a()}")
            goFromPaywall(false)
        }
    }

    fun goFromPaywall(status: Boolean) {
        if (isGoingFromPaywall) {
            Logger.tag("--SUB-52")
            Logger.debug("------------goFromPaywall----------isGoFromPaywall: ${isGoingFromPaywall}")
            return
        }
        isGoingFromPaywall = true
        if ( viewModel.isSubscribed()) {
            // ... запускаем главный экран
            Logger.tag("--SUB-83")
            Logger.debug("------------launchMainScreen()----")
            getQuestionnaireActivityOrNull(this)?.active = false
            viewModel.setAcknowledgedState()
            viewModel.saveSubscribedState(isSubscribed = status)
            requireContext().startActivityWithTransition(MainActivity::class.java)
            getQuestionnaireActivityOrNull(this)?.finish()
        } else {
            Logger.tag("--SUB-57")
            Logger.debug("------------goFromPaywall-----------STATUS: $status")
            viewModel.setAcknowledgedState()
            viewModel.saveSubscribedState(isSubscribed = status)
            if (arguments?.getBoolean("from_report_key", false) == true && status) {
                // ... возвращаемся к жизненным отчетам
                Logger.tag("--SUB-61")
                Logger.debug("------------goFromPaywall----")
                getMainActivityOrNull(this)?.navigateToDormeNex(0)
            } else if (arguments?.getBoolean("from_tomorrow_key", false) == true && status) {
                // ... возвращаемся к завтра
                Logger.tag("--SUB-66")
                Logger.debug("------------goFromPaywall----")
                getMainActivityOrNull(this)?.navigateToHoroscope(0)
            } else if (arguments?.getBoolean("from_planet_key", false) == true && status) {
                // ... возвращаемся к настрою планет
                findNavController().navigateIfNotCurrent(R.id.action_paywall_to_planet)
            } else if (arguments?.getBoolean("from_selvelin_key", false) == true && status) {
                // ... переходим на сканер руки или на результат чтения по руке
                if (viewModel.repository.prefs.isUnlocked()) {
                    getMainActivityOrNull(this)?.navigateToSelvelin()
                } else {
                    findNavController().navigateIfNotCurrent(R.id.action_paywall_to_handScan)
                }
            } else if (isFromPrediction()) {
                // ... возвращаемся на домашний
                getMainActivityOrNull(this)?.navigateToHome()
            } else if (viewModel.needSubAcknowledged) {
                // ... возвращаемся на домашний
                Logger.tag("--SUB-83")
                Logger.debug("------------goFromPaywall----isFromAppStore")
                getMainActivityOrNull(this)?.navigateToHome()
            } else {
                Logger.tag("--SUB-85")
                Logger.debug("------------goFromPaywall----")
                val navController = findNavController()
                if (!navController.f()) {
                    Logger.tag("--SUB-87")
                    Logger.debug("------------goFromPaywall----")
                    getMainActivityOrNull(this)?.navigateToHome()
                }
            }
        }
    }

    fun isFromPrediction(): Boolean{
        return arguments?.getBoolean("from_prediction_key", false) ?: false
    }

    fun querySubscriptionDetails(sku: String, purchase: Purchase) {
        if (subscriptionSkus.isEmpty()) {
            goFromPaywall(false)
            return
        }

        val skuList = ArrayList<String>(subscriptionSkus)
        billingClient?.let { client ->
            val skuDetailsParams = SkuDetailsParams()
            skuDetailsParams.a = BillingClient.SkuType.SUBS
            skuDetailsParams.b = skuList
            client.h(
                skuDetailsParams,
                QueryDetailsListener(this@PaywallFragment, sku, purchase)
            )
        }
    }

    fun openUrl(url: String) {
        try {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            )
        } catch (e: ActivityNotFoundException) { }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0

        @JvmStatic
        fun onCloseClicked(fragment: PaywallFragment, it: View) {
            Logger.tag("--SUB-150")
            Logger.debug("--Event---:sub_scr_close---currentSkuId:${fragment.viewModel.currentSkuId}")
            fragment.viewModel.analytics.logEvent(
                "sub_scr_close",
                "type_screen",
                fragment.viewModel.currentSkuId
            )
            fragment.goFromPaywall(false)
        }

        @JvmStatic
        fun onTryClicked(fragment: PaywallFragment, it: View) {
            if (!fragment.isBillingLaunched) {
                Logger.tag("--SUB-158")
                Logger.debug("--Event---:sub_scr_try---currentSkuId:${fragment.viewModel.currentSkuId}")
                fragment.viewModel.analytics.logEvent(
                    "sub_scr_try",
                    "type_screen",
                    fragment.viewModel.currentSkuId
                )
                Logger.tag("--SUB-354")
                Logger.debug("--launchBilling-----------------${fragment.viewModel.currentSkuId}")
                val skuDetails = fragment.viewModel.getCurrentSkuDetails()
                if (skuDetails != null) {
                    // Validate the SKU list before building the flow params
                    val skuDetailsList = ArrayList<SkuDetails>()
                    skuDetailsList.add(skuDetails)
                    if (skuDetailsList.isEmpty()) {
                        throw IllegalArgumentException("SkuDetails must be provided.")
                    }
                    for (item in skuDetailsList) {
                        if (item == null) {
                            throw IllegalArgumentException("SKU cannot be null.")
                        }
                    }
                    if (skuDetailsList.size > 1) {
                        val firstDetails = skuDetailsList[0]
                        val firstType = firstDetails.f()
                        for (other in skuDetailsList) {
                            if (firstType != "play_pass_subs" && other.f() != "play_pass_subs"
                                && firstType != other.f()
                            ) {
                                throw IllegalArgumentException("SKUs should have the same type.")
                            }
                        }
                        val firstPackage = firstDetails.g()
                        for (other in skuDetailsList) {
                            if (firstType != "play_pass_subs" && other.f() != "play_pass_subs"
                                && firstPackage != other.g()
                            ) {
                                throw IllegalArgumentException("All SKUs must have the same package name.")
                            }
                        }
                    }
                    val skuDetailsParams = BillingFlowParams().apply {
                        a = !skuDetailsList[0].g().isEmpty()
                        b = null
                        d = null
                        c = null
                        e = 0
                        f = skuDetailsList
                        g = false
                    }
                    Logger.tag("--SUB-358")
                    Logger.debug("-------------------")
                    val mainActivity = getMainActivityOrNull(fragment)
                    if (mainActivity == null) {
                        val questionnaireActivity = getQuestionnaireActivityOrNull(fragment)
                        if (questionnaireActivity == null) {
                            Logger.tag("--SUB-365")
                            Logger.debug("---------------launchBilling----mainActivity == null")
                            fragment.goFromPaywall(false)
                        } else {
                            Logger.tag("--SUB-505")
                            Logger.debug("-------------------launchBillingFlow$skuDetails")
                            fragment.billingClient?.d(questionnaireActivity, skuDetailsParams)
                        }
                    } else {
                        Logger.tag("--SUB-499")
                        Logger.debug("-------------------launchBillingFlow$skuDetails")
                        fragment.billingClient?.d(mainActivity, skuDetailsParams)
                    }
                } else {
                    Logger.tag("--SUB-368")
                    Logger.debug("--------------launchBilling-----skuDetails == null")
                    fragment.goFromPaywall(false)
                }
                fragment.isBillingLaunched = true
            }
        }
    }
}
