/*
 * Shows the tutorials attached to an order's goods as a titled list. onCreate reads the goods list
 * from the launching Intent's "data" extra and gives it to LookVideoAdapter. That adapter keeps
 * only goods with tutorial content and lists their links. The MainView callbacks are empty.
 */
package com.synovo.fitter.module.order;

import android.os.Bundle;
import android.widget.ListView;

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
 * 查看教程
 */
public class LookVideoActivity extends AbstractMvpAppCompatActivity<MainView, MainPresenter> implements MainView {

    /**
     * 列表适配器
     */
    private LookVideoAdapter mAdapter;

    /**
     * 店铺商品列表
     */
    private List<OrderGoodsModel.OrderGoodsBean> mListShop = new ArrayList<>();

    /**
     * 店铺商品列表
     */
    @FieldView(R.id.lv_goods_list)
    private ListView mShopListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as the pattern screen but does not change the visibility of its
        // image and remark views.
        setContentView(R.layout.activity_look_video_url);
        ViewFind.bind(this);
        mTvTitle.setText("查看教程");
        // The extra must hold the goods list, since LookVideoAdapter's constructor iterates it
        // with size().
        mListShop = (List<OrderGoodsModel.OrderGoodsBean>) getIntent().getSerializableExtra("data");
        mAdapter = new LookVideoAdapter(mContext, mListShop);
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
