/*
 * Builds a rounded two-colour gradient background from colour strings that darkens while pressed.
 * The context overload returns null when both colours are empty and otherwise hands a 20 dp
 * radius, converted to pixels, to the three-argument overload, which assembles the
 * StateListDrawable.
 */
package com.wk.nhjk.app.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;

public class DrawableUtils {

    public static Drawable getDrawable(Context context, final String startColor, final String endColor) {
        // Null comes back only when both colours are empty; if just one is empty, it still reaches
        // Color.parseColor below, so whenever either is given, both must be parseable colour
        // strings.
        if (TextUtils.isEmpty(startColor) && TextUtils.isEmpty(endColor)) {
            return null;
        } else {
            return getDrawable(startColor, endColor, DisplayUtils.dp2px(context, 20));
        }
    }

    /**
     * cornerRadius is in pixels. Both colours go through Color.parseColor, which accepts forms
     * such as "#RRGGBB" and "#AARRGGBB" and throws on anything it can't parse.
     */
    public static Drawable getDrawable(final String startColor, final String endColor, int cornerRadius) {
        GradientDrawable gradientDrawableMain = new GradientDrawable();
        //代表矩形渐变色
        gradientDrawableMain.setColors(new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
        //设置渐变色的方向为线性渐变
        gradientDrawableMain.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        //设置颜色渐变的半径和中心点
        gradientDrawableMain.setGradientRadius(20);
        gradientDrawableMain.setGradientCenter(0, 0);
        //设置一个矩形
        gradientDrawableMain.setShape(GradientDrawable.RECTANGLE);
        //矩形的圆角半径
        gradientDrawableMain.setCornerRadius(cornerRadius);
        //渐变色的方向设置
        gradientDrawableMain.setOrientation(GradientDrawable.Orientation.TL_BR);
        //矩形点击时的颜色
        GradientDrawable gradientDrawablePress = new GradientDrawable();
        // The press layer is black at alpha 0x30 (48 of 255, about 19% opacity) stacked over the
        // gradient, so the button darkens when pressed; it gets the same radius so its corners
        // line up with the gradient's.
        gradientDrawablePress.setColor(Color.parseColor("#30000000"));
        gradientDrawablePress.setCornerRadius(cornerRadius);
        //控件按下的样式
        Drawable[] drawables = {gradientDrawableMain, gradientDrawablePress};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        //添加一个点击时的叠加涂层
        StateListDrawable stateListDrawable = new StateListDrawable();
        // States are matched in the order added, and the empty state set matches every state, so
        // the pressed entry must be added first; in the reverse order the pressed layer would
        // never show.
        stateListDrawable.addState(
                new int[]{android.R.attr.state_pressed},
                layerDrawable
        );
        //控件默认的样式
        stateListDrawable.addState(
                new int[]{},
                gradientDrawableMain
        );
        return stateListDrawable;
    }
}
