/*
 * A WebView with a thin horizontal progress bar over its top edge, which also forwards page titles
 * to an optional TextView. All three constructors call init, which builds the hidden bar and
 * installs both clients. The chrome client shows and advances the bar while a page loads and hides
 * it when loading finishes. It also writes each received title to whatever TextView setTvTitle
 * last supplied. setEmptyContent swaps the page for a local placeholder.
 */
package com.wk.nhjk.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 顶部带横向进度条的 WebView；页面标题写入 setTvTitle 传入的 TextView。
 */
public class ProgressWebView extends WebView {

    private ProgressBar progressBar;
    private TextView tvTitle;

    public ProgressWebView(Context context) {
        super(context);
        init(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // The height is 3 dp converted to pixels and truncated, so a density of 2.75 gives 8.25,
        // which becomes 8 px.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        // WebView 是 AbsoluteLayout，进度条放在左上角 (0, 0)
        progressBar.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        progressBar.setVisibility(View.GONE);
        // The bar is added as a child of the WebView and starts hidden; only onProgressChanged
        // makes it visible.
        addView(progressBar);

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        // 链接在本页面内打开，返回键可逐级后退
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The progress runs from 0 to 100 to match setMax(100). A finished load hides the
                // bar rather than leaving it full, and any later value below 100 shows it again.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title that arrives before setTvTitle is called is dropped, not kept for later.
                if (tvTitle != null) {
                    tvTitle.setText(title);
                }
                super.onReceivedTitle(view, title);
            }
        });
    }

    public void setTvTitle(TextView tvTitle) {
        this.tvTitle = tvTitle;
    }

    /**
     * 没有链接时显示空内容提示。
     */
    public void setEmptyContent() {
        // The bar is hidden directly here, because an earlier load may have left it visible.
        progressBar.setVisibility(View.GONE);
        // The inline page uses flexbox to centre the grey placeholder text within the full
        // viewport height.
        loadDataWithBaseURL(null,
                "<html><body style=\"margin:0;display:flex;align-items:center;justify-content:center;height:100vh;color:#888888;font-size:16px;\">暂无内容</body></html>",
                "text/html", "utf-8", null);
    }
}
