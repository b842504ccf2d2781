/*
 * Lets the user choose a place for an order from point-of-interest search results, then opens
 * SignPlaceActivity with the chosen place. The starting address, city and order arrive as intent
 * extras, and the address seeds a first search. Each non-empty edit of the search box starts a new
 * search in the same city. Results arrive in onPoiSearched, which replaces the list shared with
 * SearchAddressAdapter. If the first search finds nothing the screen closes; a later search that
 * finds nothing only clears the list.
 */
package com.synovo.fitter.module.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.OrderModel;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(OrderPresenter.class)
public class OrderLineActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView, PoiSearch.OnPoiSearchListener {
    @FieldView(R.id.edit)
    private EditText mEditSearch;
    @FieldView(R.id.list)
    private ListView mListView;

    private SearchAddressAdapter mAdapter;
    /**
     * Shared with the adapter, changed only in place and followed by notifyDataSetChanged.
     */
    private List<PoiItem> mList = new ArrayList<>();
    /**
     * Address and city come from the "data" and "data2" extras; the city restricts every query.
     */
    private String mAddressString, mAddressCity;
    private OrderModel.OrderBean mOrderBean;
    /**
     * Stays true until the user edits the search text, and decides whether an empty result closes
     * the screen.
     */
    private boolean mFirstSearch = true;

    /**
     * Query and search are replaced on every search; each new PoiSearch reports back to this
     * activity.
     */
    PoiSearch.Query query;
    PoiSearch poiSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_line);
        ViewFind.bind(this);
        mTvTitle.setText("选择位置");
        mAddressString = getIntent().getStringExtra("data");
        mAddressCity = getIntent().getStringExtra("data2");
        mOrderBean = (OrderModel.OrderBean) getIntent().getSerializableExtra("data3");
        // The text is set before the watcher is added, so filling in the passed address does not
        // start a second search.
        mEditSearch.setText(mAddressString);
        mEditSearch.addTextChangedListener(mTextWatcher);

        mAdapter = new SearchAddressAdapter(mContext, mList);
        mListView.setAdapter(mAdapter);

        // Asks for the first page of up to 20 results, with an empty type, in the passed city.
        query = new PoiSearch.Query(mAddressString, "", mAddressCity);
        query.setPageSize(20);
        query.setPageNum(1);
        try {
            poiSearch = new PoiSearch(this, query);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // Results come back asynchronously through onPoiSearched.
        poiSearch.setOnPoiSearchListener(OrderLineActivity.this);
        poiSearch.searchPOIAsyn();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, SignPlaceActivity.class);
                // The position indexes mList, which is what the adapter shows after each notify.
                intent.putExtra("data", mList.get(position).getLatLonPoint().getLatitude());
                intent.putExtra("data2", mList.get(position).getLatLonPoint().getLongitude());
                intent.putExtra("data3", mList.get(position).getTitle());
                intent.putExtra("data4", mOrderBean);
                startActivity(intent);
            }
        });
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the box starts no search and keeps the last results.
            if (StringUtils.isStringEmpty(s.toString())) {
                return;
            }
            // From now on, an empty result only clears the list instead of closing the screen.
            mFirstSearch = false;
            query = new PoiSearch.Query(s.toString(), "", mAddressCity);
            query.setPageSize(20);
            query.setPageNum(1);
            try {
                poiSearch = new PoiSearch(mContext, query);
            } catch (AMapException e) {
                e.printStackTrace();
            }
            poiSearch.setOnPoiSearchListener(OrderLineActivity.this);
            poiSearch.searchPOIAsyn();
        }
    };

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A null result, a null list and zero items are all treated as not found.
        if (poiResult != null && poiResult.getPois() != null && poiResult.getPois().size() != 0) {
            Log.d("111", poiResult.getPois().get(0).toString());
            mList.clear();
            mList.addAll(poiResult.getPois());
            mAdapter.notifyDataSetChanged();
        } else {
            // Earlier results are cleared only after the user has searched.
            if (!mFirstSearch) {
                mList.clear();
            }
            mAdapter.notifyDataSetChanged();
            ToastUtils.toast(mContext, "找不到此地址!导航失败!");
            // The passed address matched nothing and the user has not edited the search yet, so
            // the screen closes.
            if (mFirstSearch) {
                finish();
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
        // Single-item lookups are only logged.
        Log.d("111", poiItem.toString());
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object data, int requestCode) {
        hideLoadingDialog();
        switch (requestCode) {
            case 10031:
                PoiResult result = (PoiResult) data;
                mList.clear();
                break;
        }
    }

    @Override
    public void resultFailure(String errorDescri, String errorCode, int requestCode) {
        // Shows the message and hands the error code to ErrorUtils.
        hideLoadingDialog();
        ToastUtils.toast(mContext, errorDescri);
        ErrorUtils.errorCode(this, errorCode);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Back handling runs first, then the superclass result is returned.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
