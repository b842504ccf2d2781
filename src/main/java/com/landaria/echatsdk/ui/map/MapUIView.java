/*
 * Drives the place-picker screen for its Activity. onCreate stores the start point in the
 * presenter's MapModel, tries to embed an AMap MapView, and wires the pull-to-refresh layout and
 * the place list. A finished camera move, a pull, a submitted search or a cleared search each
 * write to the shared MapModel and ask the presenter for a fresh first page. Scrolling to the end
 * of the list asks for the next page. setPois replaces the list and selects its first place, while
 * addPois appends a page. addPresenter must run before onCreate, because onCreate uses the
 * presenter at once.
 */
package com.landaria.echatsdk.ui.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.landaria.echatsdk.R;
import com.landaria.echatsdk.model.MapPoi;

import java.util.ArrayList;
import java.util.List;

/**
 * The location picker: the map, the places around its centre (or found by a search) in a list, and
 * a send item that returns the picked place to the caller: RESULT_OK with EXTRA_TITLE,
 * EXTRA_ADDRESS, EXTRA_LATITUDE and EXTRA_LONGITUDE. The caller may give the start point as
 * EXTRA_LATITUDE / EXTRA_LONGITUDE. Where the map cannot be shown (no map engine), the list
 * still works around the start point.
 */
public class MapUIView {

    public static final String TAG = "EChat_UI";
    public static final String EXTRA_TITLE = "extra_map_title";
    public static final String EXTRA_ADDRESS = "extra_map_address";
    public static final String EXTRA_LATITUDE = "extra_map_latitude";
    public static final String EXTRA_LONGITUDE = "extra_map_longitude";

    private static final int MENU_SEND = 1;

    private final Activity activity;
    private MapUIPresenter presenter;
    private MapView mapView;
    private MapSwipeRefreshLayout refreshLayout;
    private final MapListAdapter adapter = new MapListAdapter();
    /**
     * Set only by search: true while a non-empty keyword is in effect.
     */
    private boolean searchMode;

    public MapUIView(Activity activity) {
        this.activity = activity;
        // Starts the adapter with an empty list so it has one before the first results arrive.
        adapter.setPois(new ArrayList<MapPoi>());
    }

    public MapUIView addPresenter(MapUIPresenter presenter) {
        this.presenter = presenter;
        // bindView lets the presenter call back into this view; returning this allows chaining
        // after the constructor.
        presenter.bindView(this);
        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setTitle(String title) {
        activity.setTitle(title);
    }

    public void onCreate(Bundle savedInstanceState) {
        Intent intent = activity.getIntent();
        MapModel model = presenter.getModel(MapModel.class);
        // A missing extra reads as 0, so with no start point the first search centres on latitude
        // 0, longitude 0.
        model.setLatLng(new LatLng(intent.getDoubleExtra(EXTRA_LATITUDE, 0), intent.getDoubleExtra(EXTRA_LONGITUDE, 0)));

        ViewGroup mapContainer = activity.findViewById(R.id.echat_map_container);
        try {
            // Throwable, not just Exception, is caught so that linkage errors while creating the
            // map are handled too; the later lifecycle methods check for a null mapView.
            mapView = new MapView(activity);
            // Destruction is tied to the map view leaving the window, because this class has no
            // onDestroy of its own to forward.
            mapView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    ((MapView) v).onDestroy();
                }
            });
            mapContainer.addView(mapView);
            // The saved state is passed in so the map can restore what onSaveInstanceState stored.
            mapView.onCreate(savedInstanceState);
            mapView.getMap().setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition position) {
                }

                @Override
                public void onCameraChangeFinish(CameraPosition position) {
                    // Only a finished move counts: the new centre replaces the model's point
                    // before the refresh, so the query uses where the camera stopped.
                    presenter.getModel(MapModel.class).setLatLng(position.target);
                    presenter.onMapCameraChangeRefresh();
                }
            });
        } catch (Throwable e) {
            // The map engine's native part is missing: the list works without the map.
            Log.w(TAG, "map not available", e);
            // Removes any view that was already added, so a failed map leaves the container empty.
            mapContainer.removeAllViews();
            mapView = null;
        }

        refreshLayout = activity.findViewById(R.id.echat_map_refresh);
        refreshLayout.setOnRefreshListener(new MapSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the first page for the current centre and keyword.
                presenter.onMapCameraChangeRefresh();
            }
        });
        RecyclerView list = activity.findViewById(R.id.echat_map_list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Pages only once scrolling has stopped at the bottom and the list is not empty,
                // so an empty result never triggers a next-page load.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)
                        && adapter.getItemCount() > 0) {
                    presenter.loadMorePoi();
                }
            }
        });
        // The first load runs at once around the intent's start point, whether or not the map
        // appeared.
        presenter.onMapCameraChangeRefresh();
    }

    public List<MapPoi> getPois() {
        return adapter.getPois();
    }

    public void setPois(List<MapPoi> pois) {
        adapter.replacePois(pois);
        // Each new result set selects its first place, so send returns that place by default.
        adapter.setSelectedPosition(0);
        adapter.notifyDataSetChanged();
    }

    public void addPois(List<MapPoi> pois) {
        // Unlike setPois, this does not reset the selection.
        adapter.addPois(pois);
        adapter.notifyDataSetChanged();
    }

    public void stopRefreshing() {
        // A call before onCreate has set refreshLayout does nothing.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * A search keyword is set: places are looked for in a wider area.
     */
    public boolean isSearchMode() {
        return searchMode;
    }

    public void onSaveInstanceState(Bundle outState) {
        // With no map, there is nothing to forward the saved state or the low-memory signal to.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    public void onLowMemory() {
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem search = menu.add(R.string.echat_map_search);
        // COLLAPSE_ACTION_VIEW makes the item expand into the SearchView when tapped and collapse
        // again when closed.
        search.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        SearchView searchView = new SearchView(activity);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the text re-queries only when a search is active, because otherwise the
                // empty keyword is already in effect. Returning false keeps the SearchView's
                // default handling.
                if (newText.isEmpty() && searchMode) {
                    search("");
                }
                return false;
            }
        });
        search.setActionView(searchView);
        menu.add(Menu.NONE, MENU_SEND, Menu.NONE, R.string.echat_map_send)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    private void search(String keyword) {
        // An empty keyword ends search mode; for example, clearing "cafe" goes back to the places
        // around the map centre.
        searchMode = !keyword.isEmpty();
        presenter.getModel(MapModel.class).setKeyword(keyword);
        // The keyword goes into the shared model before the refresh, so the presenter's query
        // reads it.
        presenter.onMapCameraChangeRefresh();
    }

    /**
     * The send item returns the selected place and closes the screen; with no place listed it
     * does nothing.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != MENU_SEND) {
            return false;
        }
        List<MapPoi> pois = getPois();
        int selected = adapter.getSelectedPosition();
        // Catches a selection out of range, such as -1 or any index into an empty list; the item
        // is still reported as handled.
        if (selected < 0 || selected >= pois.size()) {
            return true;
        }
        MapPoi poi = pois.get(selected);
        Intent data = new Intent();
        data.putExtra(EXTRA_TITLE, poi.title);
        data.putExtra(EXTRA_ADDRESS, poi.address);
        // The result reuses the input extra names for latitude and longitude, so the caller reads
        // the picked point with the same keys it passes in.
        data.putExtra(EXTRA_LATITUDE, poi.latitude);
        data.putExtra(EXTRA_LONGITUDE, poi.longitude);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
        return true;
    }

    /**
     * Touches need no handling here: the map and the list take their own.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }
}
