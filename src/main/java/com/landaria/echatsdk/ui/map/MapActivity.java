/*
 * Hosts the map screen and passes its work to a MapUIView paired with a MapUIPresenter. onCreate
 * runs the base class first, then generates the device id and applies the screen orientation from
 * EChatCore. initView builds the view and hands it the saved state. Saved state, low memory, menu
 * and touch events are forwarded to mapView once it exists, with the Up button handled here first.
 */
package com.landaria.echatsdk.ui.map;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.landaria.echatsdk.R;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.base.BaseActivity;
import com.landaria.echatsdk.core.utils.DeviceInfoManager;

public class MapActivity extends BaseActivity {

    public MapUIView mapView;

    @Override
    public int bindLayout() {
        return R.layout.echat_activity_map;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        mapView = new MapUIView(this).addPresenter(new MapUIPresenter());
        mapView.setTitle(getString(R.string.echat_map));
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceInfoManager.getInstance().generateEchatDeviceId();
        int orientation = EChatCore.getInstance().getScreenOrientation();
        setRequestedOrientation(orientation);
    }

    @Override
    public void onDebouncingClick(View view) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mapView is only assigned in initView, hence the null checks in these callbacks.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation finishes the activity before mapView sees the item.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        if (mapView != null) {
            if (mapView.onOptionsItemSelected(item)) {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mapView != null) {
            // A true result from mapView skips the base menu handling.
            if (mapView.onCreateOptionsMenu(menu)) {
                return true;
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mapView != null) {
            // The view's result is ignored, so every event still goes through normal dispatch.
            mapView.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
