/*
 * Lets the user confirm the service address for an order on a map. The order's coordinates get a
 * labelled marker, and an asynchronous POI keyword search in the order's city lists candidate
 * places. Tapping a candidate sends its coordinates and joined address text through
 * OrderPresenter.updateOrderSignAddress. A reply with id 1248 reopens OrderDetailActivity for the
 * same order and closes this screen. Each activity lifecycle callback is forwarded to the MapView,
 * and the screen shows a toast and finishes if the search cannot be built or finds no places.
 */
package com.synovo.fitter.module.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(OrderPresenter.class)
public class ConfirmOrderAddressActivity extends AbstractMvpAppCompatActivity<MainView,OrderPresenter> implements MainView, PoiSearch.OnPoiSearchListener {

    private final String TAG = ConfirmOrderAddressActivity.class.getSimpleName();

    private final static int REQUEST_CODE = 12;

    @FieldView(R.id.list)
    private ListView mListView;
    private SearchAddressAdapter mAdapter;

    @FieldView(R.id.tv_address)
    private TextView mTvAddress;
    private String mOrderId;

    private AMap aMap;
    @FieldView(R.id.map)
    private MapView mMapView;
    /**
     * Taken from the "data" and "data2" extras in onCreate; both default to 0 when the extra is
     * absent.
     */
    public double longitude;
    public double latitude;
    private int GPS_REQUEST_CODE = 10;

    /**
     * The order's location; the marker, the camera bounds and the zoom are all built from it.
     */
    private LatLonPoint mStartPoint = null;

    /**
     * The extras "data3", "data4" and "data5" fill these three fields: the address line shown at
     * the top, the city that limits the POI search, and the search keyword, which also labels the
     * marker.
     */
    private String mAddressOrder = "";
    private String mAddressCity;
    private String mAddressString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order_address);
        mTvTitle.setText("服务地址确认");
        ViewFind.bind(this);
        latitude = getIntent().getDoubleExtra("data",0);
        longitude = getIntent().getDoubleExtra("data2",0);
        mOrderId = getIntent().getStringExtra("id");
        mAddressOrder = getIntent().getStringExtra("data3");
        mAddressCity = getIntent().getStringExtra("data4");
        mAddressString = getIntent().getStringExtra("data5");
        mTvAddress.setText(mAddressOrder);

        mStartPoint = new LatLonPoint(latitude,longitude);
        // Forwarded before getMap so the map view is created before it is used below.
        mMapView.onCreate(savedInstanceState);

        // mList is initialised where the field is declared, so it already exists here even though
        // it is declared further down.
        mAdapter = new SearchAddressAdapter(mContext, mList);
        mListView.setAdapter(mAdapter);

        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // Removes anything already on the map before the single order marker is added.
        aMap.clear();
        aMap.addMarker(new MarkerOptions()
                .position(convertToLatLng(mStartPoint)).icon(
                        BitmapDescriptorFactory.fromView(getBitmapView(mContext,R.mipmap.ic_map_icon2,mAddressString))));
        zoomToSpan();

        // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域
        query = new PoiSearch.Query(mAddressString, "", mAddressCity);
        query.setPageSize(100);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);// 设置查第一页

        // If PoiSearch cannot be built, the screen shows a toast and finishes; the return also
        // skips the list click setup below.
        try {
            poiSearch = new PoiSearch(this, query);
        } catch (AMapException ae) {
            ae.printStackTrace();
            ToastUtils.toast(mContext, "找不到此地址!导航失败!");
            finish();
            return;
        }

        poiSearch.setOnPoiSearchListener(this);
        // Results arrive later in onPoiSearched; until then the list stays empty.
        poiSearch.searchPOIAsyn();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String,String> map = new HashMap<String, String>();
                map.put("orderDetailsId",mOrderId);
                // Appending the double to an empty string gives its decimal text, so 31.23 is sent
                // as "31.23".
                map.put("addressLat",""+mList.get(position).getLatLonPoint().getLatitude());
                map.put("addressLng",""+mList.get(position).getLatLonPoint().getLongitude());
                // The address sent is province, city, district and snippet joined with no
                // separator.
                map.put("address",mList.get(position).getProvinceName()+
                        mList.get(position).getCityName()+
                        mList.get(position).getAdName()+
                        mList.get(position).getSnippet());
                getMvpPresenter().updateOrderSignAddress(map);
            }
        });
    }

    PoiSearch poiSearch;
    PoiSearch.Query query;
    /**
     * Holds the current search results; the adapter reads this same list.
     */
    private List<PoiItem> mList = new ArrayList<>();

    /**
     * poi搜索回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // A null result, a null POI list and an empty POI list all go to the else branch, which
        // closes the screen.
        if (result != null && result.getPois() != null && result.getPois().size()!=0) {
            // The list is replaced in place so the adapter, which shares mList, shows the new
            // results.
            mList.clear();
            mList.addAll(result.getPois());
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.notifyDataSetChanged();
            ToastUtils.toast(mContext, "找不到此地址!导航失败!");
            finish();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
        // Only logs the single-item result; the list is not changed.
        Log.d("111",poiItem.toString());
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("正在拼命加载中...");
    }

    @Override
    public void resultSuccess(Object data, int functionId) {
        // After the dialog is hidden, ids other than 1248 are ignored.
        hideLoadingDialog();
        switch (functionId){
            case 1248:{
                ToastUtils.show(mContext,"确认地址成功");
                Intent intent = new Intent(mContext,OrderDetailActivity.class);
                intent.putExtra("id",mOrderId);
                // If OrderDetailActivity is already in the task, the screens above it are closed
                // instead of a second copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }break;
        }
    }

    @Override
    public void resultFailure(String data, String errorCode, int functionId) {
        hideLoadingDialog();
        ToastUtils.toast(mContext,data);
        ErrorUtils.errorCode(this,errorCode);
    }

    /**
     * Builds the marker view: the icon resource is set as the image background, and the title is
     * hidden when the text is empty so only the icon shows.
     */
    public static View getBitmapView(Context mContext, int res, String text) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.map_window_info5, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView imgType = view.findViewById(R.id.img_type);
        if (StringUtils.isStringEmpty(text))
            tvTitle.setVisibility(View.GONE);
        else
            tvTitle.setVisibility(View.VISIBLE);
        imgType.setBackgroundResource(res);
        tvTitle.setText(text);
        return view;
    }

    /**
     * Does nothing without a start point or a map; any exception from building the bounds or
     * moving the camera is printed and ignored.
     */
    public void zoomToSpan() {
        if (mStartPoint != null) {
            if (aMap == null)
                return;
            try {
                LatLngBounds bounds = getLatLngBounds();
                // 100 is the padding in pixels kept around the bounds.
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies a search-library point into the map-library LatLng type that markers and bounds use.
     */
    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * The bounds hold only the start point, so the camera centres on that one location.
     */
    protected LatLngBounds getLatLngBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(new LatLng(mStartPoint.getLatitude(), mStartPoint.getLongitude()));
        return b.build();
    }

    /**
     * onResume, onPause, onSaveInstanceState and onDestroy each forward to the MapView, which
     * needs these calls to manage its rendering and saved state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar up arrow act like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
