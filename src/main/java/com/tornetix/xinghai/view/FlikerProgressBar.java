package com.tornetix.xinghai.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.tornetix.xinghai.R;

/**
 * Download progress bar: a rounded frame filled to the progress (0..100) with the percentage
 * written in the middle. It fills in loadingColor while loading and in stopColor once it reaches 100.
 */
public class FlikerProgressBar extends View {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float borderWidth;
    private final float radius;
    private final int loadingColor;
    private final int stopColor;
    private float progress;

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlikerProgressBar);
        borderWidth = a.getDimension(R.styleable.FlikerProgressBar_borderWidth, dp(1));
        radius = a.getDimension(R.styleable.FlikerProgressBar_radius, dp(4));
        loadingColor = a.getColor(R.styleable.FlikerProgressBar_loadingColor, Color.parseColor("#FF40A0FF"));
        stopColor = a.getColor(R.styleable.FlikerProgressBar_stopColor, Color.parseColor("#FF4CAF50"));
        float textSize = a.getDimension(R.styleable.FlikerProgressBar_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * @param progress percent done, 0..100; values outside are clamped.
     */
    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int color = progress >= 100 ? stopColor : loadingColor;
        float half = borderWidth / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        borderPaint.setColor(color);
        canvas.drawRoundRect(rect, radius, radius, borderPaint);

        fillPaint.setColor(color);
        rect.right = half + (getWidth() - borderWidth) * progress / 100f;
        canvas.drawRoundRect(rect, radius, radius, fillPaint);

        String text = progress >= 100 ? "下载完成" : "下载中 " + (int) progress + "%";
        // White on the filled part would vanish on the empty part, so the text follows the fill.
        textPaint.setColor(progress >= 50 ? Color.WHITE : color);
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2f, y, textPaint);
    }
}
