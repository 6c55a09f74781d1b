/*
 * Click handler for one sign in a twelve-sign picker view that tracks a single selected sign. Each
 * listener maps its slot position to a sign number, and the view's selectedSign field, shared by
 * every listener built with that view, holds the current choice. When the tapped sign is not
 * already selected, the handler first calls the view's showSelectedSignImage while selectedSign
 * still holds the old number. It then stores and reports the new number. Finally it loads a
 * drawable for the tapped sign's passive image view from the third component of getBlueSignInfo
 * for that sign's name.
 */
package app.ui.click;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenronix.us.R;
import com.zenronix.us.ui.custom_view.ChoosingZodiacSignView;

import kotlin.jvm.functions.Function1;

import v7.ReportUtilsKt;

import zodiac2.ZodiacSignKt;

public final class ZodiacClickListener implements View.OnClickListener {
    /**
     * Slot index chosen by the caller; it picks the branch, and so both the reported number and
     * the image view that changes.
     */
    public final int position;
    public final ChoosingZodiacSignView zodiacView;
    /**
     * Receives the new sign number, 1 to 12, once per change of selection.
     */
    public final Function1 pressCallback;

    public ZodiacClickListener(ChoosingZodiacSignView zodiacView, Function1 pressCallback, int position) {
        this.zodiacView = zodiacView;
        this.pressCallback = pressCallback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The numbering here differs from the horoscope list's: position 0 is sign 4, 1 is 2, 2 is
        // 3, and positions 3 to 10 are signs 5 to 12. Any other position, including 11 or a
        // negative one, is sign 1. For example, position 6 reports 8 and updates the leo passive
        // image.
        switch (position) {
            case 0:
                // Skipping an already selected sign avoids a duplicate callback and a redundant
                // image load.
                if (zodiacView.selectedSign != 4) {
                    // Called before selectedSign changes, so anything it reads from that field is
                    // the previous selection, e.g. 2 when switching from the aquarius branch to
                    // this one.
                    zodiacView.showSelectedSignImage();
                    zodiacView.selectedSign = 4;
                    // The callback runs before the new image is set, so a callback that inspects
                    // the view sees the new number but the old drawable.
                    pressCallback.invoke(4);
                    // The result of findCachedView is cast to AppCompatImageView, so the id must
                    // name an image view of that type inside the picker or the cast throws
                    // ClassCastException.
                    AppCompatImageView passiveImageView = (AppCompatImageView) zodiacView.findCachedView(R.id.ariesPassiveImageView);
                    // The context comes from the picker view itself rather than the clicked view
                    // v, which this handler never reads.
                    Context context = zodiacView.getContext();
                    // getBlueSignInfo is looked up by the sign's capitalised English name. Its
                    // third component is cast to Number, converted with intValue, and handed with
                    // the view's context to getDrawableCompat, so that component must be numeric
                    // or the cast fails.
                    passiveImageView.setImageDrawable(ReportUtilsKt.getDrawableCompat(context, ((Number) ZodiacSignKt.getBlueSignInfo("Aries").getThird()).intValue()));
                }
                break;
            case 1:
                // Repeats the guard, update, callback and image-load order above for sign 2 and
                // the aquarius view.
                if (zodiacView.selectedSign != 2) {
                    zodiacView.showSelectedSignImage();
                    zodiacView.selectedSign = 2;
                    pressCallback.invoke(2);
                    AppCompatImageView passiveImageView = (AppCompatImageView) zodiacView.findCachedView(R.id.aquariusPassiveImageView);
                    Context context = zodiacView.getContext();
                    passiveImageView.setImageDrawable(ReportUtilsKt.getDrawableCompat(context, ((Number) ZodiacSignKt.getBlueSignInfo("Aquarius").getThird()).intValue()));
                }
                break;
            case 2:
                if (zodiacView.selectedSign != 3) {
                    zodiacView.showSelectedSignImage();
                    zodiacView.selectedSign = 3;
                    pressCallback.invoke(3);
                    AppCompatImageView passiveImageView = (AppCompatImageView) zodiacView.findCachedView(R.id.piscesPassiveImageView);
                    Context context = zodiacView.getContext();
                    passiveImageView.setImageDrawable(ReportUtilsKt.getDrawableCompat(context, ((Number) ZodiacSignKt.getBlueSignInfo("Pisces").getThird()).intValue()));
                }
                break;
            case 3:
                if (zodiacView.selectedSign != 5) {
                    zodiacView.showSelectedSignImage();
                    zodiacView.selectedSign = 5;
                    pressCallback.invoke(5);
                    AppCompatImageView passiveImageView = (AppCompatImageView) zodiacView.findCachedView(R.id.taurusPassiveImageView);
                    Context context = zodiacView.getContext();
                    passiveImageView.setImageDrawable(ReportUtilsKt.getDrawableCompat(context, ((Number) ZodiacSignKt.getBlueSignInfo("Taurus").getThird()).intValue()));
                }
                break;
            case 4:
                if (zodiacView.selectedSign != 6) {
                    zodiacView.showSelectedSignImage();
                    zodiacView.selectedSign = 6;
                    pressCallback.invoke(6);
                    AppCompatImageView passiveImageView = (AppCompatImageView) zodiacView.findCachedView(R.id.geminiPassiveImageView);
                    Context context = zodiacView.getContext();
                    passiveImageView.setImageDrawable(ReportUtilsKt.getDrawableCompat(context, ((Number) ZodiacSignKt.getBlueSignInfo("Gemini").getThird()).intValue()));
                }
                break;
            case 5:
                if (zodiacView.selectedSign != 7) {
                    zodiacView.showSelectedSignImage();
                    zodiacView.selectedSign = 7;
                    pressCallback.invoke(7);
                    AppCompatImageView passiveImageView = (AppCompatImageView) zodiacView.findCachedView(R.id.cancerPassiveImageView);
                    Context context = zodiacView.getContext();
                    passiveImageView.setImageDrawable(ReportUtilsKt.getDrawableCompat(context, ((Number) ZodiacSignKt.getBlueSignInfo("Cancer").getThird()).intValue()));
                }
                break;
            case 6:
                if (zodiacView.selectedSign != 8) {
                    zodiacView.showSelectedSignImage();
                    zodiacView.selectedSign = 8;
                    pressCallback.invoke(8);
                    AppCompatImageView passiveImageView = (AppCompatImageView) zodiacView.findCachedView(R.id.leoPassiveImageView);
                    Context context = zodiacView.getContext();
                    passiveImageView.setImageDrawable(ReportUtilsKt.getDrawableCompat(context, ((Number) ZodiacSignKt.getBlueSignInfo("Leo").getThird()).intValue()));
                }
                break;
            case 7:
                if (zodiacView.selectedSign != 9) {
                    zodiacView.showSelectedSignImage();
                    zodiacView.selectedSign = 9;
                    pressCallback.invoke(9);
                    AppCompatImageView passiveImageView = (AppCompatImageView) zodiacView.findCachedView(R.id.virgoPassiveImageView);
                    Context context = zodiacView.getContext();
                    passiveImageView.setImageDrawable(ReportUtilsKt.getDrawableCompat(context, ((Number) ZodiacSignKt.getBlueSignInfo("Virgo").getThird()).intValue()));
                }
                break;
            case 8:
                if (zodiacView.selectedSign != 10) {
                    zodiacView.showSelectedSignImage();
                    zodiacView.selectedSign = 10;
                    pressCallback.invoke(10);
                    AppCompatImageView passiveImageView = (AppCompatImageView) zodiacView.findCachedView(R.id.libraPassiveImageView);
                    Context context = zodiacView.getContext();
                    passiveImageView.setImageDrawable(ReportUtilsKt.getDrawableCompat(context, ((Number) ZodiacSignKt.getBlueSignInfo("Libra").getThird()).intValue()));
                }
                break;
            case 9:
                if (zodiacView.selectedSign != 11) {
                    zodiacView.showSelectedSignImage();
                    zodiacView.selectedSign = 11;
                    pressCallback.invoke(11);
                    AppCompatImageView passiveImageView = (AppCompatImageView) zodiacView.findCachedView(R.id.scorpioPassiveImageView);
                    Context context = zodiacView.getContext();
                    passiveImageView.setImageDrawable(ReportUtilsKt.getDrawableCompat(context, ((Number) ZodiacSignKt.getBlueSignInfo("Scorpio").getThird()).intValue()));
                }
                break;
            case 10:
                if (zodiacView.selectedSign != 12) {
                    zodiacView.showSelectedSignImage();
                    zodiacView.selectedSign = 12;
                    pressCallback.invoke(12);
                    AppCompatImageView passiveImageView = (AppCompatImageView) zodiacView.findCachedView(R.id.sagittariusPassiveImageView);
                    Context context = zodiacView.getContext();
                    passiveImageView.setImageDrawable(ReportUtilsKt.getDrawableCompat(context, ((Number) ZodiacSignKt.getBlueSignInfo("Sagittarius").getThird()).intValue()));
                }
                break;
            // Capricorn is handled by the default branch, so it reports sign 1 and is also what
            // any out-of-range position selects.
            default:
                if (zodiacView.selectedSign != 1) {
                    zodiacView.showSelectedSignImage();
                    zodiacView.selectedSign = 1;
                    pressCallback.invoke(1);
                    AppCompatImageView passiveImageView = (AppCompatImageView) zodiacView.findCachedView(R.id.capricornPassiveImageView);
                    Context context = zodiacView.getContext();
                    passiveImageView.setImageDrawable(ReportUtilsKt.getDrawableCompat(context, ((Number) ZodiacSignKt.getBlueSignInfo("Capricorn").getThird()).intValue()));
                }
                break;
        }
    }
}
