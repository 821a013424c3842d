package com.wk.nhjk.app.web;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.wk.nhjk.app.Backend;
import com.wk.nhjk.app.R;
import com.wk.nhjk.app.api.response.APPResponse;
import com.wk.nhjk.app.api.response.LinkParams;
import com.wk.nhjk.app.manager.FunctionManager;
import com.wk.nhjk.app.ui.activity.WebviewActivity;
import com.wk.nhjk.app.view.ProgressWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The in-app web page (WebviewActivity with ProgressWebView).
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private String page;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        page = Backend.url + "files/page.html";
    }

    @Test
    public void webTile_opensPageWithTitleBar_closeButtonCloses() {
        // an H5 tile that opens in the app, tapped as the home screen's adapter does
        ReflectionHelpers.setStaticField(FunctionManager.class, "timeMillis", 0L);
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        APPResponse.APP tile = new APPResponse.APP();
        tile.setAppName("天气");
        tile.setLinkType(7);
        LinkParams params = new LinkParams();
        params.setH5Url(page);
        params.setBrowser(1);
        tile.setLinkParams(params);
        FunctionManager.get().jumpAPP(home, tile);
        Intent opened = shadowOf(home).getNextStartedActivity();

        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, opened).setup().get();
        ProgressWebView view = web.findViewById(R.id.nanhai_default_web);
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.findViewById(R.id.nanhai_default_web_title_layout).getVisibility());
        view.getWebChromeClient().onReceivedTitle(view, "示例网页");
        assertEquals("示例网页", ((TextView) web.findViewById(R.id.nanhai_default_web_title)).getText().toString());

        web.findViewById(R.id.nanhai_default_web_close).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void backWalksHistoryThenCloses_progressBarFollowsLoading() {
        WebviewActivity web = open(new Intent().putExtra("url", page).putExtra("show_title", true));
        ProgressWebView view = web.findViewById(R.id.nanhai_default_web);
        View progress = view.getChildAt(0);
        view.getWebChromeClient().onProgressChanged(view, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        view.getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(View.GONE, progress.getVisibility());

        // the user went from the page to a second one
        ShadowWebView shadow = shadowOf(view);
        shadow.pushEntryToHistory(page);
        shadow.pushEntryToHistory(Backend.url + "files/privacy.html");
        View back = web.findViewById(R.id.nanhai_default_web_back);
        back.performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(web.isFinishing());
        back.performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(web.isFinishing());
    }

    @Test
    public void withoutUrl_emptyState_noTitleBarUnlessAsked() {
        WebviewActivity web = open(new Intent());
        ProgressWebView view = web.findViewById(R.id.nanhai_default_web);
        assertNull(shadowOf(view).getLastLoadedUrl());
        assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains("暂无内容"));
        assertEquals(View.GONE, web.findViewById(R.id.nanhai_default_web_title_layout).getVisibility());

        web = open(new Intent().putExtra("url", "").putExtra("show_title", true));
        assertTrue(shadowOf((ProgressWebView) web.findViewById(R.id.nanhai_default_web)).getLastLoadDataWithBaseURL().data.contains("暂无内容"));
        assertEquals(View.VISIBLE, web.findViewById(R.id.nanhai_default_web_title_layout).getVisibility());
    }

    private static WebviewActivity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class).putExtras(extras);
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return web;
    }
}
