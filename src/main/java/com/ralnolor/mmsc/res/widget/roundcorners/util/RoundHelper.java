package com.ralnolor.mmsc.res.widget.roundcorners.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ralnolor.mmsc.res.R;

/**
 * Round corners and an optional stroke for any view. The view calls init from its constructor,
 * onSizeChanged from its own, and wraps its drawing in preDraw and drawPath: everything drawn in
 * between (background, content, children) is clipped to the rounded rectangle, and the stroke is
 * drawn over it along the edge.
 * <p>
 * XML attributes (R.styleable.RoundCorner): rc_radius, rc_radius_top_left, rc_radius_top_right,
 * rc_radius_bottom_left, rc_radius_bottom_right (dimension; a corner's own value wins over
 * rc_radius), rc_stroke_width (dimension), rc_stroke_color (color).
 */
public class RoundHelper {

    private View mView;
    private int mWidth;
    private int mHeight;

    private float mTopLeftRadius;
    private float mTopRightRadius;
    private float mBottomRightRadius;
    private float mBottomLeftRadius;

    private float mStrokeWidth;
    private int mStrokeColor = Color.TRANSPARENT;

    private final RectF mRectF = new RectF();
    private final Path mClipPath = new Path();
    private final Path mStrokePath = new Path();
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void init(Context context, AttributeSet attrs, View view) {
        mView = view;
        // A ViewGroup without background skips draw() and only dispatches to its children, which
        // would bypass preDraw and drawPath.
        view.setWillNotDraw(false);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundCorner);
        float radius = ta.getDimension(R.styleable.RoundCorner_rc_radius, 0);
        mTopLeftRadius = ta.getDimension(R.styleable.RoundCorner_rc_radius_top_left, radius);
        mTopRightRadius = ta.getDimension(R.styleable.RoundCorner_rc_radius_top_right, radius);
        mBottomRightRadius = ta.getDimension(R.styleable.RoundCorner_rc_radius_bottom_right, radius);
        mBottomLeftRadius = ta.getDimension(R.styleable.RoundCorner_rc_radius_bottom_left, radius);
        mStrokeWidth = ta.getDimension(R.styleable.RoundCorner_rc_stroke_width, 0);
        mStrokeColor = ta.getColor(R.styleable.RoundCorner_rc_stroke_color, Color.TRANSPARENT);
        ta.recycle();
        mStrokePaint.setStyle(Paint.Style.STROKE);
    }

    public void onSizeChanged(int width, int height) {
        mWidth = width;
        mHeight = height;
        updatePath();
    }

    /**
     * Call before the view draws; drawPath must follow, as it restores the canvas.
     */
    public void preDraw(Canvas canvas) {
        canvas.save();
        if (hasRadius()) {
            canvas.clipPath(mClipPath);
        }
    }

    /**
     * Call after the view has drawn.
     */
    public void drawPath(Canvas canvas) {
        canvas.restore();
        if (mStrokeWidth > 0 && Color.alpha(mStrokeColor) != 0) {
            mStrokePaint.setStrokeWidth(mStrokeWidth);
            mStrokePaint.setColor(mStrokeColor);
            canvas.drawPath(mStrokePath, mStrokePaint);
        }
    }

    private boolean hasRadius() {
        return mTopLeftRadius > 0 || mTopRightRadius > 0 || mBottomRightRadius > 0 || mBottomLeftRadius > 0;
    }

    private void updatePath() {
        mClipPath.reset();
        mStrokePath.reset();
        if (mWidth <= 0 || mHeight <= 0) {
            return;
        }
        mRectF.set(0, 0, mWidth, mHeight);
        // Radii too large for the size are scaled down together, so a radius of half the height
        // gives exact semicircles.
        mClipPath.addRoundRect(mRectF, radii(0), Path.Direction.CW);
        // The stroke is centred on a line half its width inside the edge, so all of it shows.
        float half = mStrokeWidth / 2f;
        mRectF.set(half, half, mWidth - half, mHeight - half);
        mStrokePath.addRoundRect(mRectF, radii(half), Path.Direction.CW);
    }

    private float[] radii(float inset) {
        float tl = Math.max(0, mTopLeftRadius - inset);
        float tr = Math.max(0, mTopRightRadius - inset);
        float br = Math.max(0, mBottomRightRadius - inset);
        float bl = Math.max(0, mBottomLeftRadius - inset);
        return new float[]{tl, tl, tr, tr, br, br, bl, bl};
    }

    private void update() {
        updatePath();
        if (mView != null) {
            mView.invalidate();
        }
    }

    public void setRadius(float radius) {
        setRadius(radius, radius, radius, radius);
    }

    public void setRadius(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        mTopLeftRadius = topLeftRadius;
        mTopRightRadius = topRightRadius;
        mBottomRightRadius = bottomRightRadius;
        mBottomLeftRadius = bottomLeftRadius;
        update();
    }

    public void setRadiusLeft(float radius) {
        mTopLeftRadius = radius;
        mBottomLeftRadius = radius;
        update();
    }

    public void setRadiusRight(float radius) {
        mTopRightRadius = radius;
        mBottomRightRadius = radius;
        update();
    }

    public void setRadiusTop(float radius) {
        mTopLeftRadius = radius;
        mTopRightRadius = radius;
        update();
    }

    public void setRadiusBottom(float radius) {
        mBottomLeftRadius = radius;
        mBottomRightRadius = radius;
        update();
    }

    public void setRadiusTopLeft(float radius) {
        mTopLeftRadius = radius;
        update();
    }

    public void setRadiusTopRight(float radius) {
        mTopRightRadius = radius;
        update();
    }

    public void setRadiusBottomLeft(float radius) {
        mBottomLeftRadius = radius;
        update();
    }

    public void setRadiusBottomRight(float radius) {
        mBottomRightRadius = radius;
        update();
    }

    public void setStrokeWidth(float strokeWidth) {
        mStrokeWidth = strokeWidth;
        update();
    }

    public void setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
        update();
    }

    public void setStrokeWidthColor(float strokeWidth, int strokeColor) {
        mStrokeWidth = strokeWidth;
        mStrokeColor = strokeColor;
        update();
    }
}
