package app.ui.fab;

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
import com.google.android.material.floatingactionbutton.d_2;

import java.util.ArrayList;

public class FabLollipopImpl extends d_2 {
    public FabLollipopImpl(FloatingActionButton floatingActionButton, y8.b_2 shadowDelegate) {
        super(floatingActionButton, shadowDelegate);
    }

    @Override
    public float c() {
        return this.s.getElevation();
    }

    @Override
    public void d(Rect rect) {
        // With this$0.j set, the base inset applies. Otherwise q() chooses between a negative
        // half-size inset and none. For example, a size of 56 gives -28 on each side.
        if (((FloatingActionButton.b_2) this.t).this$0.j) {
            super.d(rect);
        } else if (!q()) {
            int sizeDimension = (0 - this.s.getSizeDimension()) / 2;
            rect.set(sizeDimension, sizeDimension, sizeDimension, sizeDimension);
        } else {
            rect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void g() {
    }

    @Override
    public void h() {
        s();
        throw null;
    }

    @Override
    public void i(int[] stateSet) {
    }

    @Override
    public void j(float elevation, float translationZ, float firstStateTranslationZ) {
        int sdkInt = Build.VERSION.SDK_INT;
        // States match in insertion order, so the first fitting entry wins. Keep this order.
        StateListAnimator stateListAnimator = new StateListAnimator();
        // Only this first state uses firstStateTranslationZ. The next three share translationZ.
        stateListAnimator.addState(d_2.y, createElevationAnimator(elevation, firstStateTranslationZ));
        stateListAnimator.addState(d_2.z, createElevationAnimator(elevation, translationZ));
        stateListAnimator.addState(d_2.A, createElevationAnimator(elevation, translationZ));
        stateListAnimator.addState(d_2.B, createElevationAnimator(elevation, translationZ));
        AnimatorSet animatorSet = new AnimatorSet();
        ArrayList arrayList = new ArrayList();
        // Elevation jumps at once, with no animation.
        arrayList.add(ObjectAnimator.ofFloat(this.s, "elevation", new float[]{elevation}).setDuration(0L));
        // On API 24 and lower, an extra 100 ms step holds the current translationZ before it drops
        // to 0.
        if (sdkInt <= 24) {
            ImageButton imageButton = this.s;
            arrayList.add(ObjectAnimator.ofFloat(imageButton, View.TRANSLATION_Z, new float[]{imageButton.getTranslationZ()}).setDuration(100L));
        }
        arrayList.add(ObjectAnimator.ofFloat(this.s, View.TRANSLATION_Z, new float[]{0.0f}).setDuration(100L));
        animatorSet.playSequentially((Animator[]) arrayList.toArray(new Animator[0]));
        animatorSet.setInterpolator(d_2.x);
        stateListAnimator.addState(d_2.C, animatorSet);
        stateListAnimator.addState(d_2.D, createElevationAnimator(0.0f, 0.0f));
        this.s.setStateListAnimator(stateListAnimator);
        if (o()) {
            s();
            throw null;
        }
    }

    @Override
    public boolean o() {
        return ((FloatingActionButton.b_2) this.t).this$0.j || !q();
    }

    @Override
    public void n(ColorStateList colorStateList) {
    }

    /**
     * Does nothing here, so rotation changes reported by RotationPreDrawListener only update the
     * stored value.
     */
    @Override
    public void r() {
    }

    /**
     * Elevation is set instantly while translationZ animates alongside it over 100 ms.
     */
    public final Animator createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(this.s, "elevation", new float[]{elevation}).setDuration(0L)).with(ObjectAnimator.ofFloat(this.s, View.TRANSLATION_Z, new float[]{translationZ}).setDuration(100L));
        animatorSet.setInterpolator(d_2.x);
        return animatorSet;
    }
}
