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
        canvas.drawCircle(xPoint, yPoint, Math.min(xPoint, yPoint), backgroundPaint);
        // The number sits on the centre: the baseline is moved down by half the text height.
        float baseline = yPoint - (numberPaint.descent() + numberPaint.ascent()) / 2f;
        canvas.drawText(String.valueOf(calculatedValue), xPoint, baseline, numberPaint);
    }

    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // The number scales with the circle: a third of the smaller side.
        numberPaint.setTextSize(Math.min(getMeasuredWidth(), getMeasuredHeight()) / 3f);
    }

    /** The circle behind the number. */
    public final android.graphics.Paint backgroundPaint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
    /** The calculated value, white and centred on the circle. */
    public final android.graphics.Paint numberPaint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);

    {
        backgroundPaint.setColor(0xFF1E88E5);
        numberPaint.setColor(0xFFFFFFFF);
        numberPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
    }
}
