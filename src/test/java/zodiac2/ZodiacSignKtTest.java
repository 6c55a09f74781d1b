/*
 * Checks the sign tables: an exact name gives its name, date range and icon in each colour
 * variant, and its horoscope text, while any other name falls back to a default.
 */
package zodiac2;

import static org.junit.Assert.assertEquals;

import com.zenronix.us.R;
import kotlin.Triple;
import org.junit.Test;

public class ZodiacSignKtTest {
    @Test
    public void knownSignGivesItsDatesAndIconsInEveryTable() {
        assertEquals(new Triple<>("Leo", "23.07-22.08", R.drawable.ic_sign_leo), ZodiacSignKt.getSignInfo("Leo"));
        assertEquals(R.drawable.ic_sign_leo_gray, (int) ZodiacSignKt.getGraySignInfo("Leo").getThird());
        assertEquals(R.drawable.ic_sign_leo_blue, (int) ZodiacSignKt.getBlueSignInfo("Leo").getThird());
        assertEquals(R.string.horoscope_leo, ZodiacSignKt.getSignHoroscopeRes("Leo"));
    }

    @Test
    public void unknownOrMiscasedSignFallsBackToTheDefaults() {
        // Matching is case-sensitive, and each table has its own fallback: Capricorn for the info
        // and gray tables, Aries for the horoscope.
        assertEquals("Capricorn", ZodiacSignKt.getSignInfo("leo").getFirst());
        assertEquals(R.drawable.ic_sign_capricorn_gray, (int) ZodiacSignKt.getGraySignInfo("Ophiuchus").getThird());
        assertEquals(R.string.horoscope_aries, ZodiacSignKt.getSignHoroscopeRes("Ophiuchus"));
    }
}
