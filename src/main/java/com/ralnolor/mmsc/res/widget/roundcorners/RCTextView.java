/*
 * Makes an AppCompatTextView with rounded corners and an optional stroke by delegating to one
 * RoundHelper. Construction passes the helper the attributes, onSizeChanged keeps it informed of
 * the current bounds, and draw places the text rendering between preDraw and drawPath. All radius
 * and stroke setters simply forward to the helper, which holds the state.
 */
package com.ralnolor.mmsc.res.widget.roundcorners;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralnolor.mmsc.res.widget.roundcorners.util.RoundHelper;
import com.ralnolor.mmsc.res.widget.roundcorners.util.RoundMethodInterface;

/**
 * 圆角的TextView
 */
public class RCTextView extends AppCompatTextView implements RoundMethodInterface {

    /**
     * Field initializers run right after super(...) returns, so the helper already exists when the
     * constructor body calls init.
     */
    private final RoundHelper mHelper = new RoundHelper();

    public RCTextView(Context context) {
        this(context, null);
    }

    public RCTextView(Context context, AttributeSet attrs) {
        // Uses the platform textViewStyle as the default style, so the view gets the normal text
        // appearance from the theme when it is inflated from XML.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RCTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Called only after super has finished, so the TextView is fully set up before the helper
        // receives it and the attributes.
        mHelper.init(context, attrs, this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Keeps the helper in step with the laid-out width and height after the superclass has
        // handled the change.
        mHelper.onSizeChanged(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        // preDraw must come before super.draw and drawPath after it. If they were swapped, the
        // text and background would cover whatever drawPath paints.
        mHelper.preDraw(canvas);
        super.draw(canvas);
        mHelper.drawPath(canvas);
    }


    // setter部分

    /**
     * 设置圆角矩形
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
