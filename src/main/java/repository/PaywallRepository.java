/*
 * Turns a Play Billing SkuDetails into a SkuDetailsModel for the paywall, and sorts a currency
 * code into a price group saved in the UserInfoStore. buildSkuDetailsModel reads the SKU's price
 * text, subscription, trial and introductory periods and micro amounts. It normalises each with
 * string rules and falls back to fixed defaults when a field is missing or does not parse.
 * resolveCurrencyType keeps state across calls through the store's country group: the first call
 * made while the group is 0 fixes the group, and every later call returns that stored value. The
 * StringResolver supplies the localised day and month words for introductory period labels.
 */
package repository;

import com.android.billingclient.api.SkuDetails;
import com.zenronix.us.R;
import com.zenronix.us.data.model.billing.SkuDetailsModel;
import app.resources.StringResolver;
import app.storage.StepStore;
import app.storage.UserInfoStore;
import java.util.Currency;
import remoteconfig.AppDatabase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import timber.log.Timber;

public final class PaywallRepository {
    public final AppDatabase billingClient;
    public final UserInfoStore billingState;
    public final StepStore settings;
    public final StringResolver resourceManager;

    public PaywallRepository(StepStore settings, AppDatabase billingClient, UserInfoStore billingState, StringResolver resourceManager) {
        this.settings = settings;
        this.billingClient = billingClient;
        this.billingState = billingState;
        this.resourceManager = resourceManager;
    }

    /** The paywall's preferences: the user's store. */
    public final UserInfoStore getPrefs() {
        return billingState;
    }

    /**
     * subType decides whether the introductory text is read: only 2 and 3 fill the intro price and
     * intro period label, and any other value leaves both as empty strings.
     */
    public final SkuDetailsModel buildSkuDetailsModel(SkuDetails skuDetails, int subType) {
        String periodCode;
        String subPeriodCurrent;
        double priceDouble;
        double promoPriceDouble;
        Timber.Tree log = Timber.asTree();
        Timber.tag("--SUB-36");
        log.d("--PaywallRepo------------PRICE:" + skuDetails.getPrice());

        String price2 = skuDetails.getPrice();
        Intrinsics.checkNotNullExpressionValue(price2, "skuDetails.price");
        // Commas become dots, so "1,99 €" reads "1.99 €"; only this text copy changes, because the
        // numeric prices are computed from the micro amounts further down.
        String price3 = price2.replace(",", ".");

        String subscriptionPeriod = skuDetails.getSubscriptionPeriod();
        // A missing or empty period falls back to "1W". Otherwise the leading P is dropped and the
        // first code matched in this order wins, so "P3M" gives "3M" and an unmatched period such
        // as "P2Y" also ends as "1W".
        if (subscriptionPeriod == null || subscriptionPeriod.length() == 0) {
            periodCode = "1W";
        } else {
            String oneLine = subscriptionPeriod.replace("P", "");
            if (oneLine.contains("1W")) {
                periodCode = "1W";
            } else if (oneLine.contains("4W")) {
                periodCode = "4W";
            } else if (oneLine.contains("1M")) {
                periodCode = "1M";
            } else if (oneLine.contains("3M")) {
                periodCode = "3M";
            } else if (oneLine.contains("6M")) {
                periodCode = "6M";
            } else if (oneLine.contains("1Y")) {
                periodCode = "1Y";
            } else {
                periodCode = "1W";
            }
        }

        String currencyCode;
        String priceCurrency;

        Timber.tag("--SUB-40");
        log.d("--PaywallRepo------------CODE:" + skuDetails.getPriceCurrencyCode());
        Timber.tag("--SUB-41");
        log.d("--PaywallRepo------------PRICE:" + skuDetails.getPrice());

        currencyCode = skuDetails.getPriceCurrencyCode();
        Intrinsics.checkNotNullExpressionValue(currencyCode, "skuDetails.priceCurrencyCode");
        priceCurrency = skuDetails.getPrice();
        Intrinsics.checkNotNullExpressionValue(priceCurrency, "skuDetails.price");

        // The symbol comes from the text after the last non-breaking space, so "1,99 €" written
        // with that space leaves "€". That text is kept only if it equals the symbol Currency
        // reports for the code in the default locale.
        try {
            String priceData;
            String currencyCodeNew;
            int index = priceCurrency.lastIndexOf("\u00A0");
            if (index != -1) {
                // replaceRange removes everything from 0 up to the space but keeps the space
                // itself, which the comparison below strips.
                priceData = StringsKt.replaceRange(priceCurrency, 0, index, "").toString();
            } else {
                priceData = priceCurrency;
            }

            Timber.tag("--SUB-18");
            log.d("--CurrencyUtil------------currencyFromPrice:" + priceData);

            // An unknown currency code makes Currency.getInstance throw IllegalArgumentException,
            // which the catch turns into "$".
            Currency currencyData = Currency.getInstance(currencyCode);
            currencyCodeNew = currencyData.getSymbol();
            Timber.tag("--SUB-20");
            log.d("--CurrencyUtil------------currency:" + currencyCodeNew);

            // Any mismatch falls back to "$". This includes a price with no non-breaking space
            // such as "$4.99", which is compared whole against "$".
            if (Intrinsics.areEqual(priceData.replace("\u00A0", ""), currencyCodeNew)) {
                priceCurrency = currencyCodeNew;
            } else {
                priceCurrency = "$";
            }
        } catch (Exception e) {
            priceCurrency = "$";
        }
        // From here priceCurrency is reused to build the intro period label, so the symbol must be
        // copied out first or it would be overwritten.
        String symbolCurrency = priceCurrency;

        Timber.Tree log2 = Timber.asTree();
        Timber.tag("--SUB-44");
        log2.d("--PaywallRepo------------symbolCurrency:" + symbolCurrency);

        String introductoryPrice;
        // For types 2 and 3 a missing intro price becomes an empty string, and a present one gets
        // the same comma-to-dot swap as the main price.
        if (subType == 2 || subType == 3) {
            introductoryPrice = skuDetails.getIntroductoryPrice();
            if (introductoryPrice != null) {
                subPeriodCurrent = introductoryPrice.replace(",", ".");
            } else {
                subPeriodCurrent = "";
            }
        } else {
            subPeriodCurrent = "";
        }

        Timber.tag("--SUB-49");
        log2.d("--PaywallRepo------------SkuDetails:" + skuDetails);

        if (subType == 2 || subType == 3) {
            introductoryPrice = skuDetails.getIntroductoryPricePeriod();
            Integer introductoryPriceCycles = skuDetails.getIntroductoryPriceCycles();
            StringResolver resolver = this.resourceManager;
            Intrinsics.checkNotNullParameter(resolver, "resourceManager");
            String daysOnly;
            String defaultSubscriptionOfferIncome;
            // Without both a cycle count and a non-empty period the label is the fixed English "7
            // days". A weekly period multiplies cycles by 7, so "P1W" with 2 cycles gives "14"
            // plus the localised days word. A "1M" period yields the month word alone and ignores
            // cycles. A day period keeps its number, so "P3D" gives "3" plus the days word.
            if (introductoryPriceCycles == null || (introductoryPrice == null || introductoryPrice.length() == 0)) {
                priceCurrency = "7 days";
            } else {
                String offline = introductoryPrice.replace("P", "");
                if (offline.contains("1W")) {
                    daysOnly = String.valueOf(((int) introductoryPriceCycles) * 7);
                    defaultSubscriptionOfferIncome = resolver.getString(R.string.paywall_days);
                    priceCurrency = daysOnly + " " + defaultSubscriptionOfferIncome;
                } else if (offline.contains("1M")) {
                    priceCurrency = resolver.getString(R.string.paywall_month);
                } else if (offline.contains("D")) {
                    daysOnly = offline.replace("D", "");
                    defaultSubscriptionOfferIncome = resolver.getString(R.string.paywall_days);
                    priceCurrency = daysOnly + " " + defaultSubscriptionOfferIncome;
                } else {
                    priceCurrency = "7 days";
                }
            }
        } else {
            priceCurrency = "";
        }
        String subPeriodIntro = priceCurrency;

        // Trial length in days from a period such as "P1W3D", "P2W" or "P3D"
        String freeTrialPeriod = skuDetails.getFreeTrialPeriod();
        Integer trialDays;
        // A missing or empty trial period yields null trialDays rather than 0.
        if (freeTrialPeriod == null || freeTrialPeriod.length() == 0) {
            trialDays = null;
        } else {
            String offline = freeTrialPeriod.replace("P", "");
            // For a mixed period the week count is the text up to and including W. The day count
            // is the text from W onward with W and D stripped, so "P1W3D" gives 1 × 7 + 3 = 10. An
            // unparseable week part counts as 0 and an unparseable day part as 3.
            if (offline.contains("W") && offline.contains("D")) {
                int weekIndex = offline.indexOf("W");
                String weeksPart = weekIndex == -1 ? offline : StringsKt.replaceRange(offline, weekIndex + 1, offline.length(), "").toString();
                Integer weeks = StringsKt.toIntOrNull(weeksPart.replace("W", ""));
                int weekCount = weeks == null ? 0 : weeks.intValue();
                int dayIndex = offline.indexOf("W");
                String daysPart = dayIndex != -1 ? StringsKt.replaceRange(offline, 0, dayIndex, "").toString() : offline;
                Integer days = StringsKt.toIntOrNull(daysPart.replace("W", "").replace("D", ""));
                int dayCount = days == null ? 3 : days.intValue();
                trialDays = weekCount * 7 + dayCount;
            } else if (offline.contains("W")) {
                Integer weeks = StringsKt.toIntOrNull(offline.replace("W", ""));
                trialDays = (weeks != null ? weeks.intValue() : 1) * 7;
            } else if (offline.contains("D")) {
                Integer days = StringsKt.toIntOrNull(offline.replace("D", ""));
                trialDays = days != null ? days.intValue() : 3;
            } else {
                trialDays = 3;
            }
        }

        // Micro amounts are divided by one million, so 4990000 becomes 4.99; any failure while
        // reading them leaves 0.0.
        try {
            long priceAmountMicros = skuDetails.getPriceAmountMicros();
            priceDouble = priceAmountMicros / 1000000.0;
        } catch (Throwable e) {
            priceDouble = 0.0;
        }

        // The introductory amount is read for every subType, unlike the intro price text above.
        try {
            Timber.tag("--SUB-75");
            log2.d("--PaywallRepo----");
            long introductoryPriceAmountMicros = skuDetails.getIntroductoryPriceAmountMicros();
            promoPriceDouble = introductoryPriceAmountMicros / 1000000.0;
        } catch (Throwable e2) {
            Timber.tag("--SUB-76");
            log2.d("--PaywallRepo----");
            promoPriceDouble = 0.0;
        }

        Timber.tag("--SUB-78");
        log2.d("--PaywallRepo----priceDouble:" + priceDouble);
        Timber.tag("--SUB-79");
        log2.d("--PaywallRepo----promoPriceDouble:" + promoPriceDouble);

        String priceCurrencyCodeAttribute = skuDetails.getPriceCurrencyCode();
        Intrinsics.checkNotNullExpressionValue(priceCurrencyCodeAttribute, "skuDetails.priceCurrencyCode");

        // The SkuDetailsModel constructor takes, in this order, the leading 0, the comma-fixed
        // price text, the period code, trial days, intro price text, intro period label, symbol,
        // raw currency code, then the two doubles.
        return new SkuDetailsModel(0, price3, periodCode, trialDays, subPeriodCurrent, subPeriodIntro, symbolCurrency, priceCurrencyCodeAttribute, priceDouble, promoPriceDouble);
    }

    // Resolves the price group for a currency once and stores it; 0 means not resolved yet
    public final int resolveCurrencyType(String str) {
        // Any non-zero stored group wins over str, so after "EUR" has stored 2, a later "USD"
        // still returns 2. While the group is 0, str must be non-null, since a switch on a null
        // String throws NullPointerException.
        switch(this.billingState.getCountryGroup()) {
            case 0:
                switch (str) {
                    // Codes are matched exactly and case-sensitively, and the group that is stored
                    // is the same value that is returned.
                    case "AUD":
                    case "CAD":
                    case "NZD":
                    case "USD":
                        this.billingState.setCountryGroup(1);
                        return 1;
                    case "AED":
                    case "BHD":
                    case "BND":
                    case "BSD":
                    case "CHF":
                    case "CNY":
                    case "CZK":
                    case "DKK":
                    case "EUR":
                    case "GBP":
                    case "HKD":
                    case "HUF":
                    case "ILS":
                    case "ISK":
                    case "JPY":
                    case "KRW":
                    case "KWD":
                    case "NOK":
                    case "PLN":
                    case "QAR":
                    case "RON":
                    case "SAR":
                    case "SEK":
                    case "SGD":
                    case "TWD":
                        this.billingState.setCountryGroup(2);
                        return 2;
                    case "ALL":
                    case "ARS":
                    case "AZN":
                    case "BGN":
                    case "BRL":
                    case "COP":
                    case "CRC":
                    case "EGP":
                    case "IDR":
                    case "IRR":
                    case "KZT":
                    case "MKD":
                    case "MXN":
                    case "MYR":
                    case "OMR":
                    case "PHP":
                    case "RSD":
                    case "RUB":
                    case "SCR":
                    case "THB":
                    case "TND":
                    case "TRY":
                    case "TTD":
                    case "UAH":
                    case "UYU":
                    case "VND":
                    case "XAF":
                    case "ZAR":
                        this.billingState.setCountryGroup(3);
                        return 3;
                    // Any code not listed, lowercase spellings included, lands in group 4 and is
                    // saved like the others, so no path leaves the group at 0.
                    default:
                        this.billingState.setCountryGroup(4);
                        return 4;
                }
            default:
                return this.billingState.getCountryGroup();
        }
    }
}
