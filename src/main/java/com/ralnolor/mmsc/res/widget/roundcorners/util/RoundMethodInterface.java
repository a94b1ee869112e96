package com.ralnolor.mmsc.res.widget.roundcorners.util;

/**
 * The round-corner setters every RC view offers; all values are in px.
 */
public interface RoundMethodInterface {

    /**
     * 全圆角
     */
    void setRadius(float radius);

    /**
     * 普通圆角，顺时针：左上、右上、右下、左下
     */
    void setRadius(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius);

    /**
     * 半圆：左边
     */
    void setRadiusLeft(float radius);

    /**
     * 半圆：右边
     */
    void setRadiusRight(float radius);

    /**
     * 半圆：上边
     */
    void setRadiusTop(float radius);

    /**
     * 半圆：下边
     */
    void setRadiusBottom(float radius);

    void setRadiusTopLeft(float radius);

    void setRadiusTopRight(float radius);

    void setRadiusBottomLeft(float radius);

    void setRadiusBottomRight(float radius);

    /**
     * 描边宽度
     */
    void setStrokeWidth(float strokeWidth);

    /**
     * 描边颜色
     */
    void setStrokeColor(int strokeColor);

    /**
     * 描边宽度 和 颜色
     */
    void setStrokeWidthColor(float strokeWidth, int strokeColor);
}
