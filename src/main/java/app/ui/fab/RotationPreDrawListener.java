package app.ui.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.d_2;

public class RotationPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final d_2 fab;

    public RotationPreDrawListener(d_2 fab) {
        this.fab = fab;
    }

    @Override
    public boolean onPreDraw() {
        d_2 impl = this.fab;
        float rotation = impl.s.getRotation();
        // Only a changed rotation is stored and triggers r(). Returning true never cancels the
        // draw.
        if (impl.m != rotation) {
            impl.m = rotation;
            impl.r();
        }
        return true;
    }
}
