package repository;

import com.android.billingclient.api.SkuDetails;
import com.zenronix.us.R;
import com.zenronix.us.data.model.billing.SkuDetailsModel;
import app.resources.StringResolver;
import app.storage.StepStore;
import app.storage.UserInfoStore;
import java.util.Currency;
import remoteconfig.AppDatabase;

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

    /**
     * Only subType 2 or 3 fills the introductory price and period; any other value leaves both as
     * empty strings.
     */
    public final SkuDetailsModel buildSkuDetailsModel(SkuDetails skuDetails, int subType) {
        String periodCode;
        String subPeriodCurrent;
        double priceDouble;
        double promoPriceDouble;
        ef.a_2.b_2 log = ef.a_2.a;
        log.g("--SUB-36");
        log.d(e.k_2.a("--PaywallRepo------------PRICE:", skuDetails.getPrice()));

        String price2 = skuDetails.getPrice();
        z8.e_2.i(price2, "skuDetails.price");
        String price3 = yd.h_2.S(price2, ",", ".", false, 4);

        String subscriptionPeriod = skuDetails.b.optString("subscriptionPeriod");
        // A missing or empty period, or one that matches none of the codes below, yields 1W.
        if (subscriptionPeriod == null || subscriptionPeriod.length() == 0) {
            periodCode = "1W";
        } else {
            String oneLine = yd.h_2.S(subscriptionPeriod, "P", "", false, 4);
            // The checks run in this order, so the first code that matches wins.
            if (yd.l_2.Y(oneLine, "1W", false, 2)) {
                periodCode = "1W";
            } else if (yd.l_2.Y(oneLine, "4W", false, 2)) {
                periodCode = "4W";
            } else if (yd.l_2.Y(oneLine, "1M", false, 2)) {
                periodCode = "1M";
            } else if (yd.l_2.Y(oneLine, "3M", false, 2)) {
                periodCode = "3M";
            } else if (yd.l_2.Y(oneLine, "6M", false, 2)) {
                periodCode = "6M";
            } else if (yd.l_2.Y(oneLine, "1Y", false, 2)) {
                periodCode = "1Y";
            } else {
                periodCode = "1W";
            }
        }

        String currencyCode;
        String priceCurrency;

        log.g("--SUB-40");
        log.d(e.k_2.a("--PaywallRepo------------CODE:", skuDetails.getPriceCurrencyCode()));
        log.g("--SUB-41");
        log.d(e.k_2.a("--PaywallRepo------------PRICE:", skuDetails.getPrice()));

        currencyCode = skuDetails.getPriceCurrencyCode();
        z8.e_2.i(currencyCode, "skuDetails.priceCurrencyCode");
        priceCurrency = skuDetails.getPrice();
        z8.e_2.i(priceCurrency, "skuDetails.price");

        try {
            String priceData;
            String currencyCodeNew;
            int index = yd.l_2.h0(priceCurrency, "\u00A0", 0, false, 6);
            // When no no-break space is found (index -1), the whole price text is kept as
            // priceData.
            if (index != -1) {
                priceData = yd.l_2.m0(priceCurrency, 0, index, "").toString();
            } else {
                priceData = priceCurrency;
            }

            log.g("--SUB-18");
            log.d("--CurrencyUtil------------currencyFromPrice:" + priceData);

            // Currency.getInstance throws IllegalArgumentException for an unsupported code, and
            // the catch then falls back to "$".
            Currency currencyData = Currency.getInstance(currencyCode);
            // getSymbol uses the device's default locale, so the same code can give a different
            // symbol on different devices.
            currencyCodeNew = currencyData.getSymbol();
            log.g("--SUB-20");
            log.d("--CurrencyUtil------------currency:" + currencyCodeNew);

            // The symbol is kept only on an exact match with the cleaned price text; any mismatch
            // gives "$".
            if (z8.e_2.b(yd.h_2.S(priceData, "\u00A0", "", false, 4), currencyCodeNew)) {
                priceCurrency = currencyCodeNew;
            } else {
                priceCurrency = "$";
            }
        } catch (Exception e) {
            priceCurrency = "$";
        }
        String symbolCurrency = priceCurrency;

        ef.a_2.b_2 log2 = ef.a_2.a;
        log2.g("--SUB-44");
        log2.d("--PaywallRepo------------symbolCurrency:" + symbolCurrency);

        String introductoryPrice;
        if (subType == 2 || subType == 3) {
            introductoryPrice = skuDetails.b.optString("introductoryPrice");
            if (introductoryPrice != null) {
                subPeriodCurrent = yd.h_2.S(introductoryPrice, ",", ".", false, 4);
            } else {
                subPeriodCurrent = "";
            }
        } else {
            subPeriodCurrent = "";
        }

        log2.g("--SUB-49");
        log2.d("--PaywallRepo------------SkuDetails:" + skuDetails);

        if (subType == 2 || subType == 3) {
            introductoryPrice = skuDetails.b.optString("introductoryPricePeriod");
            Integer introductoryPriceCycles = skuDetails.b.optInt("introductoryPriceCycles");
            StringResolver resolver = this.resourceManager;
            z8.e_2.j(resolver, "resourceManager");
            String daysOnly;
            String defaultSubscriptionOfferIncome;
            // Without a period, the literal "7 days" is used, not a string resource.
            if (introductoryPriceCycles == null || (introductoryPrice == null || introductoryPrice.length() == 0)) {
                priceCurrency = "7 days";
            } else {
                String offline = yd.h_2.S(introductoryPrice, "P", "", false, 4);
                if (yd.l_2.Y(offline, "1W", false, 2)) {
                    // Days come from the cycle count times 7, so 3 cycles gives 21, followed by
                    // the paywall_days string.
                    daysOnly = String.valueOf(((int) introductoryPriceCycles) * 7);
                    defaultSubscriptionOfferIncome = resolver.getString(R.string.paywall_days);
                    priceCurrency = androidx.fragment.app.a_2.a(new StringBuilder(), daysOnly, " ", defaultSubscriptionOfferIncome);
                } else if (yd.l_2.Y(offline, "1M", false, 2)) {
                    // The month case uses one fixed string and ignores the cycle count.
                    priceCurrency = resolver.getString(R.string.paywall_month);
                } else if (yd.l_2.Y(offline, "D", false, 2)) {
                    daysOnly = yd.h_2.S(offline, "D", "", false, 4);
                    defaultSubscriptionOfferIncome = resolver.getString(R.string.paywall_days);
                    priceCurrency = androidx.fragment.app.a_2.a(new StringBuilder(), daysOnly, " ", defaultSubscriptionOfferIncome);
                } else {
                    priceCurrency = "7 days";
                }
            }
        } else {
            priceCurrency = "";
        }
        String subPeriodIntro = priceCurrency;

        // Trial length in days from a period such as "P1W3D", "P2W" or "P3D"
        String freeTrialPeriod = skuDetails.a();
        Integer trialDays;
        // A null trialDays means no free trial, and an empty period counts the same as a missing
        // one.
        if (freeTrialPeriod == null || freeTrialPeriod.length() == 0) {
            trialDays = null;
        } else {
            String offline = yd.h_2.S(freeTrialPeriod, "P", "", false, 4);
            if (yd.l_2.Y(offline, "W", false, 2) && yd.l_2.Y(offline, "D", false, 2)) {
                int weekIndex = yd.l_2.e0(offline, "W", 0, false, 6);
                String weeksPart = weekIndex == -1 ? offline : yd.l_2.m0(offline, weekIndex + 1, offline.length(), "").toString();
                Integer weeks = yd.g_2.N(yd.h_2.S(weeksPart, "W", "", false, 4));
                int weekCount = weeks == null ? 0 : weeks.intValue();
                int dayIndex = yd.l_2.e0(offline, "W", 0, false, 6);
                String daysPart = dayIndex != -1 ? yd.l_2.m0(offline, 0, dayIndex, "").toString() : offline;
                Integer days = yd.g_2.N(yd.h_2.S(yd.h_2.S(daysPart, "W", "", false, 4), "D", "", false, 4));
                // A day part that cannot be parsed counts as 3 days, so the total is weeks times 7
                // plus 3.
                int dayCount = days == null ? 3 : days.intValue();
                trialDays = weekCount * 7 + dayCount;
            } else if (yd.l_2.Y(offline, "W", false, 2)) {
                Integer weeks = yd.g_2.N(yd.h_2.S(offline, "W", "", false, 4));
                // A week count that cannot be parsed counts as 1, giving 7 days.
                trialDays = (weeks != null ? weeks.intValue() : 1) * 7;
            } else if (yd.l_2.Y(offline, "D", false, 2)) {
                Integer days = yd.g_2.N(yd.h_2.S(offline, "D", "", false, 4));
                trialDays = days != null ? days.intValue() : 3;
            } else {
                // Any other period form defaults to a 3-day trial.
                trialDays = 3;
            }
        }

        try {
            long priceAmountMicros = skuDetails.b.optLong("price_amount_micros");
            // Dividing by a double keeps the cents, so 4990000 micros gives 4.99; integer division
            // would give 4.
            priceDouble = priceAmountMicros / 1000000.0;
        } catch (Throwable e) {
            priceDouble = 0.0;
        }

        try {
            log2.g("--SUB-75");
            log2.d("--PaywallRepo----");
            long introductoryPriceAmountMicros = skuDetails.b.optLong("introductoryPriceAmountMicros");
            // This uses the same micros scale as the price above, so 990000 gives 0.99.
            promoPriceDouble = introductoryPriceAmountMicros / 1000000.0;
        } catch (Throwable e2) {
            log2.g("--SUB-76");
            log2.d("--PaywallRepo----");
            promoPriceDouble = 0.0;
        }

        log2.g("--SUB-78");
        log2.d("--PaywallRepo----priceDouble:" + priceDouble);
        log2.g("--SUB-79");
        log2.d("--PaywallRepo----promoPriceDouble:" + promoPriceDouble);

        String priceCurrencyCodeAttribute = skuDetails.getPriceCurrencyCode();
        z8.e_2.i(priceCurrencyCodeAttribute, "skuDetails.priceCurrencyCode");

        return new SkuDetailsModel(0, price3, periodCode, trialDays, subPeriodCurrent, subPeriodIntro, symbolCurrency, priceCurrencyCodeAttribute, priceDouble, promoPriceDouble);
    }

    // Resolves the price group for a currency once and stores it; 0 means not resolved yet
    public final int resolveCurrencyType(String str) {
        // After the first resolution the argument is ignored, so a later currency change keeps the
        // first group.
        switch(this.billingState.getCountryGroup()) {
            case 0:
                // A null code makes the string switch throw NullPointerException before any group
                // is stored.
                switch (str) {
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
                    default:
                        // Any code not listed above, including an empty string, is stored as group
                        // 4.
                        this.billingState.setCountryGroup(4);
                        return 4;
                }
            default:
                return this.billingState.getCountryGroup();
        }
    }
}
