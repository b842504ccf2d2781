/*
 * Gives every screen the same setup order: initData gets the launching intent's extras, the layout
 * from bindLayout is inflated and set, initView receives that view, the action bar up arrow is
 * set, and doBusiness runs last. Each lifecycle callback logs its name and the concrete class name
 * under one tag when isLifecycleDebug returns true, then calls the platform method. On Android
 * 8.0, translucent or floating activities have their stored orientation cleared and later
 * orientation requests dropped. Views registered through applyDebouncingClickListener all share
 * one listener that forwards to onDebouncingClick.
 */
package com.landaria.echatsdk.core.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.landaria.echatsdk.core.R;
import com.blankj.utilcode.util.BarUtils;
import com.landaria.echatsdk.core.utils.ClickUtils;
import com.landaria.echatsdk.core.utils.ColorUtils;
import com.landaria.echatsdk.core.utils.LanguageUtils;
import com.landaria.echatsdk.core.utils.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseActivity extends AppCompatActivity implements IBaseView {
    public Activity mActivity;
    public View mContentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (isLifecycleDebug()) {
            LogUtils.iTag("EChat_Lifecycle", "onCreate -> " + this.getClass().getSimpleName());
        }

        //fix android 8.0 crash: Only fullscreen activities can request orientation
        this.fixOrientationCrash(this);

        LanguageUtils.fixLayoutDirectionBug(this);

        // mActivity is set before super.onCreate, so it is non-null in every hook called after it.
        mActivity = this;
        super.onCreate(savedInstanceState);

        // Navigation bar styling is applied after super.onCreate and before any content is set.
        initNavigation();

        // getExtras returns null when the intent carries no extras, so initData must accept null.
        initData(getIntent().getExtras());
        setContentView();
        // When bindLayout returns zero or less, no layout is set and initView receives a null
        // content view.
        initView(savedInstanceState, mContentView);
        // The up arrow is set only when the theme provides a support action bar; without one,
        // backDisplay is never consulted.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(backDisplay());
        }
        doBusiness();
    }

    /**
     * 各版本 Navigation Bar 设置
     */
    protected void initNavigation() {
        // Colour and light mode are applied only on API 21 and above; on older devices both
        // overrides have no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BarUtils.setNavBarColor(this, getNavigationColor());
            BarUtils.setNavBarLightMode(this, getNavigationLightModel());
        }
    }

    /**
     * Defaults to the primary colour; subclasses override this to tint the navigation bar
     * differently.
     */
    protected int getNavigationColor() {
        return ColorUtils.getColor(R.color.echatColorPrimary);
    }

    @Override
    protected void onStart() {
        if (isLifecycleDebug()) {
            LogUtils.iTag("EChat_Lifecycle", "onStart -> " + this.getClass().getSimpleName());
        }
        super.onStart();
    }

    @Override
    protected void onPause() {
        if (isLifecycleDebug()) {
            LogUtils.iTag("EChat_Lifecycle", "onPause -> " + this.getClass().getSimpleName());
        }
        super.onPause();
    }

    @Override
    protected void onRestart() {
        if (isLifecycleDebug()) {
            LogUtils.iTag("EChat_Lifecycle", "onRestart -> " + this.getClass().getSimpleName());
        }
        super.onRestart();
    }

    @Override
    protected void onResume() {
        if (isLifecycleDebug()) {
            LogUtils.iTag("EChat_Lifecycle", "onResume -> " + this.getClass().getSimpleName());
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        if (isLifecycleDebug()) {
            LogUtils.iTag("EChat_Lifecycle", "onStop -> " + this.getClass().getSimpleName());
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (isLifecycleDebug()) {
            LogUtils.iTag("EChat_Lifecycle", "onDestroy -> " + this.getClass().getSimpleName());
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (isLifecycleDebug()) {
            LogUtils.iTag("EChat_Lifecycle", "onSaveInstanceState -> " + this.getClass().getSimpleName());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (isLifecycleDebug()) {
            LogUtils.iTag("EChat_Lifecycle", "onRestoreInstanceState -> " + this.getClass().getSimpleName());
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (isLifecycleDebug()) {
            LogUtils.iTag("EChat_Lifecycle", "onConfigurationChanged -> " + this.getClass().getSimpleName());
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (isLifecycleDebug()) {
            LogUtils.iTag("EChat_Lifecycle", "onNewIntent -> " + this.getClass().getSimpleName());
        }
        super.onNewIntent(intent);
    }

    @Override
    public void setContentView() {
        // bindLayout is called twice, so it must return the same id each time.
        if (bindLayout() <= 0) {
            return;
        }
        // Inflating with a null parent drops the layout_ attributes of the XML root view.
        mContentView = LayoutInflater.from(this).inflate(bindLayout(), null);
        setContentView(mContentView);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        //fix android 8.0 crash: Only fullscreen activities can request orientation
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating(this)) {
            // On API 26, a translucent or floating activity ignores the request and keeps its
            // current orientation.
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * 在Android 8.0中，设置activity的theme是windowIsTranslucent时，直接崩溃。
     *
     * @param activity 当前Activity
     */
    private boolean isTranslucentOrFloating(Activity activity) {
        // 检测activity是否透明
        boolean isTranslucentOrFloating = false;
        // Reads the internal Window styleable array and calls the hidden static
        // ActivityInfo.isTranslucentOrFloating by reflection. Any failure, such as a missing field
        // or method, is printed and the result stays false, so both orientation fixes are skipped.
        try {
            @SuppressLint("PrivateApi")
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = activity.obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * 修复8.0崩溃不能设置requestedOrientation的问题，修复方法：设置当前Activity的方向为不确定
     */
    private void fixOrientationCrash(Activity activity) {
        // Acts only on API 26 exactly; 27 and later are left untouched.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating(this)) {
                try {
                    // Overwrites the orientation in the activity's private ActivityInfo with
                    // SCREEN_ORIENTATION_UNSPECIFIED. If the field can't be read, the exception is
                    // swallowed and the manifest orientation stays.
                    @SuppressLint("DiscouragedPrivateApi")
                    Field field = Activity.class.getDeclaredField("mActivityInfo");
                    field.setAccessible(true);
                    ActivityInfo o = (ActivityInfo) field.get(activity);
                    o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                    field.setAccessible(false);
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * The default true shows the up arrow; return false to hide it.
     */
    protected boolean backDisplay() {
        return true;
    }

    /**
     * Starts the target activity with no extras and no flags.
     */
    protected void start(Class<?> targetClass) {
        Intent intent = new Intent(this, targetClass);
        this.startActivity(intent);
    }

    /**
     * 默认支持页面落地产品风格 -- 浅色主题
     */
    protected boolean getNavigationLightModel() {
        // The default true asks for light-mode navigation bar styling, which matches the light
        // theme.
        return true;
    }

    protected String getTAG() {
        return "Base";
    }

    protected boolean isLifecycleDebug() {
        // Returns false, so lifecycle logging stays off until a subclass overrides this.
        return false;
    }

    //--------------------- 防重复点击Core ---------------------------//

    /**
     * 全局防重复
     */
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener instance serves every registered view, so onDebouncingClick gets the
            // clicked view and must tell views apart itself, for example by id.
            onDebouncingClick(v);
        }
    };

    /**
     * 对于传入的View，设置防重复点击监听
     *
     * @param views 需要处理的View
     */
    public void applyDebouncingClickListener(View... views) {
        // Every view passed here shares mClickListener and gets ClickUtils' global debouncing, so
        // rapid repeat clicks are filtered before onDebouncingClick.
        ClickUtils.applyGlobalDebouncing(views, mClickListener);
        // Also adds a scale effect while each view is pressed.
        ClickUtils.applyPressedViewScale(views);
    }
}
