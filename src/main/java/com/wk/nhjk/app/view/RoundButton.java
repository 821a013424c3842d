/*
 * Gives the button a pressed effect by replacing its background with a state list that draws a
 * translucent dark layer over the normal look while pressed. The constructors first read an
 * optional corner radius from the XML attributes. They then look at the background the superclass
 * already applied. A solid colour is rebuilt as a rounded rectangle, and a bitmap is kept as it
 * is. Any other background is left unchanged.
 */
package com.wk.nhjk.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.wk.nhjk.app.R;

public class RoundButton extends Button {
    /**
     * Used for both the rounded colour shape and the pressed overlay, so it must be set before
     * either is built.
     */
    private float cornerRadius = 10.0f;

    public RoundButton(Context context) {
        super(context);
        initView(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * The attributes are read before the background is inspected, so the rebuilt drawables pick up
     * the XML radius rather than the default.
     */
    private void initView(Context context, AttributeSet attrs) {
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundButton);
            // 10 pixels when there are no attrs or the attribute is absent.
            cornerRadius = typedArray.getFloat(R.styleable.RoundButton_cornerRadius, 10.0f);

        }
        // getBackground() here is whatever the superclass constructor applied from the XML or the
        // style.
        if (getBackground() instanceof ColorDrawable) {
            setbackgroudBycolor(((ColorDrawable) getBackground()).getColor());
        } else if (getBackground() instanceof BitmapDrawable) {
            setBackgroudByImage((BitmapDrawable) getBackground());

        } else if (getBackground() instanceof StateListDrawable) {
            StateListDrawable stateListDrawable = (StateListDrawable) getBackground();
        }
    }


    // Pressed state draws a translucent dark layer over the normal background.
    private void setBackgroudByImage(BitmapDrawable normalDrawable) {
        GradientDrawable selectorColor = new GradientDrawable();
        // ARGB black at alpha 0x31 (49 of 255, about 19% opacity), so the normal background stays
        // visible underneath.
        selectorColor.setColor(Color.parseColor("#31000000"));
        selectorColor.setShape(GradientDrawable.RECTANGLE);
        selectorColor.setCornerRadius(cornerRadius);
        // LayerDrawable draws later layers on top, so the overlay covers the bitmap; only the
        // overlay has rounded corners.
        Drawable[] selectorColors = new Drawable[]{normalDrawable, selectorColor};
        LayerDrawable selectorLayer = new LayerDrawable(selectorColors);
        StateListDrawable selectorDrawable = new StateListDrawable();
        // StateListDrawable uses the first state that matches, and the empty set matches every
        // state, so the pressed entry must be added first or it would never show.
        selectorDrawable.addState(new int[]{android.R.attr.state_pressed}, selectorLayer);
        selectorDrawable.addState(new int[]{}, normalDrawable);
        setBackground(selectorDrawable);
    }


    /**
     * colorID is an ARGB colour value taken from ColorDrawable.getColor(), not a resource id.
     */
    private void setbackgroudBycolor(int colorID) {
        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setColor(colorID);
        normalDrawable.setShape(GradientDrawable.RECTANGLE);
        normalDrawable.setCornerRadius(cornerRadius);
        GradientDrawable selectorColor = new GradientDrawable();
        selectorColor.setColor(Color.parseColor("#31000000"));
        selectorColor.setShape(GradientDrawable.RECTANGLE);
        selectorColor.setCornerRadius(cornerRadius);
        Drawable[] selectorColors = new Drawable[]{normalDrawable, selectorColor};
        LayerDrawable selectorLayer = new LayerDrawable(selectorColors);
        StateListDrawable selectorDrawable = new StateListDrawable();
        selectorDrawable.addState(new int[]{android.R.attr.state_pressed}, selectorLayer);
        selectorDrawable.addState(new int[]{}, normalDrawable);
        setBackground(selectorDrawable);
    }

}
