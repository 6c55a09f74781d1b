/*
 * Shows twelve zodiac sign images inflated from a layout and wires each one to a shared press
 * callback. Child views are found through a per-instance id cache, and every other method reaches
 * its views through that cache. The public selectedSign number drives showSelectedSignImage, which
 * picks one image and gives it the gray icon for that sign. The click indices set in
 * setItemsListener use a different numbering from selectedSign.
 */
package com.zenronix.us.ui.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.click.ZodiacClickListener;
import app.ui.click.ZodiacIconHelper;

import com.zenronix.us.R;

import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import zodiac2.ZodiacSignKt;

public final class ChoosingZodiacSignView extends LinearLayout {
    /**
     * Sign number read by showSelectedSignImage: 1 is Capricorn, 2 Aquarius, 3 Pisces, then Aries
     * through Sagittarius as 4 to 12. Any other value makes that method return without a change.
     */
    public int selectedSign;
    /**
     * Cache from view id to child view, filled lazily by findCachedView and never cleared, so an
     * entry lives as long as this view.
     */
    public Map<Integer, View> views = new LinkedHashMap();

    /**
     * Value 0 is not among the cases in showSelectedSignImage, so a selectedSign of 0 leaves every
     * image as it is.
     */
    public static final int UNSELECTED_INDEX = 0;

    public ChoosingZodiacSignView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Passing this as the root attaches the inflated children to this layout, so the ids used
        // below resolve only after this call.
        LinearLayout.inflate(context, R.layout.view_choosing_zodiac_sign, this);
    }

    // Looks up a child view once and keeps it for later calls
    public View findCachedView(int i) {
        View view = (View) this.views.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            // A missing id is not stored, so a later call tries findViewById again. The callers in
            // this class cast and use the result directly, so each id they pass has to exist in
            // the inflated layout.
            if (findViewById == null) {
                return null;
            }
            this.views.put(Integer.valueOf(i), findViewById);
            view = findViewById;
        }
        return view;
    }

    public final void showSelectedSignImage() {
        AppCompatImageView imageView;
        Context mContext;
        String sign;
        // Each case picks the passive image and the sign name used as the lookup key; for example,
        // selectedSign 4 selects ariesPassiveImageView with "Aries".
        switch (this.selectedSign) {
            case 1:
                imageView = (AppCompatImageView) findCachedView(R.id.capricornPassiveImageView);
                mContext = getContext();
                sign = "Capricorn";
                break;
            case 2:
                imageView = (AppCompatImageView) findCachedView(R.id.aquariusPassiveImageView);
                mContext = getContext();
                sign = "Aquarius";
                break;
            case 3:
                imageView = (AppCompatImageView) findCachedView(R.id.piscesPassiveImageView);
                mContext = getContext();
                sign = "Pisces";
                break;
            case 4:
                imageView = (AppCompatImageView) findCachedView(R.id.ariesPassiveImageView);
                mContext = getContext();
                sign = "Aries";
                break;
            case 5:
                imageView = (AppCompatImageView) findCachedView(R.id.taurusPassiveImageView);
                mContext = getContext();
                sign = "Taurus";
                break;
            case 6:
                imageView = (AppCompatImageView) findCachedView(R.id.geminiPassiveImageView);
                mContext = getContext();
                sign = "Gemini";
                break;
            case 7:
                imageView = (AppCompatImageView) findCachedView(R.id.cancerPassiveImageView);
                mContext = getContext();
                sign = "Cancer";
                break;
            case 8:
                imageView = (AppCompatImageView) findCachedView(R.id.leoPassiveImageView);
                mContext = getContext();
                sign = "Leo";
                break;
            case 9:
                imageView = (AppCompatImageView) findCachedView(R.id.virgoPassiveImageView);
                mContext = getContext();
                sign = "Virgo";
                break;
            case 10:
                imageView = (AppCompatImageView) findCachedView(R.id.libraPassiveImageView);
                mContext = getContext();
                sign = "Libra";
                break;
            case 11:
                imageView = (AppCompatImageView) findCachedView(R.id.scorpioPassiveImageView);
                mContext = getContext();
                sign = "Scorpio";
                break;
            case 12:
                imageView = (AppCompatImageView) findCachedView(R.id.sagittariusPassiveImageView);
                mContext = getContext();
                sign = "Sagittarius";
                break;
            // Out-of-range numbers, including 0, exit before any drawable is set.
            default:
                return;
        }
        // The third element of the sign's gray info is taken as a Number and passed, with the
        // context and the target image, to the icon helper that sets the drawable.
        ZodiacIconHelper.setIconDrawable((Number) ZodiacSignKt.getGraySignInfo(sign).getThird(), mContext, imageView);
    }

    /**
     * Every image gets its own listener bound to this view, the same callback and a fixed index:
     * Aries 0, Aquarius 1, Pisces 2, then Taurus 3 up to Capricorn 11. This index differs from
     * selectedSign; for example, Capricorn is 1 there but its click index is 11, so mapping
     * between the two needs care.
     */
    public final void setItemsListener(Function1<? super Integer, Unit> pressCallback) {
        ((AppCompatImageView) findCachedView(R.id.ariesPassiveImageView)).setOnClickListener(new ZodiacClickListener(this, pressCallback, 0));
        ((AppCompatImageView) findCachedView(R.id.taurusPassiveImageView)).setOnClickListener(new ZodiacClickListener(this, pressCallback, 3));
        ((AppCompatImageView) findCachedView(R.id.geminiPassiveImageView)).setOnClickListener(new ZodiacClickListener(this, pressCallback, 4));
        ((AppCompatImageView) findCachedView(R.id.cancerPassiveImageView)).setOnClickListener(new ZodiacClickListener(this, pressCallback, 5));
        ((AppCompatImageView) findCachedView(R.id.leoPassiveImageView)).setOnClickListener(new ZodiacClickListener(this, pressCallback, 6));
        ((AppCompatImageView) findCachedView(R.id.virgoPassiveImageView)).setOnClickListener(new ZodiacClickListener(this, pressCallback, 7));
        ((AppCompatImageView) findCachedView(R.id.libraPassiveImageView)).setOnClickListener(new ZodiacClickListener(this, pressCallback, 8));
        ((AppCompatImageView) findCachedView(R.id.scorpioPassiveImageView)).setOnClickListener(new ZodiacClickListener(this, pressCallback, 9));
        ((AppCompatImageView) findCachedView(R.id.sagittariusPassiveImageView)).setOnClickListener(new ZodiacClickListener(this, pressCallback, 10));
        ((AppCompatImageView) findCachedView(R.id.capricornPassiveImageView)).setOnClickListener(new ZodiacClickListener(this, pressCallback, 11));
        ((AppCompatImageView) findCachedView(R.id.aquariusPassiveImageView)).setOnClickListener(new ZodiacClickListener(this, pressCallback, 1));
        ((AppCompatImageView) findCachedView(R.id.piscesPassiveImageView)).setOnClickListener(new ZodiacClickListener(this, pressCallback, 2));
    }
}
