/*
 * TextView that turns on inter-word justification from Android 8.0, where setJustificationMode
 * exists; on older versions it renders as an ordinary text view. Every constructor calls init.
 */
package com.wk.nhjk.app.view;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 两端对齐的文本（Android 8.0 起由系统排版，之前的版本按普通文本显示）。
 */
public class JustifyTextView extends TextView {

    public JustifyTextView(Context context) {
        super(context);
        init();
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Guarded because setJustificationMode is missing on earlier versions, where calling it
        // would throw NoSuchMethodError.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
    }
}
