package com.landaria.echatsdk.core.base;

import android.os.Bundle;
import android.view.View;

/**
 * The steps BaseActivity runs a screen through: initData (extras), setContentView (bindLayout),
 * initView, doBusiness; and the debounced clicks.
 */
public interface IBaseView {

    /**
     * The layout of the screen; 0 or less when the screen sets its content itself.
     */
    int bindLayout();

    void setContentView();

    void initData(Bundle bundle);

    void initView(Bundle savedInstanceState, View contentView);

    void doBusiness();

    void onDebouncingClick(View view);
}
