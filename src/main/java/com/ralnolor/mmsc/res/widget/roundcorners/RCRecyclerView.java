/*
 * Makes a RecyclerView whose rounding and stroke are handled by one RoundHelper. The constructor
 * hands the helper the XML attributes and the view, size changes are forwarded to it, and every
 * draw is wrapped between its preDraw and drawPath calls. The setters only pass their pixel values
 * on to the same helper, so all corner and stroke state lives in the helper rather than in the
 * view.
 */
package com.ralnolor.mmsc.res.widget.roundcorners;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnolor.mmsc.res.widget.roundcorners.util.RoundHelper;
import com.ralnolor.mmsc.res.widget.roundcorners.util.RoundMethodInterface;

/**
 * 圆角的RecyclerView
 */
public class RCRecyclerView extends RecyclerView implements RoundMethodInterface {

    /**
     * Holds all corner radii and stroke settings for this view. Because it is final and created
     * with the view, init, onSizeChanged, draw and the setters always reach the same instance.
     */
    private final RoundHelper mHelper = new RoundHelper();

    public RCRecyclerView(Context context) {
        this(context, null);
    }

    public RCRecyclerView(Context context, AttributeSet attrs) {
        // Passes -1 rather than a theme attribute as the default style.
        this(context, attrs, -1);
    }

    public RCRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs only after super has finished, so the view is fully constructed before the helper
        // is given it and its attributes.
        mHelper.init(context, attrs, this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Forwards the new width and height after the framework has recorded them, so the helper
        // works from the current bounds on the next draw.
        mHelper.onSizeChanged(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        // Order matters here: preDraw acts on the canvas before the list and its children are
        // drawn, and drawPath runs after, so whatever drawPath paints sits on top of the scrolled
        // content.
        mHelper.preDraw(canvas);
        super.draw(canvas);
        mHelper.drawPath(canvas);
    }

    // setter部分

    /**
     * 全圆角
     *
     * @param radius 半径
     */
    @Override
    public void setRadius(float radius) {
        mHelper.setRadius(radius);
    }

    /**
     * 普通圆角（参数单位：px）
     */
    @Override
    public void setRadius(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        mHelper.setRadius(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
    }

    /**
     * 半圆：左边
     *
     * @param radius 半径
     */
    @Override
    public void setRadiusLeft(float radius) {
        mHelper.setRadiusLeft(radius);
    }

    /**
     * 半圆：右边
     *
     * @param radius 半径
     */
    @Override
    public void setRadiusRight(float radius) {
        mHelper.setRadiusRight(radius);
    }

    /**
     * 半圆：上边
     *
     * @param radius 半径
     */
    @Override
    public void setRadiusTop(float radius) {
        mHelper.setRadiusTop(radius);
    }

    /**
     * 半圆：下边
     *
     * @param radius 半径
     */
    @Override
    public void setRadiusBottom(float radius) {
        mHelper.setRadiusBottom(radius);
    }

    /**
     * 单个圆角：左上角
     *
     * @param radius 半径
     */
    @Override
    public void setRadiusTopLeft(float radius) {
        mHelper.setRadiusTopLeft(radius);
    }

    /**
     * 单个圆角：右上角
     *
     * @param radius 半径
     */
    @Override
    public void setRadiusTopRight(float radius) {
        mHelper.setRadiusTopRight(radius);
    }

    /**
     * 单个圆角：左下角
     *
     * @param radius 半径
     */
    @Override
    public void setRadiusBottomLeft(float radius) {
        mHelper.setRadiusBottomLeft(radius);
    }

    /**
     * 单个圆角：右下角
     *
     * @param radius 半径
     */
    @Override
    public void setRadiusBottomRight(float radius) {
        mHelper.setRadiusBottomRight(radius);
    }

    /**
     * 描边宽度
     */
    @Override
    public void setStrokeWidth(float strokeWidth) {
        mHelper.setStrokeWidth(strokeWidth);
    }

    /**
     * 描边颜色
     */
    @Override
    public void setStrokeColor(int strokeColor) {
        mHelper.setStrokeColor(strokeColor);
    }

    /**
     * 描边宽度 和 颜色
     */
    @Override
    public void setStrokeWidthColor(float strokeWidth, int strokeColor) {
        mHelper.setStrokeWidthColor(strokeWidth, strokeColor);
    }
}
