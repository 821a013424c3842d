/*
 * A TextView subclass with no added behavior. Its constructors forward to TextView's, so it can be
 * created in code or inflated from XML, with or without a style attribute.
 */
package com.wk.nhjk.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 协议弹窗的正文文本（可点击的链接由调用方设置 MovementMethod）。
 */
public class AdjustTextView extends TextView {

    public AdjustTextView(Context context) {
        super(context);
    }

    public AdjustTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
