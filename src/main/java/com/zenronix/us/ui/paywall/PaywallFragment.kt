/*
 * Runs the subscription paywall. With a network, onViewCreated wires the back handler and the
 * three legal buttons, then builds a Play Billing client with this fragment as its purchases
 * listener and starts connecting; offline, subscribed users restart at SplashActivity and others
 * go to the no-connection screen. Purchase results flow from onPurchasesUpdated to verifyPurchase,
 * which acknowledges new purchases or calls goFromPaywall. goFromPaywall picks the exit
 * destination from subscription state and argument flags, and runs once per fragment instance. The
 * companion handlers take the fragment explicitly, and onTryClicked starts at most one billing
 * flow.
 */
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
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import callbacks.QueryDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.android.material.button.MaterialButton
import com.zenronix.us.R
import com.zenronix.us.ui.main.MainActivity
import com.zenronix.us.ui.splash.SplashActivity
import v7.AppUtilsKt.getMainActivityOrNull
import v7.AppUtilsKt.getQuestionnaireActivityOrNull
import androidx.navigation.NavController
import org.json.JSONObject
import v7.AppUtilsKt
import timber.log.Timber as Logger
import app.paywall.AcknowledgeCallback
import app.paywall.PaywallBackCallback
import app.paywall.PaywallBillingListener
import app.paywall.BillingConnectionListener
import app.paywall.PaywallClickListener
import app.paywall.PaywallViewModel
import app.storage.PrefsWriter

class PaywallFragment : BaseHoroscopeFragment(R.layout.fragment_paywall),
    PurchasesUpdatedListener {

    /**
     * Set by the first goFromPaywall call; later calls return at once, so a purchase callback and
     * a close tap cannot both navigate.
     */
    var isGoingFromPaywall: Boolean = false

    lateinit var viewModel: PaywallViewModel

    /**
     * Built only on the connected path of onViewCreated; it stays null offline, so every billing
     * call made through ?. is then skipped.
     */
    @JvmField
    var billingClient: BillingClient? = null

    /**
     * onTryClicked sets this after its first attempt, whether the flow launched or the fragment
     * left; later taps do nothing.
     */
    var isBillingLaunched: Boolean = false

    /**
     * Sent whole with every details query; if the list is empty, querySubscriptionDetails leaves
     * the paywall with status false instead of querying.
     */
    @JvmField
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
        Logger.d("------------ removeCallbacks")
        // Ends the connection of the client built for this view; it is null when the view was
        // created offline.
        billingClient?.endConnection()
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
        viewModel.dataHelper.sendEventId(1)
        PrefsWriter.putInt(viewModel.repository.prefs, "editor", "PREF_STATE_PAYWALL_SEPT", 1)


        // With a bundle but no key, getBoolean returns the false default, so only an explicit true
        // sets the step count.
        if (arguments?.getBoolean("is_from_sample_content_key", false) == true) {
            viewModel.repository.settings.setStepCount(10)
        }

        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (connectivityManager.activeNetworkInfo?.isConnected == true) {
            getMainActivityOrNull(this)?.apply {
                // Bound to viewLifecycleOwner, so the dispatcher drops the callback when this view
                // is destroyed; it is registered only when the host is a MainActivity.
                onBackPressedDispatcher.addCallback(viewLifecycleOwner, PaywallBackCallback(this@PaywallFragment))
            }
            // Each button gets its own PaywallClickListener, told apart by the indices 0, 1 and 2.
            requireView().findViewById<MaterialButton>(R.id.privacyPolicyPaywallButton)
                .setOnClickListener(PaywallClickListener(this, 0))
            requireView().findViewById<MaterialButton>(R.id.termsServicePaywallButton)
                .setOnClickListener(PaywallClickListener(this, 1))
            requireView().findViewById<MaterialButton>(R.id.subscriptionPaywallButton)
                .setOnClickListener(PaywallClickListener(this, 2))
            Logger.tag("--SUB-287")
            Logger.d("------------initGooglePlayBilling()-----------")
            // enablePendingPurchases must be called before build() in this billing API, and
            // setListener routes every purchase result to onPurchasesUpdated below.
            val client = BillingClient.newBuilder(requireContext()).enablePendingPurchases().setListener(this).build()
            billingClient = client
            // Connecting is asynchronous; the listener gets both the client and this fragment, so
            // any work after the connection happens there.
            client.startConnection(BillingConnectionListener(client, this))
        } else {
            if (viewModel.isSubscribed()) {
                // The questionnaire activity is finished only if it is the host; from any other
                // host, only SplashActivity is started.
                requireContext().startActivityWithTransition(SplashActivity::class.java)
                getQuestionnaireActivityOrNull(this)?.finish()
            } else {
                findNavController().navigateIfNotCurrent(R.id.action_paywall_to_noConnection)
            }
        }

        // Registered on both the online and offline paths and tied to the view lifecycle.
        viewModel.state.observe(viewLifecycleOwner, PaywallBillingListener(this, 0))
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val responseCode = billingResult.responseCode

        // An OK result with a null list goes to the else branch; since OK is not
        // ITEM_ALREADY_OWNED, it ends in goFromPaywall(false).
        if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
            // Здесь мы можем взаимодействовать с покупками и разблокировать функции основанные на покупках
            Logger.tag("--SUB-418")
            Logger.d("-----onPurchasesUpdated")
            for (purchase: Purchase in purchases) {
                when {
                    // Only purchases whose skus include currentSkuId are verified; an OK result
                    // with an empty list, or with only other SKUs, leaves the paywall open.
                    purchase.skus.contains(viewModel.currentSkuId) -> {
                        Logger.tag("--SUB-388")
                        Logger.d("-----onPurchasesUpdated$purchase")
                        Logger.tag("--SUB-389")
                        Logger.d("-----onPurchasesUpdated${purchase.originalJson}")
                        verifyPurchase(purchase)
                    }
                }
            }
        } else {
            Logger.tag("--SUB-428")
            Logger.d("-----code:$responseCode")
            // ITEM_ALREADY_OWNED exits as subscribed; any other code, including a user cancel,
            // exits with status false.
            when (responseCode) {
                BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    Logger.tag("--SUB-392")
                    Logger.d("-----onPurchasesUpdated-ITEM_ALREADY_OWNED")
                    goFromPaywall(true)
                }
                else -> {
                    Logger.tag("--SUB-395")
                    Logger.d("-----onPurchasesUpdated code:${billingResult.responseCode}")
                    goFromPaywall(false)
                }
            }
        }
    }

    fun verifyPurchase(purchase: Purchase) {
        Logger.tag("--SUB-865")
        Logger.d("-----proofPurchase: ${purchase.purchaseState}")
        // PURCHASED and not yet acknowledged means acknowledge here, and any navigation is left to
        // AcknowledgeCallback; already acknowledged means leave as subscribed; any other state,
        // such as pending, means leave with false.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {

            if (!purchase.isAcknowledged) {
                Logger.tag("--SUB-868")
                Logger.d("-----proofPurchase-!purchase.isAcknowledged")
                val purchaseToken = purchase.purchaseToken
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
                val orderId = purchase.orderId
                val purchaseTime = purchase.purchaseTime
                // With no client nothing is acknowledged and nothing navigates, so the paywall
                // stays.
                billingClient?.acknowledgePurchase(
                    acknowledgePurchaseParams,
                    AcknowledgeCallback(this@PaywallFragment, orderId, purchaseTime)
                )
            } else {
                Logger.tag("--SUB-878")
                Logger.d("-----proofPurchase${purchase.purchaseState}")
                goFromPaywall(true)
            }
        } else {
            Logger.tag("--SUB-882")
            Logger.d("-----proofPurchase${purchase.purchaseState}")
            goFromPaywall(false)
        }
    }

    /**
     * status is saved through saveSubscribedState on both branches before navigating.
     */
    fun goFromPaywall(status: Boolean) {
        if (isGoingFromPaywall) {
            Logger.tag("--SUB-52")
            Logger.d("------------goFromPaywall----------isGoFromPaywall: ${isGoingFromPaywall}")
            return
        }
        isGoingFromPaywall = true
        // A subscribed user ignores all argument flags and goes to MainActivity.
        if ( viewModel.isSubscribed()) {
            // ... запускаем главный экран
            Logger.tag("--SUB-83")
            Logger.d("------------launchMainScreen()----")
            getQuestionnaireActivityOrNull(this)?.active = false
            viewModel.setAcknowledgedState()
            viewModel.saveSubscribedState(status)
            requireContext().startActivityWithTransition(MainActivity::class.java)
            getQuestionnaireActivityOrNull(this)?.finish()
        } else {
            Logger.tag("--SUB-57")
            Logger.d("------------goFromPaywall-----------STATUS: $status")
            viewModel.setAcknowledgedState()
            viewModel.saveSubscribedState(status)
            // The flags are checked in order and the first match wins. The report, tomorrow,
            // planet and hand-reading flags count only when status is true. For example,
            // from_report_key true with status false skips all four and falls through to the
            // prediction check.
            if (arguments?.getBoolean("from_report_key", false) == true && status) {
                // ... возвращаемся к жизненным отчетам
                Logger.tag("--SUB-61")
                Logger.d("------------goFromPaywall----")
                getMainActivityOrNull(this)?.navigateToDormeNex(0)
            } else if (arguments?.getBoolean("from_tomorrow_key", false) == true && status) {
                // ... возвращаемся к завтра
                Logger.tag("--SUB-66")
                Logger.d("------------goFromPaywall----")
                getMainActivityOrNull(this)?.navigateToHoroscope(0)
            } else if (arguments?.getBoolean("from_planet_key", false) == true && status) {
                // ... возвращаемся к настрою планет
                findNavController().navigateIfNotCurrent(R.id.action_paywall_to_planet)
            } else if (arguments?.getBoolean("from_selvelin_key", false) == true && status) {
                // ... переходим на сканер руки или на результат чтения по руке
                if (viewModel.repository.billingState.arePassedHandAnalysisProfile) {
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
                Logger.d("------------goFromPaywall----isFromAppStore")
                getMainActivityOrNull(this)?.navigateToHome()
            } else {
                Logger.tag("--SUB-85")
                Logger.d("------------goFromPaywall----")
                val navController = findNavController()
                // popBackStack returns false when there is nothing to pop; home is then the
                // fallback destination.
                if (!navController.popBackStack()) {
                    Logger.tag("--SUB-87")
                    Logger.d("------------goFromPaywall----")
                    getMainActivityOrNull(this)?.navigateToHome()
                }
            }
        }
    }

    fun isFromPrediction(): Boolean{
        // A missing bundle or key both give false.
        return arguments?.getBoolean("from_prediction_key", false) ?: false
    }

    fun querySubscriptionDetails(sku: String, purchase: Purchase?) {
        // An empty list skips the query entirely and exits with status false.
        if (subscriptionSkus.isEmpty()) {
            goFromPaywall(false)
            return
        }

        // The query always covers every entry in subscriptionSkus, not just sku; sku and purchase
        // are only handed on to QueryDetailsListener.
        val skuList = ArrayList<String>(subscriptionSkus)
        // With no client, nothing is queried and nothing navigates.
        billingClient?.let { client ->
            val skuDetailsParams = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.SUBS).setSkusList(skuList).build()
            client.querySkuDetailsAsync(
                skuDetailsParams,
                QueryDetailsListener(this@PaywallFragment, sku, purchase)
            )
        }
    }

    fun openUrl(url: String) {
        // If no app can handle the URI, the exception is swallowed and nothing is shown.
        try {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            )
        } catch (e: ActivityNotFoundException) { }
    }

    /** The views of fragment_paywall that the state observer fills. */
    fun getCachedView(id: Int): View? = view?.findViewById(id)

    /** Shows or hides the progress bar while the offers load. */
    fun showProgress(show: Boolean) {
        // GONE instead of INVISIBLE, so the hidden bar takes no layout space.
        getCachedView(R.id.paywallProgressBar)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The paywall reloads nothing when its view goes. */
    override fun loadData() {
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0

        @JvmField
        val initialState = 0

        @JvmStatic
        fun onCloseClicked(fragment: PaywallFragment, it: View) {
            Logger.tag("--SUB-150")
            Logger.d("--Event---:sub_scr_close---currentSkuId:${fragment.viewModel.currentSkuId}")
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
                Logger.d("--Event---:sub_scr_try---currentSkuId:${fragment.viewModel.currentSkuId}")
                fragment.viewModel.analytics.logEvent(
                    "sub_scr_try",
                    "type_screen",
                    fragment.viewModel.currentSkuId
                )
                Logger.tag("--SUB-354")
                Logger.d("--launchBilling-----------------${fragment.viewModel.currentSkuId}")
                // A null result ends the attempt with goFromPaywall(false).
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
                        val firstType = firstDetails.type
                        for (other in skuDetailsList) {
                            if (firstType != "play_pass_subs" && other.type != "play_pass_subs"
                                && firstType != other.type
                            ) {
                                throw IllegalArgumentException("SKUs should have the same type.")
                            }
                        }
                        val firstPackage = JSONObject(firstDetails.originalJson).optString("packageName")
                        for (other in skuDetailsList) {
                            if (firstType != "play_pass_subs" && other.type != "play_pass_subs"
                                && firstPackage != JSONObject(other.originalJson).optString("packageName")
                            ) {
                                throw IllegalArgumentException("All SKUs must have the same package name.")
                            }
                        }
                    }
                    // The flow is built from the single details entry; its result arrives later in
                    // onPurchasesUpdated through the listener set in onViewCreated.
                    val skuDetailsParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList[0]).build()
                    Logger.tag("--SUB-358")
                    Logger.d("-------------------")
                    // A MainActivity host is preferred, with the questionnaire activity as
                    // fallback; if neither is the host, the paywall exits with false. With a null
                    // client, launchBillingFlow is skipped silently.
                    val mainActivity = getMainActivityOrNull(fragment)
                    if (mainActivity == null) {
                        val questionnaireActivity = getQuestionnaireActivityOrNull(fragment)
                        if (questionnaireActivity == null) {
                            Logger.tag("--SUB-365")
                            Logger.d("---------------launchBilling----mainActivity == null")
                            fragment.goFromPaywall(false)
                        } else {
                            Logger.tag("--SUB-505")
                            Logger.d("-------------------launchBillingFlow$skuDetails")
                            fragment.billingClient?.launchBillingFlow(questionnaireActivity, skuDetailsParams)
                        }
                    } else {
                        Logger.tag("--SUB-499")
                        Logger.d("-------------------launchBillingFlow$skuDetails")
                        fragment.billingClient?.launchBillingFlow(mainActivity, skuDetailsParams)
                    }
                } else {
                    Logger.tag("--SUB-368")
                    Logger.d("--------------launchBilling-----skuDetails == null")
                    fragment.goFromPaywall(false)
                }
                // Reached on every branch, including both failure exits, so a second tap never
                // retries.
                fragment.isBillingLaunched = true
            }
        }
    }
}

/**
 * File-private wrapper that passes fixed trailing arguments to AppUtilsKt.navigateIfNotCurrent, so
 * calls in this file need only the action id.
 */
private fun NavController.navigateIfNotCurrent(actionId: Int) =
    AppUtilsKt.navigateIfNotCurrent(this, actionId, null, null, null, 0)

/**
 * File-private wrapper that passes fixed trailing arguments to
 * AppUtilsKt.startActivityWithTransition for the target activity class.
 */
private fun Context.startActivityWithTransition(target: Class<*>) =
    AppUtilsKt.startActivityWithTransition(this, target, null, 0, 0, 12)
