/*
 * Shows the goods of an order that carry pattern images or attachment links, as a titled list.
 * onCreate reads the goods list passed in the launching Intent under "data" and hides the single
 * image and remark views of the layout. It then hands the list to LookTuyangAdapter, which filters
 * and renders it. The MainView callbacks are left empty, so no presenter result changes this
 * screen.
 */
package com.synovo.fitter.module.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainPresenter;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.bean.OrderGoodsModel;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看图样
 */
public class LookTuyangActivity extends AbstractMvpAppCompatActivity<MainView, MainPresenter> implements MainView {

    /**
     * 列表适配器
     */
    private LookTuyangAdapter mAdapter;

    /**
     * 店铺商品列表
     */
    private List<OrderGoodsModel.OrderGoodsBean> mListShop = new ArrayList<>();

    /**
     * 店铺商品列表
     */
    @FieldView(R.id.lv_goods_list)
    private ListView mShopListView;

    @FieldView(R.id.img)
    private ImageView mImg;

    @FieldView(R.id.tv_remark)
    private TextView mTvRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_video_url);
        ViewFind.bind(this);
        mTvTitle.setText("查看图样");
        // The launcher must put a serializable goods list under "data". The adapter constructor
        // calls size() on it, so the extra has to be present.
        mListShop = (List<OrderGoodsModel.OrderGoodsBean>) getIntent().getSerializableExtra("data");
        // The same layout is used by the tutorial screen; here its image and remark views are
        // hidden so only the list shows.
        mImg.setVisibility(View.GONE);
        mTvRemark.setVisibility(View.GONE);
        mAdapter = new LookTuyangAdapter(mContext, mListShop);
        mShopListView.setAdapter(mAdapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation finishes the screen the same way the back key does.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void requestLoading() {

    }

    @Override
    public void resultSuccess(Object result, int requestCode) {

    }

    @Override
    public void resultFailure(String error, String code, int requestCode) {

    }
}
