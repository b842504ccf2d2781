/*
 * Fetches points of interest near the map's location on an IO thread and hands them to MapUIView.
 * onMapCameraChangeRefresh resets the page to 1, cancels any unfinished refresh and replaces the
 * list; loadMorePoi advances the page and appends. Both run fetchCurrentPois, which reads keyword,
 * city, location and page from MapModel and queries PoiSearch in pages of 20. Only the refresh
 * task is kept in a field, so only a refresh can be cancelled.
 */
package com.landaria.echatsdk.ui.map;

import android.text.TextUtils;
import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.landaria.echatsdk.core.base.mvp.BasePresenter;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.landaria.echatsdk.model.MapPoi;

import java.util.ArrayList;
import java.util.List;

public class MapUIPresenter extends BasePresenter<MapUIView> implements MapContract.Presenter {

    public boolean pending;
    /**
     * Cleared by its own onCancel and onFail but left set after success, so the check before
     * cancelling also tests isCanceled and isDone.
     */
    public ThreadUtils.Task refreshTask;

    @Override
    public void onBindView() {

    }

    @Override
    public void onMapCameraChangeRefresh() {
        // Reset before the task starts, so doInBackground reads 1, which searchPois turns into
        // page 0.
        getModel(MapModel.class).setPageNum(1);
        ThreadUtils.Task task = refreshTask;
        if (task != null && !task.isCanceled() && !task.isDone()) {
            ThreadUtils.cancel(task);
        }
        refreshTask = new ThreadUtils.Task<List<MapPoi>>() {

            @Override
            public void onCancel() {
                refreshTask = null;
            }

            @Override
            public void onFail(Throwable throwable) {
                refreshTask = null;
                LogUtils.eTag("EChat_MVP", throwable);
                // The view's refresh is stopped on failure as well as on success.
                getView().stopRefreshing();
            }

            @Override
            public List<MapPoi> doInBackground() throws Throwable {
                return fetchCurrentPois();
            }

            @Override
            public void onSuccess(List<MapPoi> result) {
                getView().setPois(result);
                getView().stopRefreshing();
            }
        };
        ThreadUtils.executeByIo(refreshTask);
    }

    @Override
    public void cancelFirstRefresh() {
        // Cancels whatever task is stored, finished or not.
        if (refreshTask != null) {
            ThreadUtils.cancel(refreshTask);
        }
    }

    @Override
    public void loadMorePoi() {
        final MapModel model = getModel(MapModel.class);
        // The page number advances before the fetch and is rolled back on failure, but not on an
        // empty result.
        model.setPageNum(model.getPageNum() + 1);
        // Captured so the rollback in onFail only applies if no later call changed the page: 2
        // becomes 3 here, and a failure sets it back to 2 unless another call has already moved it
        // to 4.
        final int requestedPage = model.getPageNum();
        final ThreadUtils.Task<List<MapPoi>> task = new ThreadUtils.Task<List<MapPoi>>() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onFail(Throwable throwable) {
                LogUtils.eTag("EChat_MVP", throwable);
                if (model.getPageNum() == requestedPage) {
                    model.setPageNum(requestedPage - 1);
                }
                getView().stopRefreshing();
            }

            @Override
            public List<MapPoi> doInBackground() throws Throwable {
                return fetchCurrentPois();
            }

            // Example: with one row titled A in the list, a new page whose first entry is also
            // titled A has that entry removed before appending.
            @Override
            public void onSuccess(List<MapPoi> result) {
                // 列表只有一项时，去掉与其标题相同的首个结果
                if (getView().getPois().size() == 1 && result.size() > 0) {
                    MapPoi first = (MapPoi) getView().getPois().get(0);
                    MapPoi newMapPoi = result.get(0);
                    if (!TextUtils.isEmpty(first.title) && first.title.equals(newMapPoi.title)) {
                        result.remove(newMapPoi);
                    }
                }
                getView().addPois(result);
                getView().stopRefreshing();
            }
        };
        ThreadUtils.executeByIo(task);
    }

    public final List<MapPoi> searchPois(int page) {
        // Decrements once when positive. 0 and negative values pass through unchanged. Through
        // fetchCurrentPois, pageNum 3 queries page 2.
        if (page > 0)
            page--;
        MapModel model = getModel(MapModel.class);
        List<MapPoi> list = new ArrayList<>();
        // Searches by the model's keyword within the model's city, restricted to a fixed list of
        // type codes joined by |.
        PoiSearch.Query query = new PoiSearch.Query(model.getKeyword(),
                "01|02|03|04|05|06|07|08|09|10|11|12|13|14" +
                        "|1600|1604|1605|1606" +
                        "|17" +
                        "|20",
                model.getCity());
        // 20 results per page; the page index set next is the already decremented one.
        query.setPageSize(20);
        query.setPageNum(page);
        LatLonPoint point = convertToLatLonPoint(model.getLatLng());
        if (point != null) {
            try {
                PoiSearch search = new PoiSearch(getView().getActivity(), query);
                // Outside search mode the bound around the point gets radius 5000, in search mode
                // 50000; both pass true as the last flag.
                if (!getView().isSearchMode()) {
                    search.setBound(new PoiSearch.SearchBound(point, 5000, true)); // 设置搜索区域,点
                } else {
                    search.setBound(new PoiSearch.SearchBound(point, 50000, true)); // 设置搜索区域,点
                }
                PoiResult result = search.searchPOI();

                // When the result carries no query the list stays empty; an empty list is also
                // returned when nothing matches.
                if (result.getQuery() != null) {// 搜索poi的结果
                    result.getSearchSuggestionCitys();
                    List<PoiItem> poiItems = result.getPois();
                    for (PoiItem item : poiItems) {
                        MapPoi poi = new MapPoi();
                        poi.title = item.getTitle();
                        poi.address = item.getSnippet();
                        poi.category = item.getTypeDes();
                        poi.tel = item.getTel();
                        poi.provinceName = item.getProvinceName();
                        poi.adName = item.getAdName();
                        poi.cityName = item.getCityName();
                        poi.businessArea = item.getBusinessArea();
                        poi.latitude = item.getLatLonPoint().getLatitude();
                        poi.longitude = item.getLatLonPoint().getLongitude();
                        list.add(poi);
                    }
                }
            } catch (AMapException e) {
                // Search errors are logged and rethrown, so the calling task's onFail sees them.
                Log.e("EChat_MVP", "doSearchQuery: ", e);
                throw new RuntimeException(e);
            }
        }
        return list;
    }

    public final List<MapPoi> fetchCurrentPois() {
        // The page number is read when the background task runs, so it reflects any change made
        // after the task was queued.
        return searchPois(getModel(MapModel.class).getPageNum());
    }

    public static LatLonPoint convertToLatLonPoint(LatLng point) {
        // Copies latitude and longitude into the search library's point type.
        return new LatLonPoint(point.latitude, point.longitude);
    }
}
