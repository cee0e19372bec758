/*
 * One matrix holds both the fitted placement and every zoom and pan after it, and scale tracks the
 * zoom relative to the fitted size. Each touch event goes to both detectors: the scale detector
 * changes scale and the matrix, the gesture detector pans and reports taps. fit() rebuilds the
 * matrix and resets scale whenever the drawable or the view size changes, so any zoom and pan is
 * lost then.
 */
package com.talviren.ttzclib.module.recharge.mycustomview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that fits the view, zooms with two fingers (1x to 4x) and pans with one. A tap outside
 * the picture goes to the ClickOutListner.
 */
public class ZoomImageView extends ImageView {
    private final Matrix matrix = new Matrix();
    private float scale = 1f;
    private ClickOutListner clickOutListner;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the new total zoom to 1..4 and turns it back into a step: at scale 3.5
                // with a gesture factor of 1.5, 5.25 clamps to 4, the step is 4 / 3.5 ≈ 1.143, and
                // scale ends at exactly 4.
                float factor = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor())) / scale;
                scale *= factor;
                // Scaling about the focus point keeps the spot between the fingers in place.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // The scroll distances are the previous position minus the current one, so they
                // are negated to move the picture with the finger; the pan is not bounded.
                matrix.postTranslate(-dx, -dy);
                setImageMatrix(matrix);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF bounds = imageBounds();
                // With no drawable every tap counts as outside.
                if (clickOutListner != null && (bounds == null || !bounds.contains(e.getX(), e.getY()))) {
                    clickOutListner.clickOut();
                }
                return true;
            }
        });
    }

    public void setOnClickOutListner(ClickOutListner clickOutListner) {
        this.clickOutListner = clickOutListner;
    }

    /** Where the picture is drawn now, or null while there is none. */
    private RectF imageBounds() {
        Drawable d = getDrawable();
        if (d == null) return null;
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** Centres the picture at the largest size that fits the view. */
    private void fit() {
        Drawable d = getDrawable();
        // Before layout the width is 0; onSizeChanged runs fit() again once the view has a size.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return;
        matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // setRectToRect replaced the whole matrix, so the zoom is back at the fitted size.
        scale = 1f;
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the rest of each gesture coming to this view.
        return true;
    }

    public interface ClickOutListner {
        void clickOut();
    }
}
