/*
 * Floating action button behaviour driven by the view's own elevation and translationZ properties.
 * onElevationsChanged() builds a StateListAnimator that maps pressed, hovered and focused states
 * to elevation and translationZ targets, installs it on the view, and then recomputes padding when
 * shouldAddPadding() allows. getPadding() and shouldAddPadding() both turn on whether compat
 * padding is on and whether bounds are expanded for accessibility. Several hooks are left empty.
 */
package com.google.android.material.floatingactionbutton;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import java.util.ArrayList;

public class FabLollipopImpl extends FloatingActionButtonImpl {
    public FabLollipopImpl(FloatingActionButton floatingActionButton, com.google.android.material.shadow.ShadowViewDelegate shadowDelegate) {
        super(floatingActionButton, shadowDelegate);
    }

    /**
     * Reads the value straight from the view, so it reflects whatever the state animator last set.
     */
    @Override
    float getElevation() {
        return this.view.getElevation();
    }

    @Override
    void getPadding(Rect rect) {
        if (this.shadowViewDelegate.isCompatPaddingEnabled()) {
            super.getPadding(rect);
        } else if (!shouldExpandBoundsForA11y()) {
            int sizeDimension = (0 - this.view.getSizeDimension()) / 2;
            rect.set(sizeDimension, sizeDimension, sizeDimension, sizeDimension);
        } else {
            // Expanded accessibility bounds give zero padding on every side.
            rect.set(0, 0, 0, 0);
        }
    }

    @Override
    void jumpDrawableToCurrentState() {
    }

    @Override
    void onCompatShadowChanged() {
        updatePadding();
        throw null;
    }

    @Override
    void onDrawableStateChanged(int[] stateSet) {
    }

    @Override
    void onElevationsChanged(float elevation, float translationZ, float firstStateTranslationZ) {
        int sdkInt = Build.VERSION.SDK_INT;
        StateListAnimator stateListAnimator = new StateListAnimator();
        // Pressed takes firstStateTranslationZ; hovered-focused, focused and hovered take
        // translationZ. StateListAnimator uses the first state set that matches, so this order
        // decides which entry wins when several states hold at once.
        stateListAnimator.addState(PRESSED_ENABLED_STATE_SET, createElevationAnimator(elevation, firstStateTranslationZ));
        stateListAnimator.addState(HOVERED_FOCUSED_ENABLED_STATE_SET, createElevationAnimator(elevation, translationZ));
        stateListAnimator.addState(FOCUSED_ENABLED_STATE_SET, createElevationAnimator(elevation, translationZ));
        stateListAnimator.addState(HOVERED_ENABLED_STATE_SET, createElevationAnimator(elevation, translationZ));
        AnimatorSet animatorSet = new AnimatorSet();
        ArrayList arrayList = new ArrayList();
        // For the plain enabled state the steps run in sequence: elevation is set at once, then on
        // API 24 and lower the current translationZ is held for 100 ms, and then translationZ
        // moves to 0 over 100 ms.
        arrayList.add(ObjectAnimator.ofFloat(this.view, "elevation", new float[]{elevation}).setDuration(0L));
        if (sdkInt <= 24) {
            ImageButton imageButton = this.view;
            arrayList.add(ObjectAnimator.ofFloat(imageButton, View.TRANSLATION_Z, new float[]{imageButton.getTranslationZ()}).setDuration(100L));
        }
        arrayList.add(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, new float[]{0.0f}).setDuration(100L));
        animatorSet.playSequentially((Animator[]) arrayList.toArray(new Animator[0]));
        animatorSet.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);
        stateListAnimator.addState(ENABLED_STATE_SET, animatorSet);
        // An empty state set matches any state, so it is added last as the fallback for a button
        // that is not enabled, with elevation and translationZ both 0.
        stateListAnimator.addState(EMPTY_STATE_SET, createElevationAnimator(0.0f, 0.0f));
        this.view.setStateListAnimator(stateListAnimator);
        if (shouldAddPadding()) {
            updatePadding();
        }
    }

    @Override
    boolean shouldAddPadding() {
        // True unless compat padding is off and bounds are expanded for accessibility.
        return this.shadowViewDelegate.isCompatPaddingEnabled() || !shouldExpandBoundsForA11y();
    }

    @Override
    void setRippleColor(ColorStateList colorStateList) {
    }

    @Override
    void updateFromViewRotation() {
    }

    /**
     * Plays two animators together: elevation jumps to its target with zero duration while
     * translationZ moves over 100 ms, both on the shared interpolator.
     */
    public final Animator createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(this.view, "elevation", new float[]{elevation}).setDuration(0L)).with(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, new float[]{translationZ}).setDuration(100L));
        animatorSet.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);
        return animatorSet;
    }
}
