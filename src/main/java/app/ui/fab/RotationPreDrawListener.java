/*
 * Pre-draw listener that forwards each callback to the button implementation's onPreDraw() and
 * returns true, so the pending draw goes ahead.
 */
package com.google.android.material.floatingactionbutton;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

public class RotationPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final FloatingActionButtonImpl fab;

    public RotationPreDrawListener(FloatingActionButtonImpl fab) {
        this.fab = fab;
    }

    @Override
    public boolean onPreDraw() {
        FloatingActionButtonImpl impl = this.fab;
        impl.onPreDraw();
        return true;
    }
}
