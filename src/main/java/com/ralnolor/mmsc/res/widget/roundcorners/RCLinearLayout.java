package com.ralnolor.mmsc.res.widget.roundcorners;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ralnolor.mmsc.res.widget.roundcorners.util.RoundHelper;
import com.ralnolor.mmsc.res.widget.roundcorners.util.RoundMethodInterface;

/**
 * 圆角的LinearLayout: its background and children are all drawn inside the rounded corners.
 */
public class RCLinearLayout extends LinearLayout implements RoundMethodInterface {

    /**
     * All radius and stroke settings live in this helper. The setters only forward to it.
     */
    private final RoundHelper mHelper = new RoundHelper();

    public RCLinearLayout(Context context) {
        this(context, null);
    }

    public RCLinearLayout(Context context, AttributeSet attrs) {
        // Chains to the three-argument constructor so that helper init happens in one place only; 0
        // means no default style.
        this(context, attrs, 0);
    }

    public RCLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs after the LinearLayout constructor has finished, so attrs and this view are ready for
        // the helper.
        mHelper.init(context, attrs, this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // The helper needs the current width and height before the next draw. Keep this call after
        // super.
        mHelper.onSizeChanged(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        // preDraw, then LinearLayout.draw (background and children), then drawPath, so the children
        // are clipped too and the stroke lies over them.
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
        // The corners go clockwise starting at the top-left. Values are in px.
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
