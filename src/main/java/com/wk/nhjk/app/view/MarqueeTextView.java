/*
 * Single-line text view that scrolls its text as a marquee with no repeat limit; all three
 * constructors run the same setup, so views built from XML or in code behave alike.
 */
package com.wk.nhjk.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 单行跑马灯文本：获得焦点或被选中时滚动显示，调用方用 requestFocus() 启动。
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        super(context);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1：无限循环滚动
        setMarqueeRepeatLimit(-1);
        // Both focus flags are needed for requestFocus() to succeed on a touch screen; without
        // them the marquee only runs while the view is selected.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }
}
