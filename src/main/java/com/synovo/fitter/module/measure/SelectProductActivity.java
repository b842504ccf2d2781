/*
 * Lists product names received in the "data" extra, highlights the current name from "data2", and
 * on a tap returns the whole list, with only the tapped bean flagged, as the "data" result. When
 * the merchant phone in "data3" equals one fixed value, choosing "超薄弯轨" is refused with a toast
 * and the screen stays open. The MainView callbacks are empty because this screen sends no
 * presenter requests.
 */
package com.synovo.fitter.module.measure;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.synovo.fitter.R;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.ProductModel;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.io.Serializable;
import java.util.List;

/**
 * 选择产品名称
 */
@CreatePresenter(MeasurePresenter.class)
public class SelectProductActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter> implements MainView {
    @FieldView(R.id.list)
    private ListView mListView;
    private ProductNameAdapter mAdapter;
    private List<ProductModel.ProductBean> mList;
    private String name,merchantPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);
        ViewFind.bind(this);
        mTvTitle.setText("选择产品名称");
        // An unchecked cast, so the caller must put a Serializable List of ProductBean under
        // "data".
        mList = (List<ProductModel.ProductBean>) getIntent().getSerializableExtra("data");
        name = getIntent().getStringExtra("data2");//当前选中的名称
        merchantPhone = getIntent().getStringExtra("data3");
        mAdapter = new ProductNameAdapter(mContext, mList, name);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //判断是否是指定商家、如果是、禁止选择超薄弯轨
                if (!StringUtils.isStringEmpty(merchantPhone)&&merchantPhone.equals("13900000000")&&mList.get(position).getSkillName().equals("超薄弯轨")){
                    ToastUtils.toast(mContext,"该商家无超薄弯轨，请考虑超薄直轨代替（厚度：2cm）");
                    return;
                }
                // All flags are cleared and then the tapped one is set, so the returned list has
                // exactly one selected bean.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelect(false);
                }
                mList.get(position).setSelect(true);
                mAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                // The whole list is sent back rather than the chosen item, so the caller must find
                // the bean whose flag is set.
                intent.putExtra("data", (Serializable) mList);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back key and leaves without setting a result.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void requestLoading() {

    }

    @Override
    public void resultSuccess(Object result, int what) {

    }

    @Override
    public void resultFailure(String content, String message, int what) {

    }
}
