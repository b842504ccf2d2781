/*
 * Shows the install environment recorded for one order: onCreate requests the detail for the id
 * passed as "data", and resultSuccess handles the reply with flag 1248. The reply nests JSON in
 * JSON: workOrderData parses to an LvmiEvnBean whose imgUrls is a JSON array of picture URLs for
 * the grid and whose envRemark is a JSON list of measurement entries. Only the first entry is
 * shown, and the no-data layout appears when both pictures and entries are empty.
 */
package com.synovo.fitter.module.order.lvmi;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.LvmiEvnBean;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.order.OrderPresenter;
import com.synovo.publicmodel.adapter.GridPictureAdapter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 安装环境
 */

@CreatePresenter(OrderPresenter.class)
public class LvmiEvnActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter>
        implements MainView {

    @FieldView(R.id.grid_view_img)
    private GridView mGridOrder;
    @FieldView(R.id.tv1)
    private TextView mTv1;
    @FieldView(R.id.tv2)
    private TextView mTv2;
    @FieldView(R.id.tv3)
    private TextView mTv3;
    @FieldView(R.id.tv4)
    private TextView mTv4;
    @FieldView(R.id.tv5)
    private TextView mTv5;
    @FieldView(R.id.tv6)
    private TextView mTv6;
    @FieldView(R.id.tv7)
    private TextView mTv7;
    @FieldView(R.id.layout_not_data)
    private LinearLayout mLayoutNotData;
    @FieldView(R.id.layout_product)
    private LinearLayout mLayoutProduct;

    private GridPictureAdapter pictureAdapter;
    /**
     * Id from the "data" extra, passed unchanged to getLvmiDetail.
     */
    String mTaobaoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lvmi_evn);
        ViewFind.bind(this);
        mTvTitle.setText("安装环境");
        mTaobaoId = getIntent().getStringExtra("data");

        showLoadingDialog("");
        getMvpPresenter().getLvmiDetail(mTaobaoId);
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object o, int flag) {
        hideLoadingDialog();
        if (flag == 1248) {
            CommentBean<LvmiEvnBean> bean = (CommentBean<LvmiEvnBean>) o;
            // workOrderData is itself a JSON string, so it needs a second parse into the bean.
            LvmiEvnBean b = new Gson().fromJson(bean.getContext().getWorkOrderData(), LvmiEvnBean.class);

            // Starts empty so the size check below works when there are no pictures, in which case
            // the grid gets no adapter.
            ArrayList<String> s = new ArrayList<>();
            if (!StringUtils.isStringEmpty(b.getImgUrls())) {
                s = new Gson().fromJson(b.getImgUrls(), new TypeToken<ArrayList<String>>() {
                }.getType());
                pictureAdapter = new GridPictureAdapter(mContext, s);
                mGridOrder.setAdapter(pictureAdapter);
            }
            List<LvmiEvnBean> list = new Gson().fromJson(b.getEnvRemark(), new TypeToken<List<LvmiEvnBean>>() {
            }.getType());
            // With neither pictures nor entries, the placeholder replaces the measurement section.
            if (list.size() == 0 && s.size() == 0) {
                mLayoutProduct.setVisibility(View.GONE);
                mLayoutNotData.setVisibility(View.VISIBLE);
            }
            // Without an entry the measurement fields stay unset and only the pictures, if any,
            // remain.
            if (list.size() == 0) {
                mLayoutProduct.setVisibility(View.GONE);
                return;
            }
            // Lengths, widths and thicknesses get "mm" appended, e.g. a length of 800 shows
            // "800mm"; the buckle, direction and sheet texts are shown as given.
            mTv1.setText(list.get(0).getLinerLen() + "mm");
            mTv2.setText(list.get(0).getLinerWid() + "mm");
            mTv3.setText(list.get(0).getDoorTck() + "mm");
            mTv4.setText(list.get(0).getDoorBuckle());
            mTv5.setText(list.get(0).getOpenDirection());
            mTv6.setText(list.get(0).getScrewDoorThick() + "mm");
            mTv7.setText(list.get(0).getLinerSheet());

        }
    }

    @Override
    public void resultFailure(String exception, String code, int flag) {
        hideLoadingDialog();
        ToastUtils.toast(mContext, exception);
        ErrorUtils.errorCode(this, code);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
