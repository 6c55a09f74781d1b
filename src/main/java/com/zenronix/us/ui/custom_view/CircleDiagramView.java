package com.zenronix.us.ui.custom_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

public final class CircleDiagramView extends View {

    public int calculatedValue;

    public CircleDiagramView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Keep
    public final void setCalculatedValue(int setCalculatedValue) {
        this.calculatedValue = setCalculatedValue;
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division floors the centre, so a 301 px wide view gives xPoint 150.
        int xPoint = getWidth() / 2;
        int yPoint = getHeight() / 2;
        Intrinsics.throwUninitializedPropertyAccessException("backgroundPaint");
        throw null;
    }

    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        Intrinsics.throwUninitializedPropertyAccessException("numberPaint");
        throw null;
    }
}
