/*
 * Holds the paywall's state for its fragment. It takes the repository, scheduler and analytics
 * from the app component and keeps loaded SKU details in a map keyed by SKU id. currentSkuId
 * chooses the entry that getCurrentSkuDetails returns to both groupSubscription and
 * AcknowledgeSubCoroutine. Both record price, currency and period here before posting a details or
 * acknowledge state, or Idle. Subscription progress lives in the repository's step count: 5 means
 * subscribed and 11 means acknowledged. ComponentHolder.instance must be set before construction,
 * or the constructor throws.
 */
package app.paywall;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.SkuDetails;
import com.zenronix.us.data.model.billing.SkuDetailsModel;

import analytics.AnalyticsHub;
import app.resources.StringResolver;
import com.android.billingclient.api.Purchase;
import androidx.lifecycle.ViewModelKt;
import app.storage.StepStore;
import app.storage.UserInfoStore;
import remoteconfig.AppDatabase;
import app.inject.AppComponent;
import app.inject.AppComponentImpl;
import app.inject.ComponentHolder;
import timber.log.Timber;
import pool.ObjectPool;
import javax.inject.Provider;
import repository.PaywallRepository;
import repository.SyncScheduler;
import v7.AppUtilsKt;
import dagger.internal.DoubleCheck;
import factory.ViewModelDependencies;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class PaywallViewModel extends ViewModel {

	public AnalyticsHub analytics;
	public final SyncScheduler dataHelper;
	public final boolean needSubAcknowledged;
	public final PaywallRepository repository;
	/**
	 * This is written here and by AcknowledgeSubCoroutine; state exposes the same object as
	 * read-only LiveData.
	 */
	public final MutableLiveData<PaywallState> mutableState;
	/**
	 * Looked up by currentSkuId; a missing key gives null, which makes the state builders post
	 * Idle.
	 */
	public final Map<String, SkuDetails> skuDetailsMap;
	public final LiveData<PaywallState> state;
	public String currencyCode;
	/**
	 * This holds the promo price when it is non-zero and the regular price otherwise.
	 */
	public double currentPrice;
	public String currentSkuId;
	public String subPeriod;

	public PaywallViewModel() {
		AppComponent appComponent = ComponentHolder.instance;
		if (appComponent == null) {
			Intrinsics.throwUninitializedPropertyAccessException("appComponent");
			throw null;
		}

		// Repository wiring: factory wrapped in a single-instance provider
		ObjectPool pool = new ObjectPool(8);
		AppComponentImpl component = ((AppComponentImpl) appComponent).appComponentImpl;
		Provider<StepStore> dataStoreSettingsProvider = component.dataStoreSettingsProvider;
		Provider<AppDatabase> firebaseSourceAllProvider = component.firebaseSourceAllProvider;
		Provider<UserInfoStore> remoteRepositoryProvider = component.remoteRepositoryProvider;
		Provider<StringResolver> billingClientMainProvider = component.billingClientMainProvider;
		Provider repositoryProvider = new ViewModelDependencies(pool, dataStoreSettingsProvider, firebaseSourceAllProvider, remoteRepositoryProvider, billingClientMainProvider, null);
		// DoubleCheck makes repeated get calls return one instance, and the instanceof test avoids
		// wrapping a provider twice.
		if (!(repositoryProvider instanceof DoubleCheck)) {
			repositoryProvider = DoubleCheck.provider(repositoryProvider);
		}

		Provider<StepStore> settingsProvider = component.dataStoreSettingsProvider;
		Provider<AppDatabase> firebaseProvider = component.firebaseSourceAllProvider;
		// This factory is created and then discarded
		if ((Object) new factory.PaywallDataHolderFactory(pool, settingsProvider, firebaseProvider) instanceof DoubleCheck) {
		}

		// Only the repository provider built above is used; the app component supplies the
		// scheduler and analytics directly.
		this.repository = (PaywallRepository) repositoryProvider.get();
		AppComponent helperComponent = ComponentHolder.instance;
		if (helperComponent == null) {
			Intrinsics.throwUninitializedPropertyAccessException("appComponent");
			throw null;
		}

		this.dataHelper = ((AppComponentImpl) helperComponent).getDataHelper();
		AppComponent analyticsComponent = ComponentHolder.instance;
		if (analyticsComponent == null) {
			Intrinsics.throwUninitializedPropertyAccessException("appComponent");
			throw null;
		}

		this.analytics = ((AppComponentImpl) analyticsComponent).getAnalytics();
		this.mutableState = new MutableLiveData<>();
		this.state = this.mutableState;
		this.currentSkuId = "ansubt11";
		this.skuDetailsMap = new HashMap<>();
		this.currencyCode = "USD";
		this.subPeriod = "";
		// The flag is read once, defaults to false, and does not follow later changes to the
		// preference.
		this.needSubAcknowledged = this.repository.billingState.getPreferences().getBoolean("PREF_KEY_IS_NEED_SUB_ACKNOWLEDGED", false);
	}

	/**
	 * Builds the details state for the current SKU; group is only logged. useAlternateSku
	 * permanently switches currentSkuId before the lookup. paywallState goes straight to the model
	 * builder, while AcknowledgeSubCoroutine reads the stored preference instead.
	 */
	public static final void groupSubscription(PaywallViewModel viewModel, int group, int paywallState, boolean useAlternateSku) {
		Timber.Tree log = Timber.asTree();
		Timber.tag("--SUB-219");
		log.d("--PaywallViewModel---groupSubscription:" + group);
		if (useAlternateSku) {
			viewModel.currentSkuId = "subhorojune41";
		}

		SkuDetails details = viewModel.getCurrentSkuDetails();
		PaywallState newState;
		MutableLiveData<PaywallState> liveData;
		if (details != null) {
			SkuDetailsModel model = viewModel.repository.buildSkuDetailsModel(details, paywallState);
			viewModel.logSubScreenShown();
			Timber.tag("--SUB-230");
			log.d("--PaywallViewModel---skuDetailsModel:" + model);
			Timber.tag("--SUB-231");
			log.d("--PaywallViewModel-------------STATE:" + viewModel.repository.billingState.getPreferences().getInt("PREF_STATE_PAYWALL_SEPT", 1));
			Timber.tag("--SUB-232");
			log.d("--PaywallViewModel-------------currentSkuId:" + viewModel.currentSkuId);
			Timber.tag("--SUB-233");
			log.d("--PaywallViewModel-------------symbolCurrency:" + model.getSymbolCurrency());
			// With promo 0.0 and price 9.99 the recorded price is 9.99; with promo 4.99 it is
			// 4.99.
			if (model.getPromoPriceDouble() == 0.0D) {
				viewModel.currentPrice = model.getPriceDouble();
			} else {
				viewModel.currentPrice = model.getPromoPriceDouble();
			}

			Timber.tag("--SUB-234");
			log.d("--PaywallViewModel-------------currentCoast:" + viewModel.currentPrice);
			viewModel.currencyCode = model.getCurrencyCodeForFaceboook();
			viewModel.subPeriod = model.getSubPeriod();
			liveData = viewModel.mutableState;
			// Region comes from the default locale's country, and the promo count defaults to 4
			// when the preference is unset.
			newState = (PaywallState) (new PaywallDetailsState(model, java.util.Locale.getDefault().getCountry(), viewModel.currentSkuId, viewModel.repository.billingState.getPreferences().getInt("PREF_PROMO_COUNT", 4), (List) null, 16));
		} else {
			liveData = viewModel.mutableState;
			newState = (PaywallState) Idle.INSTANCE;
		}

		// LiveData.setValue must be called on the main thread.
		liveData.setValue(newState);
	}

	public final SkuDetails getCurrentSkuDetails() {
		return this.skuDetailsMap.get(this.currentSkuId);
	}

	public final boolean isSubscribed() {
		// Any other count, including 11 after acknowledgement, reads as not subscribed.
		return this.repository.settings.getStepCount() == 5;
	}

	public final void logDocScreenShown(String docUrl) {
		Timber.Tree log = Timber.asTree();
		Timber.tag("--SUB-179");
		log.d("--Event---:doc_scr_show---docUrl:" + docUrl);
		this.analytics.logEvent("doc_scr_show", "Rule", docUrl);
	}

	public final void logSubScreenShown() {
		Timber.Tree log = Timber.asTree();
		Timber.tag("--SUB-142");
		log.d("--Event---:sub_scr_show---currentSkuId:" + this.currentSkuId);
		this.analytics.logEvent("sub_scr_show", "type_screen", this.currentSkuId);
	}

	/**
	 * Maps a group and that group's stored state to a SKU id without changing currentSkuId. For
	 * example, group 2 with state 3 gives "ansubt23". Group 4 with a state other than 2 or 3 keeps
	 * "ansubt41", and a group outside 1 to 4 gives "ansubt11".
	 */
	public final String resolveSkuId(int group) {
		String skuId = "ansubt41";

		if (group == 1) {
			int groupState = this.repository.billingClient.getGroupOneState();
			if (groupState == 2) {
				skuId = "ansubt12";
			} else if (groupState == 3) {
				skuId = "ansubt13";
			} else {
				skuId = "ansubt11";
			}
		} else if (group == 2) {
			int groupState = this.repository.billingClient.getGroupTwoState();
			if (groupState != 2) {
				if (groupState == 3) {
					skuId = "ansubt23";
				} else {
					skuId = "ansubt21";
				}
			} else {
				skuId = "ansubt22";
			}
		} else if (group == 3) {
			int groupState = this.repository.billingClient.getGroupThreeState();
			if (groupState == 2) {
				skuId = "ansubt32";
			} else if (groupState == 3) {
				skuId = "ansubt33";
			} else {
				skuId = "ansubt31";
			}
		} else if (group == 4) {
			int groupState = this.repository.billingClient.getGroupFourState();
			if (groupState == 2) {
				skuId = "ansubt42";
			} else if (groupState == 3) {
				skuId = "ansubt43";
			}
		} else {
			skuId = "ansubt11";
		}

		return skuId;
	}

	public final void saveSubscribedState(boolean subscribed) {
		SharedPreferences.Editor editor = this.repository.billingState.getPreferences().edit();
		Intrinsics.checkNotNullExpressionValue(editor, "editor");
		editor.putBoolean("PREF_IS_SUBSCRIBED_USER", subscribed);
		// apply saves in the background without reporting failure.
		editor.apply();
	}

	public final void setAcknowledgedState() {
		// This overwrites the step count, so isSubscribed returns false afterwards.
		this.repository.settings.setStepCount(11);
	}

	public final void showLoading() {
		// Despite the method name, this posts Ready.
		this.mutableState.setValue((PaywallState) Ready.INSTANCE);
	}

	/**
	 * Loads the details of a purchase that awaits acknowledgement; AcknowledgeSubCoroutine then
	 * hands it to the paywall.
	 */
	public final void acknowledgedSubAction(Purchase purchase) {
		// viewModelScope cancels the coroutine when the view model is cleared; the lambda created
		// here is only a template that launch copies through create.
		AppUtilsKt.launch(ViewModelKt.getViewModelScope(this), null, 0, new AcknowledgeSubCoroutine(this, purchase, null), 3, null);
	}
}
