/*
 * Draws the slices of its PieData on a Canvas and handles taps and drags itself. The places where
 * it does less than MPAndroidChart's PieChart are noted below.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's PieChart (v3.0.x), written from the app's call sites. Draws the
 * slices of its PieData as Canvas arcs, clockwise from the rotation angle, with an optional centre
 * hole (and centre text), slice labels, values and a legend row. A tap on a slice highlights it (the
 * slice moves out) and reports it to the listener; a tap elsewhere or on the same slice clears it.
 * Dragging turns the pie when rotation is enabled.
 */
public class PieChart extends View {

    /**
     * The description is kept only so its setters can be called; it is never drawn. MPAndroidChart
     * draws the text of an enabled description in a corner of the chart.
     */
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final int mTouchSlop;
    private PieData mData;
    private OnChartValueSelectedListener mListener;
    private boolean mUsePercentValues;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private float mHoleRadius = 50f;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private float mTransparentCircleRadius = 55f;
    private CharSequence mCenterText;
    private boolean mDrawCenterText = true;
    private boolean mDrawEntryLabels = true;
    private boolean mHighlightPerTap = true;
    private boolean mRotationEnabled = true;
    private float mRotationAngle = 270f;
    private final float[] mExtraOffsets = new float[4];
    private float mPhase = 1f;
    private int mHighlighted = -1;
    private float mCenterX;
    private float mCenterY;
    private float mRadius;
    private float mDownX;
    private float mDownY;
    private float mLastAngle;
    private boolean mDragged;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Values are written as percentages of the whole pie. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** Extra space around the pie, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = dp(left);
        mExtraOffsets[1] = dp(top);
        mExtraOffsets[2] = dp(right);
        mExtraOffsets[3] = dp(bottom);
    }

    /** The stand-in turns the pie only while a finger drags it, so there is no spin to slow down. */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    /** In percent of the pie radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    /** In percent of the pie radius; the ring between it and the hole is see-through. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    /** Angle in degrees (clockwise from 3 o'clock) where the first slice starts. */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    /** Whether each slice shows its label. */
    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    /** Same as setDrawEntryLabels. */
    public void setDrawSliceText(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mListener = listener;
    }

    public void setData(PieData data) {
        mData = data;
        invalidate();
    }

    /** Highlights the slice of the first highlight (its x is the slice index); null clears. */
    public void highlightValues(Highlight[] highs) {
        // Only the first highlight in the array is kept. MPAndroidChart highlights every highlight
        // it is given.
        mHighlighted = highs == null || highs.length == 0 ? -1 : (int) highs[0].getX();
        invalidate();
    }

    /** Lets the slices grow from nothing over durationMillis. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private float total() {
        float total = 0;
        for (PieEntry entry : mData.getDataSet().getEntries()) {
            total += entry.getY();
        }
        return total;
    }

    private float legendHeight() {
        return mLegend.isEnabled() ? dp(24) : 0;
    }

    /** Centre and radius of the pie, leaving room for the highlight shift and the legend. */
    private void measurePie() {
        float left = getPaddingLeft() + mExtraOffsets[0];
        float top = getPaddingTop() + mExtraOffsets[1];
        float right = getWidth() - getPaddingRight() - mExtraOffsets[2];
        float bottom = getHeight() - getPaddingBottom() - mExtraOffsets[3] - legendHeight();
        mCenterX = (left + right) / 2;
        mCenterY = (top + bottom) / 2;
        mRadius = Math.max(Math.min(right - left, bottom - top) / 2 - dp(8), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        float total = total();
        if (total <= 0) {
            return;
        }
        measurePie();
        PieDataSet set = mData.getDataSet();
        List<PieEntry> entries = set.getEntries();
        mPaint.setStyle(Paint.Style.FILL);
        float angle = mRotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getY() / total * 360f * mPhase;
            double middle = Math.toRadians(angle + sweep / 2);
            // The highlighted slice always moves out by a fixed 8 dp. MPAndroidChart takes this
            // distance from the data set's selection shift.
            float shift = i == mHighlighted ? dp(8) : 0;
            float x = mCenterX + (float) Math.cos(middle) * shift;
            float y = mCenterY + (float) Math.sin(middle) * shift;
            mOval.set(x - mRadius, y - mRadius, x + mRadius, y + mRadius);
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(mOval, angle, sweep, true, mPaint);
            angle += sweep;
        }
        if (mDrawHole) {
            mPaint.setColor(mTransparentCircleColor);
            mPaint.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(mCenterX, mCenterY, mRadius * mTransparentCircleRadius / 100, mPaint);
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(mCenterX, mCenterY, mRadius * mHoleRadius / 100, mPaint);
            if (mDrawCenterText && mCenterText != null) {
                // The centre text is always black at 14 dp here. MPAndroidChart takes its colour
                // and size from setCenterTextColor and setCenterTextSize.
                drawLines(canvas, mCenterText.toString().split("\n"), mCenterX, mCenterY, Color.BLACK, dp(14));
            }
        }
        drawSliceTexts(canvas, total);
        if (mLegend.isEnabled()) {
            drawLegend(canvas);
        }
    }

    /** Label and/or value of each slice, halfway across the ring (or 2/3 out without a hole). */
    private void drawSliceTexts(Canvas canvas, float total) {
        PieDataSet set = mData.getDataSet();
        if (!mDrawEntryLabels && !set.isDrawValuesEnabled()) {
            return;
        }
        PercentFormatter formatter = mData.getValueFormatter();
        DecimalFormat plain = new DecimalFormat("0.##");
        float textRadius = mRadius * (mDrawHole ? (1 + mHoleRadius / 100) / 2 : 0.66f);
        float angle = mRotationAngle;
        for (PieEntry entry : set.getEntries()) {
            float sweep = entry.getY() / total * 360f * mPhase;
            double middle = Math.toRadians(angle + sweep / 2);
            float x = mCenterX + (float) Math.cos(middle) * textRadius;
            float y = mCenterY + (float) Math.sin(middle) * textRadius;
            angle += sweep;
            float value = mUsePercentValues ? entry.getY() / total * 100 : entry.getY();
            String valueText = formatter != null ? formatter.getFormattedValue(value) : plain.format(value);
            float size = sp(mData.getValueTextSize());
            if (mDrawEntryLabels && set.isDrawValuesEnabled()) {
                // Entry labels use the data's value text colour and size here. MPAndroidChart
                // paints them with the chart's own entry label colour and size, which are set with
                // setEntryLabelColor and setEntryLabelTextSize.
                drawLines(canvas, new String[]{entry.getLabel(), valueText}, x, y, mData.getValueTextColor(), size);
            } else if (mDrawEntryLabels) {
                drawLines(canvas, new String[]{entry.getLabel()}, x, y, mData.getValueTextColor(), size);
            } else {
                drawLines(canvas, new String[]{valueText}, x, y, mData.getValueTextColor(), size);
            }
        }
    }

    /** Lines of text centred on (x, y). */
    private void drawLines(Canvas canvas, String[] lines, float x, float y, int color, float size) {
        mPaint.setColor(color);
        mPaint.setTextSize(size);
        mPaint.setTextAlign(Paint.Align.CENTER);
        float lineHeight = mPaint.getFontSpacing();
        float baseline = y - lineHeight * (lines.length - 1) / 2 - (mPaint.ascent() + mPaint.descent()) / 2;
        for (String line : lines) {
            canvas.drawText(line == null ? "" : line, x, baseline, mPaint);
            baseline += lineHeight;
        }
    }

    /** One centred row under the pie: a colour box and the label of each slice. */
    private void drawLegend(Canvas canvas) {
        // The legend is always one centred row under the pie, with no wrapping. MPAndroidChart
        // places the legend and lays it out according to the Legend's settings.
        List<PieEntry> entries = mData.getDataSet().getEntries();
        mPaint.setTextSize(sp(11));
        mPaint.setTextAlign(Paint.Align.LEFT);
        float box = dp(8);
        float gap = dp(6);
        float width = 0;
        for (PieEntry entry : entries) {
            width += box + gap / 2 + mPaint.measureText(entry.getLabel() == null ? "" : entry.getLabel()) + gap;
        }
        float x = (getWidth() - width) / 2;
        float y = getHeight() - getPaddingBottom() - legendHeight() / 2;
        for (int i = 0; i < entries.size(); i++) {
            String label = entries.get(i).getLabel() == null ? "" : entries.get(i).getLabel();
            mPaint.setColor(mData.getDataSet().getColor(i));
            canvas.drawRect(x, y - box / 2, x + box, y + box / 2, mPaint);
            x += box + gap / 2;
            mPaint.setColor(Color.DKGRAY);
            canvas.drawText(label, x, y - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
            x += mPaint.measureText(label) + gap;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mData == null) {
            return super.onTouchEvent(ev);
        }
        measurePie();
        float angle = angleOf(ev.getX(), ev.getY());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastAngle = angle;
                mDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(ev.getX() - mDownX, ev.getY() - mDownY) > mTouchSlop) {
                    mDragged = true;
                }
                if (mDragged && mRotationEnabled) {
                    mRotationAngle += angle - mLastAngle;
                    mLastAngle = angle;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!mDragged) {
                    performClick();
                    tap(ev.getX(), ev.getY());
                }
                break;
        }
        return true;
    }

    private float angleOf(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - mCenterY, x - mCenterX));
    }

    /** Selects the slice under (x, y), or clears the selection when there is none or it is already selected. */
    private void tap(float x, float y) {
        if (!mHighlightPerTap) {
            return;
        }
        int index = -1;
        float total = total();
        double distance = Math.hypot(x - mCenterX, y - mCenterY);
        boolean onRing = distance <= mRadius && !(mDrawHole && distance < mRadius * mHoleRadius / 100);
        if (onRing && total > 0) {
            float angle = ((angleOf(x, y) - mRotationAngle) % 360 + 360) % 360;
            List<PieEntry> entries = mData.getDataSet().getEntries();
            float end = 0;
            for (int i = 0; i < entries.size() && index < 0; i++) {
                end += entries.get(i).getY() / total * 360f;
                if (angle < end) {
                    index = i;
                }
            }
        }
        if (index < 0 || index == mHighlighted) {
            mHighlighted = -1;
            invalidate();
            if (mListener != null) {
                mListener.onNothingSelected();
            }
        } else {
            mHighlighted = index;
            invalidate();
            if (mListener != null) {
                mListener.onValueSelected(mData.getDataSet().getEntries().get(index), new Highlight(index));
            }
        }
    }

    private float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private float sp(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
}
