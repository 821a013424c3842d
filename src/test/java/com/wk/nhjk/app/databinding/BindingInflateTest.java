/*
 * Checks that every generated binding for the app's layouts inflates under the app theme and fills
 * all its public View fields. DATA names data-binding layouts, which have generated Impl classes,
 * and VIEW names view-binding layouts. layoutId turns a binding name into its layout resource id.
 * Each DATA layout is inflated three ways: the binding's static inflate, DataBindingUtil.inflate,
 * and DataBindingUtil.bind on an already inflated view. Each way must yield the Impl class.
 * Further tests check that the four BaseQuickAdapter subclasses create holders with the expected
 * bindings, and that the settings layout forwards its clicks to a SettingClickListener.
 */
package com.wk.nhjk.app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.wk.nhjk.app.R;
import com.wk.nhjk.app.adapter.EditAppAdapter;
import com.wk.nhjk.app.adapter.LocalAppAdapter;
import com.wk.nhjk.app.adapter.MainAppAdapter;
import com.wk.nhjk.app.adapter.MainViewPager2Adapter;
import com.wk.nhjk.app.listener.SettingClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Every layout inflates into its binding the ways the app and BaseRecyclerViewAdapterHelper do it. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    private static final String PKG = "com.wk.nhjk.app.databinding.";
    /**
     * Names of layouts whose generated class has an Impl subclass, looked up as name +
     * "BindingImpl".
     */
    private static final String[] DATA = {"ActivityLocalApplication", "ActivitySetting", "ActivityTest2",
            "DialogUseragreement", "EmptyView", "ItemApp", "ItemEditApp", "ItemLocalApp", "NanhaiWeatherView",
            "NanhaiWeatherWithAdView", "ReclyviewPage"};
    /**
     * Names of layouts with only a view binding, checked through the static inflate alone.
     */
    private static final String[] VIEW = {"ActivityAboutUs", "ActivityAppMain", "ActivityCommonWeb",
            "ActivityEditDesktop", "ActivityMain", "ActivitySplash", "ActivityTest", "DialogAddApplication",
            "DialogLoading", "DialogNotice", "DialogUpdateTips", "DialogWarnTips", "ItemCustomGuanggao",
            "ItemSectionContent", "ItemTestHead", "NativeAd", "NodeFooter", "ToastTextLayout", "ToastWithTitleLayout"};

    /**
     * The app theme is applied, so attributes the layouts take from it resolve while inflating.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final LayoutInflater inflater = LayoutInflater.from(context);

    private int layoutId(String name) {
        // The regex inserts an underscore between a lowercase letter or digit and an uppercase
        // letter. For example, NanhaiWeatherWithAdView becomes nanhai_weather_with_ad_view.
        // getIdentifier returns 0 when no such layout exists.
        String layout = name.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
        return context.getResources().getIdentifier(layout, "layout", context.getPackageName());
    }

    private static void assertViewsSet(Object binding) throws Exception {
        // getFields lists public fields, including inherited ones. Each field of a View type must
        // be non-null, and its name is the failure message.
        for (Field f : binding.getClass().getFields()) {
            if (View.class.isAssignableFrom(f.getType())) assertNotNull(f.getName(), f.get(binding));
        }
    }

    @Test
    public void dataBindingLayouts() throws Exception {
        for (String name : DATA) {
            // Class.forName throws ClassNotFoundException when a listed layout has no data-binding
            // Impl class.
            Class<?> impl = Class.forName(PKG + name + "BindingImpl");
            int id = layoutId(name);
            Object b1 = Class.forName(PKG + name + "Binding").getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            ViewDataBinding b2 = DataBindingUtil.inflate(inflater, id, null, false);
            // The view is inflated against a parent so its layout params resolve, but it is not
            // attached, and then bound.
            ViewDataBinding b3 = DataBindingUtil.bind(inflater.inflate(id, new FrameLayout(context), false));
            for (Object b : new Object[]{b1, b2, b3}) {
                assertSame(name, impl, b.getClass());
                ((ViewDataBinding) b).executePendingBindings();
                assertViewsSet(b);
            }
        }
    }

    @Test
    public void viewBindingLayouts() throws Exception {
        for (String name : VIEW) {
            ViewBinding b = (ViewBinding) Class.forName(PKG + name + "Binding")
                    .getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertViewsSet(b);
        }
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void adapterHoldersBind() {
        RecyclerView parent = new RecyclerView(context);
        // The RecyclerView gets a layout manager before the adapters create holders in it.
        parent.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter[] adapters = {new MainAppAdapter(new ArrayList<>()), new LocalAppAdapter(new ArrayList<>()),
                new EditAppAdapter(new ArrayList<>()), new MainViewPager2Adapter(new ArrayList<>())};
        Class[] expected = {ItemAppBindingImpl.class, ItemLocalAppBindingImpl.class, ItemEditAppBindingImpl.class,
                ReclyviewPageBindingImpl.class};
        for (int i = 0; i < adapters.length; i++) {
            // View type 0 is requested from each adapter, with an empty list behind it.
            BaseDataBindingHolder holder = (BaseDataBindingHolder) adapters[i].onCreateViewHolder(parent, 0);
            assertSame(expected[i], holder.getDataBinding().getClass());
        }
    }

    @Test
    public void activityContentAndSettingClicks() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // setTheme runs after the activity is built but before any layout below is set, so the
        // layouts inflate with the app theme.
        activity.setTheme(R.style.AppTheme);
        // Each call replaces the content. ActivitySetting is last, so it is the content read
        // below.
        for (String name : new String[]{"ActivityLocalApplication", "ActivityTest2", "ActivitySetting"}) {
            assertEquals(PKG + name + "BindingImpl",
                    DataBindingUtil.setContentView(activity, layoutId(name)).getClass().getName());
        }
        ActivitySettingBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        List<String> calls = new ArrayList<>();
        binding.setOnClick((SettingClickListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{SettingClickListener.class}, (p, m, a) -> calls.add(m.getName()) ? null : null));
        // Setting the listener only schedules it, and executePendingBindings attaches it to the
        // views before the clicks.
        binding.executePendingBindings();
        ViewGroup root = (ViewGroup) binding.getRoot();
        for (int i = 1; i <= 6; i++) root.getChildAt(i).performClick();
        // 3 and 4 (documents) need the view model's agreement, which is not set here.
        assertEquals(Arrays.asList("openSystemSetting", "editDesktop", "openAboutMe", "exitApp"), calls);
    }
}
