/*
 * Maps a zodiac sign name to display data: a Triple of the sign name, its date range written
 * day.month-day.month, and a drawable resource id, or for horoscopes a string resource id. Every
 * lookup switches on the name's hashCode() and then confirms with equals(), so only exact,
 * case-sensitive English names match and anything else falls to a fixed default. getSignInfo,
 * getGraySignInfo and getBlueSignInfo share the same names and date texts and differ only in the
 * icon variant, so editing one sign's text means editing it in all three tables.
 */
package zodiac2;

import com.zenronix.us.R;

import kotlin.Triple;

/**
 * Has no fields; each method is a stateless lookup that depends only on its argument.
 */
public final class ZodiacSignKt {
    /**
     * Returns the plain icon variant. An unmatched name, such as "aries" in lower case, returns
     * the Capricorn triple, so a caller cannot tell a bad name from a real Capricorn by the result
     * alone.
     */
    public static final Triple<String, String, Integer> getSignInfo(String zodiacSign) {
        // Kotlin's parameter check rejects null before hashCode() runs and names the argument
        // "sign" in its error message.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(zodiacSign, "sign");
        // Each case label is the String.hashCode() of the name compared inside it. For "Leo",
        // hashCode() selects the case that tests equals("Leo") and returns at once. A different
        // string that shares a hash with some name fails equals(), breaks out of the switch and
        // reaches the default below.
        switch (zodiacSign.hashCode()) {
            // Cases run in ascending order of hash value, not calendar order. The order has no
            // effect on the result, so a new case may go anywhere.
            case -2030051343:
                if (zodiacSign.equals("Aquarius")) {
                    // Example of the date text: Aquarius spans 20 January (20.01) to 18 February
                    // (18.02).
                    return new Triple<>("Aquarius", "20.01-18.02", Integer.valueOf(R.drawable.ic_sign_aquarius));
                }
                break;
            case -1904141161:
                if (zodiacSign.equals("Pisces")) {
                    return new Triple<>("Pisces", "19.02-20.03", Integer.valueOf(R.drawable.ic_sign_pisces));
                }
                break;
            case -1796938232:
                if (zodiacSign.equals("Taurus")) {
                    return new Triple<>("Taurus", "20.04-20.05", Integer.valueOf(R.drawable.ic_sign_taurus));
                }
                break;
            case -706301853:
                if (zodiacSign.equals("Scorpio")) {
                    return new Triple<>("Scorpio", "23.10-21.11", Integer.valueOf(R.drawable.ic_sign_scorpio));
                }
                break;
            case -592496986:
                if (zodiacSign.equals("Sagittarius")) {
                    return new Triple<>("Sagittarius", "22.11-21.12", Integer.valueOf(R.drawable.ic_sign_sagittarius));
                }
                break;
            case 76278:
                if (zodiacSign.equals("Leo")) {
                    return new Triple<>("Leo", "23.07-22.08", Integer.valueOf(R.drawable.ic_sign_leo));
                }
                break;
            case 63529190:
                if (zodiacSign.equals("Aries")) {
                    // Aries comes first in calendar order but seventh here. It returns ("Aries",
                    // "21.03-19.04", plain Aries icon id).
                    return new Triple<>("Aries", "21.03-19.04", Integer.valueOf(R.drawable.ic_sign_aries));
                }
                break;
            case 73413460:
                if (zodiacSign.equals("Libra")) {
                    return new Triple<>("Libra", "23.09-22.10", Integer.valueOf(R.drawable.ic_sign_libra));
                }
                break;
            case 82663719:
                if (zodiacSign.equals("Virgo")) {
                    return new Triple<>("Virgo", "23.08-22.09", Integer.valueOf(R.drawable.ic_sign_virgo));
                }
                break;
            case 393462929:
                if (zodiacSign.equals("Capricorn")) {
                    // Capricorn is the only range that crosses the year end: its start, 22.12,
                    // falls later in the year than its end, 19.01.
                    return new Triple<>("Capricorn", "22.12-19.01", Integer.valueOf(R.drawable.ic_sign_capricorn));
                }
                break;
            case 2011110048:
                if (zodiacSign.equals("Cancer")) {
                    return new Triple<>("Cancer", "21.06-22.07", Integer.valueOf(R.drawable.ic_sign_cancer));
                }
                break;
            case 2129296981:
                if (zodiacSign.equals("Gemini")) {
                    return new Triple<>("Gemini", "21.05-20.06", Integer.valueOf(R.drawable.ic_sign_gemini));
                }
                break;
        }
        // Default for any unmatched name, including a hash match that failed equals(). It repeats
        // the Capricorn case exactly.
        return new Triple<>("Capricorn", "22.12-19.01", Integer.valueOf(R.drawable.ic_sign_capricorn));
    }

    /**
     * Returns the string resource id of a sign's horoscope text, using the same exact-name
     * matching as getSignInfo. Its default differs: an unmatched name yields the Aries text here,
     * while getSignInfo yields Capricorn data.
     */
    public static final int getSignHoroscopeRes(String zodiacSign) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(zodiacSign, "sign");
        // Dispatch mirrors getSignInfo, but the returned int is an R.string id, not a drawable.
        switch (zodiacSign.hashCode()) {
            case -2030051343:
                if (zodiacSign.equals("Aquarius")) {
                    return R.string.horoscope_aquarius;
                }
                break;
            case -1904141161:
                if (zodiacSign.equals("Pisces")) {
                    return R.string.horoscope_pisces;
                }
                break;
            case -1796938232:
                if (zodiacSign.equals("Taurus")) {
                    return R.string.horoscope_taurus;
                }
                break;
            case -706301853:
                if (zodiacSign.equals("Scorpio")) {
                    return R.string.horoscope_scorpio;
                }
                break;
            case -592496986:
                if (zodiacSign.equals("Sagittarius")) {
                    return R.string.horoscope_sagittarius;
                }
                break;
            case 76278:
                if (zodiacSign.equals("Leo")) {
                    return R.string.horoscope_leo;
                }
                break;
            case 63529190:
                if (zodiacSign.equals("Aries")) {
                    return R.string.horoscope_aries;
                }
                break;
            case 73413460:
                if (zodiacSign.equals("Libra")) {
                    return R.string.horoscope_libra;
                }
                break;
            case 82663719:
                if (zodiacSign.equals("Virgo")) {
                    return R.string.horoscope_virgo;
                }
                break;
            case 393462929:
                // A real "Capricorn" returns horoscope_capricorn here while the default returns
                // horoscope_aries. In getSignInfo, by contrast, matched and unmatched Capricorn
                // results are identical.
                if (zodiacSign.equals("Capricorn")) {
                    return R.string.horoscope_capricorn;
                }
                break;
            case 2011110048:
                if (zodiacSign.equals("Cancer")) {
                    return R.string.horoscope_cancer;
                }
                break;
            case 2129296981:
                if (zodiacSign.equals("Gemini")) {
                    return R.string.horoscope_gemini;
                }
                break;
        }
        // Default for unmatched names: "aries" in lower case lands here and gets the Aries text
        // only through this fallback.
        return R.string.horoscope_aries;
    }

    /**
     * Same names, date texts and Capricorn default as getSignInfo, with the gray icon variants. It
     * has no Kotlin parameter check, so a null sign throws NullPointerException from hashCode()
     * instead of the parameter-check error.
     */
    public static final Triple<String, String, Integer> getGraySignInfo(String sign) {
        // Case labels and order match getSignInfo; a name added there needs a matching case here.
        switch (sign.hashCode()) {
            case -2030051343:
                if (sign.equals("Aquarius")) {
                    return new Triple<>("Aquarius", "20.01-18.02", Integer.valueOf(R.drawable.ic_sign_aquarius_gray));
                }
                break;
            case -1904141161:
                if (sign.equals("Pisces")) {
                    return new Triple<>("Pisces", "19.02-20.03", Integer.valueOf(R.drawable.ic_sign_pisces_gray));
                }
                break;
            case -1796938232:
                if (sign.equals("Taurus")) {
                    return new Triple<>("Taurus", "20.04-20.05", Integer.valueOf(R.drawable.ic_sign_taurus_gray));
                }
                break;
            case -706301853:
                if (sign.equals("Scorpio")) {
                    return new Triple<>("Scorpio", "23.10-21.11", Integer.valueOf(R.drawable.ic_sign_scorpio_gray));
                }
                break;
            case -592496986:
                if (sign.equals("Sagittarius")) {
                    return new Triple<>("Sagittarius", "22.11-21.12", Integer.valueOf(R.drawable.ic_sign_sagittarius_gray));
                }
                break;
            case 76278:
                if (sign.equals("Leo")) {
                    return new Triple<>("Leo", "23.07-22.08", Integer.valueOf(R.drawable.ic_sign_leo_gray));
                }
                break;
            case 63529190:
                if (sign.equals("Aries")) {
                    return new Triple<>("Aries", "21.03-19.04", Integer.valueOf(R.drawable.ic_sign_aries_gray));
                }
                break;
            case 73413460:
                if (sign.equals("Libra")) {
                    return new Triple<>("Libra", "23.09-22.10", Integer.valueOf(R.drawable.ic_sign_libra_gray));
                }
                break;
            case 82663719:
                if (sign.equals("Virgo")) {
                    return new Triple<>("Virgo", "23.08-22.09", Integer.valueOf(R.drawable.ic_sign_virgo_gray));
                }
                break;
            case 393462929:
                if (sign.equals("Capricorn")) {
                    return new Triple<>("Capricorn", "22.12-19.01", Integer.valueOf(R.drawable.ic_sign_capricorn_gray));
                }
                break;
            case 2011110048:
                if (sign.equals("Cancer")) {
                    return new Triple<>("Cancer", "21.06-22.07", Integer.valueOf(R.drawable.ic_sign_cancer_gray));
                }
                break;
            case 2129296981:
                if (sign.equals("Gemini")) {
                    return new Triple<>("Gemini", "21.05-20.06", Integer.valueOf(R.drawable.ic_sign_gemini_gray));
                }
                break;
        }
        // The default returns the gray Capricorn icon, keeping this table's fallback in step with
        // getSignInfo.
        return new Triple<>("Capricorn", "22.12-19.01", Integer.valueOf(R.drawable.ic_sign_capricorn_gray));
    }

    /**
     * Blue icon variant of the same table. Like getGraySignInfo it has no parameter check, so null
     * fails at hashCode(). For "Pisces" it returns ("Pisces", "19.02-20.03", blue Pisces icon id).
     */
    public static final Triple<String, String, Integer> getBlueSignInfo(String sign) {
        // Same hash-then-equals dispatch as the other two Triple lookups.
        switch (sign.hashCode()) {
            case -2030051343:
                if (sign.equals("Aquarius")) {
                    return new Triple<>("Aquarius", "20.01-18.02", Integer.valueOf(R.drawable.ic_sign_aquarius_blue));
                }
                break;
            case -1904141161:
                if (sign.equals("Pisces")) {
                    return new Triple<>("Pisces", "19.02-20.03", Integer.valueOf(R.drawable.ic_sign_pisces_blue));
                }
                break;
            case -1796938232:
                if (sign.equals("Taurus")) {
                    return new Triple<>("Taurus", "20.04-20.05", Integer.valueOf(R.drawable.ic_sign_taurus_blue));
                }
                break;
            case -706301853:
                if (sign.equals("Scorpio")) {
                    return new Triple<>("Scorpio", "23.10-21.11", Integer.valueOf(R.drawable.ic_sign_scorpio_blue));
                }
                break;
            case -592496986:
                if (sign.equals("Sagittarius")) {
                    return new Triple<>("Sagittarius", "22.11-21.12", Integer.valueOf(R.drawable.ic_sign_sagittarius_blue));
                }
                break;
            case 76278:
                if (sign.equals("Leo")) {
                    return new Triple<>("Leo", "23.07-22.08", Integer.valueOf(R.drawable.ic_sign_leo_blue));
                }
                break;
            case 63529190:
                if (sign.equals("Aries")) {
                    return new Triple<>("Aries", "21.03-19.04", Integer.valueOf(R.drawable.ic_sign_aries_blue));
                }
                break;
            case 73413460:
                if (sign.equals("Libra")) {
                    return new Triple<>("Libra", "23.09-22.10", Integer.valueOf(R.drawable.ic_sign_libra_blue));
                }
                break;
            case 82663719:
                if (sign.equals("Virgo")) {
                    return new Triple<>("Virgo", "23.08-22.09", Integer.valueOf(R.drawable.ic_sign_virgo_blue));
                }
                break;
            case 393462929:
                if (sign.equals("Capricorn")) {
                    return new Triple<>("Capricorn", "22.12-19.01", Integer.valueOf(R.drawable.ic_sign_capricorn_blue));
                }
                break;
            case 2011110048:
                if (sign.equals("Cancer")) {
                    return new Triple<>("Cancer", "21.06-22.07", Integer.valueOf(R.drawable.ic_sign_cancer_blue));
                }
                break;
            case 2129296981:
                if (sign.equals("Gemini")) {
                    return new Triple<>("Gemini", "21.05-20.06", Integer.valueOf(R.drawable.ic_sign_gemini_blue));
                }
                break;
        }
        // Unmatched names get the blue Capricorn triple, so all three icon tables share one
        // default sign.
        return new Triple<>("Capricorn", "22.12-19.01", Integer.valueOf(R.drawable.ic_sign_capricorn_blue));
    }
}
