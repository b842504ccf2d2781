/*
 * Non-cancelable, screen-wide dialog that lists merchant tags through MerchantTagDialogAdapter and
 * reports confirmation to the caller. When no list is given it falls back to showing only the
 * single bean passed in. The right button sends "ok" through the ChangeListener before closing,
 * while the close icon just closes.
 */
package com.synovo.fitter.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.synovo.fitter.R;
import com.synovo.fitter.module.order.MerchantTagDialogAdapter;
import com.synovo.publicmodel.bean.TagsModel;
import com.synovo.publicmodel.utils.ChangeListener;

import java.util.ArrayList;
import java.util.List;

public class MerchantTagDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private Button mBtnRight;
    private ImageView mImgClose;
    private ListView mShopListView;
    private MerchantTagDialogAdapter mAdapter;
    private ChangeListener mChangeListener;

    public MerchantTagDialog(Context context, List<TagsModel.TagsBean> tagsList, TagsModel.TagsBean bean, ChangeListener changeListener) {
        super(context, R.style.share_dialog);
        setContentView(R.layout.merchant_tag_dialog);
        mContext = context;
        mChangeListener = changeListener;

        // The window animation is set before show so it applies to this dialog's entrance and
        // exit.
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        mImgClose = findViewById(R.id.img_close);
        mBtnRight = findViewById(R.id.btn_right);
        mBtnRight.setOnClickListener(this);
        mImgClose.setOnClickListener(this);

        mShopListView = findViewById(R.id.lv_goods_list);
        // A null list becomes a one-item list holding bean, so the adapter always gets a list;
        // passing a non-null list ignores bean.
        if (tagsList == null) {
            tagsList = new ArrayList<>();
            tagsList.add(bean);

        }
        mAdapter = new MerchantTagDialogAdapter(context, tagsList);
        mShopListView.setAdapter(mAdapter);

        // Back and outside taps are ignored, so the close icon and the right button are the exits.
        setCancelable(false);
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = context.getResources().getDisplayMetrics().widthPixels;    //宽度设置为屏幕宽度
        getWindow().setAttributes(p);     //设置生效
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_close) {
            dismiss();
        } else if (v.getId() == R.id.btn_left) {
            dismiss();
        } else if (v.getId() == R.id.btn_right) {
            // The listener may be null here; the dialog still dismisses without reporting.
            if (mChangeListener != null) {
                mChangeListener.refreshString("ok");
            }
            dismiss();
        } else {
        }
    }


}
