/*
 * Robolectric tests of the weather header on the home screen. They go from the launcher through
 * the splash, feed location fixes through the shadow LocationManager, turn those fixes into a city
 * with the CityGeocoder shadow, and then check the weather text, icon, notice line, banner ad and
 * the header's taps. setUp enables only the network provider and installs the weather and calendar
 * packages, so fixes and taps have somewhere to go. moveTo sets CityGeocoder.city before it
 * simulates a fix, so the geocoder answers with that city. openHome(int) writes the ad flag into
 * the static Constants.WEATHER_AD before the home starts.
 */
package com.wk.nhjk.app.home;

import static com.wk.nhjk.app.Backend.idle;
import static com.wk.nhjk.app.Backend.install;
import static com.wk.nhjk.app.Backend.text;
import static com.wk.nhjk.app.Backend.topDialog;
import static com.wk.nhjk.app.home.HomeTest.click;
import static com.wk.nhjk.app.home.HomeTest.open;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.AlarmClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wk.nhjk.app.Backend;
import com.wk.nhjk.app.R;
import com.wk.nhjk.app.api.response.InitConfigResponse;
import com.wk.nhjk.app.local.LocalApi;
import com.wk.nhjk.app.manager.AppManager;
import com.wk.nhjk.app.manager.Constants;
import com.wk.nhjk.app.ui.activity.MainActivity;
import com.wk.nhjk.app.ui.activity.SplashActivity;
import com.wk.nhjk.app.ui.activity.WebviewActivity;
import com.wk.nhjk.app.ui.dialog.WarnCommonTipsDialog;
import com.wk.nhjk.app.ui.view.WeatherView;
import com.wk.nhjk.app.ui.view.WeatherViewWithAd;
import com.wk.nhjk.app.utils.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The weather header on the first desktop page (WeatherViewWithAd2): location -> city -> weather, notice line, ad.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeatherTest.CityGeocoder.class,
        qualifiers = "w400dp-h760dp")
public class WeatherTest {
    /**
     * The two location permissions are granted together by the tests, and the header's prompt asks
     * for exactly these two; one test asserts the length is 2.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Milliseconds in an hour, used to back-date the last location prompt by 73 hours, past the
     * 72-hour window.
     */
    private static final long HOUR = 3600 * 1000L;

    /** The platform geocoder of this host finds no address; this one answers with the city the test sets. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * This value is read on every getFromLocation call and ignores the coordinates; moveTo
         * sets it just before each simulated fix.
         */
        static String city;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Both the admin area and the locality carry the city, so either field the app reads
            // gives the same name. A single address is always returned, whatever maxResults is.
            Address address = new Address(Locale.CHINA);
            address.setAdminArea(city);
            address.setLocality(city);
            return Collections.singletonList(address);
        }
    }

    @Before
    public void setUp() throws Exception {
        HomeTest.freshProcess();
        // Network is on and GPS is off, which matches moveTo building its fixes for
        // NETWORK_PROVIDER.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Installing these packages gives the weather and date taps an app to start; the tests
        // assert these exact package names.
        install("com.miui.weather2", null);
        install("com.android.calendar", null);
    }

    @After
    public void tearDown() {
        HomeTest.closeAll();
    }

    @Test
    public void launcherToHome_headerShowsDateWeatherNoticeAndAd() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // Records an external-permission request time of now before the splash is built.
        LocalApi.getInstance().setLastApplyExternalPermissionTime(System.currentTimeMillis());
        // The package manager's launch intent starts SplashActivity exactly as the launcher would.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // Registering the controller in HomeTest.opened lets closeAll in tearDown close the splash
        // as well.
        HomeTest.opened.add(splash);
        TextView skip = splash.get().findViewById(R.id.splash_countdown);
        // The countdown text appears asynchronously, and skip is tapped only once it is showing.
        Backend.waitFor(() -> skip.getText().length() > 0);
        skip.performClick();
        // The intent started by skip is used to build MainActivity, so the home screen receives
        // whatever extras the splash put on it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        HomeTest.opened.add(controller);
        MainActivity home = controller.get();
        // The header's views are not present right after setup, so the test polls until the
        // weather description exists.
        Backend.waitFor(() -> home.findViewById(R.id.current_weather_desc) != null);

        assertEquals(DateUtil.getSysDate_MD() + " " + DateUtil.getWeek(), text(home, R.id.current_date));
        // No weather is shown until a fix arrives; here the geocoder resolves the fix to the city
        // passed in.
        moveTo("上海市", 31.23, 121.47);
        Backend.waitFor(() -> text(home, R.id.current_weather_desc).equals("小雨 21°"));
        assertEquals(R.drawable.nanhai_tq_icon_1004, icon(home));
        Backend.waitFor(() -> text(home, R.id.weather_notice_tv).equals("欢迎使用，点击查看今日天气。"));
        // weather.flag 3 from the init config: the custom ad of resource type 2
        ViewGroup banner = home.findViewById(R.id.weather_banner_container);
        Backend.waitFor(() -> banner.getChildCount() == 1);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Tapping the notice line opens the served page in WebviewActivity, just as the popup
        // notice does.
        home.findViewById(R.id.weather_notice_tv).performClick();
        Intent web = nextStarted();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Backend.url + "files/page.html", web.getStringExtra("url"));
    }

    @Test
    public void weatherIcon_byTypeWithFallback() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        MainActivity home = openHome();
        moveTo("北京市", 39.90, 116.40);
        Backend.waitFor(() -> text(home, R.id.current_weather_desc).equals("多云 18°"));
        assertEquals(R.drawable.nanhai_tq_icon_1002, icon(home));

        // a type without its own icon gets the 1004 icon
        Backend.edit(d -> d.getAsJsonObject("weather").getAsJsonObject("default").addProperty("weatherType", 9999));
        // Advances the main looper's clock by 21 seconds, so the next fix arrives that much later
        // than the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        // The edited data now serves weatherType 9999, which has no icon of its own, so the
        // expected icon is the 1004 fallback.
        moveTo("深圳市", 22.54, 114.06);
        Backend.waitFor(() -> text(home, R.id.current_weather_desc).equals("晴 26°"));
        assertEquals(R.drawable.nanhai_tq_icon_1004, icon(home));
    }

    @Test
    public void adByFlag_customAdOpensItsLinkAndCloses() throws Exception {
        // 3: the custom image; a tap follows its link, the close button removes it
        MainActivity home = openHome(3);
        ViewGroup banner = home.findViewById(R.id.weather_banner_container);
        Backend.waitFor(() -> banner.getChildCount() == 1);
        // A tap on the custom banner starts an activity carrying the served page address in its
        // "url" extra.
        banner.performClick();
        assertEquals(Backend.url + "files/page.html", nextStarted().getStringExtra("url"));
        // The close button both hides the container and removes its child, and both are asserted.
        banner.findViewById(R.id.item_gg_close).performClick();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());

        // 2: the ad SDK's banner (stand-in), once the SDK is started as after the policy step
        AppManager.initAfterApplyPermissions();
        ViewGroup sdkBanner = openHome(2).findViewById(R.id.weather_banner_container);
        Backend.waitFor(() -> sdkBanner.getChildCount() == 1);
        // Having no item_gg_img shows that this child is not the custom-image layout used for flag
        // 3.
        assertNull(sdkBanner.findViewById(R.id.item_gg_img));

        // any other flag, or flag 3 without a resource: no ad
        assertEquals(0, ((ViewGroup) openHome(1).findViewById(R.id.weather_banner_container)).getChildCount());
        // An empty array under resources "2" leaves flag 3 with no resource to show.
        Backend.edit(d -> d.getAsJsonObject("resources").add("2", new com.google.gson.JsonArray()));
        MainActivity noResource = openHome(3);
        assertEquals(0, ((ViewGroup) noResource.findViewById(R.id.weather_banner_container)).getChildCount());
    }

    @Test
    public void headerTaps_locationPromptAtMostEvery72h_calendarAndAlarms() throws Exception {
        // No location permission is granted in this test, which is what makes the prompt appear.
        MainActivity home = openHome();
        View weather = home.findViewById(R.id.current_weather_layout);

        // no location permission, never asked: the prompt; cancel still opens the weather app
        weather.performClick();
        assertTrue(topDialog() instanceof WarnCommonTipsDialog);
        assertEquals("权限申请", ((TextView) topDialog().findViewById(R.id.nanhai_common_title)).getText().toString());
        // Showing the prompt stores the current time as the last location request; checking it is
        // under a minute old confirms it was just written.
        long asked = LocalApi.getInstance().getLastApplyLocationPermissionTime();
        assertTrue(System.currentTimeMillis() - asked < 60_000);
        // Cancelling the prompt does not block the tap's target, and the weather app is still
        // started.
        click(topDialog(), R.id.cancel_button);
        assertEquals("com.miui.weather2", nextStarted().getComponent().getPackageName());

        // asked within 72 h: straight to the weather app
        weather.performClick();
        // The prompt was shown less than 72 hours ago, so no dialog appears.
        assertNull(topDialog());
        assertEquals("com.miui.weather2", nextStarted().getComponent().getPackageName());

        // 72 h later: the prompt again; confirm asks the platform, granting opens the weather app
        LocalApi.getInstance().setLastApplyLocationPermissionTime(System.currentTimeMillis() - 73 * HOUR);
        weather.performClick();
        assertTrue(topDialog() instanceof WarnCommonTipsDialog);
        click(topDialog(), R.id.confirm_button);
        // The confirm button's request to the platform is read back from the shadow activity.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(2, request.requestedPermissions.length);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // Robolectric records a permission request but delivers no answer, so the test grants the
        // permissions and calls onRequestPermissionsResult itself.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals("com.miui.weather2", nextStarted().getComponent().getPackageName());

        // with the permission: no prompt even after 72 h
        LocalApi.getInstance().setLastApplyLocationPermissionTime(System.currentTimeMillis() - 73 * HOUR);
        weather.performClick();
        assertNull(topDialog());
        assertEquals("com.miui.weather2", nextStarted().getComponent().getPackageName());

        // The date opens the calendar app, and the time opens the alarm list through
        // ACTION_SHOW_ALARMS.
        home.findViewById(R.id.current_date).performClick();
        assertEquals("com.android.calendar", nextStarted().getComponent().getPackageName());
        home.findViewById(R.id.current_time).performClick();
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, nextStarted().getAction());
    }

    @Test
    public void locationUpdatesStopWhenTheHomeCloses() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        openHome();
        // An open home screen has at least one location update listener registered, and closing
        // every screen removes them all.
        assertFalse(shadowOf(locationManager()).getLocationUpdateListeners().isEmpty());
        HomeTest.closeAll();
        assertTrue(shadowOf(locationManager()).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void unplacedHeadersBuildAndInflate() throws Exception {
        MainActivity home = openHome();
        String today = DateUtil.getSysDate_MD() + " " + DateUtil.getWeek();
        // Both views are built directly from the home context, and each shows today's date in the
        // same form as the placed header.
        assertEquals(today, ((TextView) new WeatherView(home).findViewById(R.id.current_date)).getText().toString());
        assertEquals(today, ((TextView) new WeatherViewWithAd(home).findViewById(R.id.current_date)).getText().toString());
    }

    // ---------------------------------------------------------------- helpers

    static MainActivity openHome() throws Exception {
        // Clears the first-open flag before the home starts, then waits for the header the same
        // way the launcher test does.
        Constants.isFirstOpenMainActivity = false;
        MainActivity home = open(MainActivity.class);
        Backend.waitFor(() -> home.findViewById(R.id.current_weather_desc) != null);
        return home;
    }

    /** The home screen with the given weather.flag from the init config. */
    static MainActivity openHome(int flag) throws Exception {
        // Weather is an inner class, so it needs an InitConfigResponse instance to be created.
        InitConfigResponse.Weather weather = new InitConfigResponse().new Weather();
        weather.setFlag(flag);
        // This is a static field, so the flag stays in place for every later openHome in the same
        // test until it is changed.
        Constants.WEATHER_AD = weather;
        MainActivity home = openHome();
        // Some callers expect zero banner children, which would pass at once, so the pause and
        // idle give an ad time to arrive before anything is checked.
        Thread.sleep(300);
        idle();
        return home;
    }

    public static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The city is set before the fix is simulated, because the geocoder reads it only when the app
     * resolves that fix. The idle that follows lets the fix be delivered.
     */
    public static void moveTo(String city, double latitude, double longitude) {
        CityGeocoder.city = city;
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        // Sets the elapsed-realtime stamp on the fix, alongside the wall-clock time set just
        // above.
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager()).simulateLocation(location);
        idle();
    }

    /**
     * Returns the resource id that the weather ImageView's drawable was created from, for
     * comparison with R.drawable ids.
     */
    static int icon(MainActivity home) {
        return shadowOf(((ImageView) home.findViewById(R.id.current_weather_img)).getDrawable()).getCreatedFromResId();
    }

    static Intent nextStarted() {
        // Idles first so that starts posted to the looper have happened. Each call consumes one
        // started intent and fails if there is none.
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("an activity was started", intent);
        return intent;
    }
}
