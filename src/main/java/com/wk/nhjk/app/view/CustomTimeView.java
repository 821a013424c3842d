/*
 * TextView that shows the current HH:mm time, set once on construction. While the view is
 * attached, a self-posting Runnable updates the text at each minute boundary. Attaching restarts
 * that Runnable and detaching cancels it.
 */
package com.wk.nhjk.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 显示当前时间（HH:mm），挂在窗口上时每到整分钟刷新一次。
 */
public class CustomTimeView extends TextView {

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            updateTime();
            long now = System.currentTimeMillis();
            // 下一个整分钟再刷新
            postDelayed(this, 60 * 1000L - now % (60 * 1000L));
        }
    };

    public CustomTimeView(Context context) {
        super(context);
        updateTime();
    }

    public CustomTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateTime();
    }

    public CustomTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateTime();
    }

    private void updateTime() {
        setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing any pending run first stops a second chain from starting if the view is
        // attached again.
        removeCallbacks(ticker);
        ticker.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }
}
