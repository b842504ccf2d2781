/*
 * Full-width bottom dialog offering accident cover, showing the per-order prices for measuring and
 * installing jobs. Its buttons report the choice to the caller through ChangeListener. The left
 * button sends an empty string and the right button sends "ok", and both then dismiss. The close
 * icon only dismisses and updates two preference values, without calling the listener, and the
 * rule text opens the agreement page.
 */
package com.synovo.fitter.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.publicmodel.utils.AppPreference;
import com.synovo.publicmodel.utils.ChangeListener;

public class BaoxianDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ImageView mImgClose;
    private Button mBtnLeft, mBtnRight;
    private TextView mTvRule, mTvPrice, mTvContent;
    ChangeListener listener;
    private float measureInsurancePrice = 0;// 测量单保险金额
    private float installInsurancePrice = 0;// 安装单保险金额

    /**
     * The measure and install prices are used only for the price text; the listener must not be
     * null, because both buttons call it.
     */
    public BaoxianDialog(@NonNull Context context,float measure,float install,ChangeListener listener) {
        super(context, R.style.share_dialog);
        setContentView(R.layout.baoxian_dialog);
        this.listener=listener;
        mContext = context;
//设置弹窗进出动画
        this.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        mImgClose = this.findViewById(R.id.img_close);
        mTvContent =this.findViewById(R.id.tv_content);
        mTvRule = this.findViewById(R.id.tv_rule);
        mTvPrice = this.findViewById(R.id.tv_price);
        mBtnLeft = this.findViewById(R.id.btn_left);
        mBtnRight = this.findViewById(R.id.btn_right);
        mBtnLeft.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);
        mTvRule.setOnClickListener(this);
        // Each price shows one decimal: measure 2.5 and install 3 render as 2.5 and 3.0 per order.
        mTvPrice.setText(String.format("测量单：%.1f元/单    安装单：%.1f元/单",measure,install));
        mTvContent.setText(Html.fromHtml("意外保障服务为师傅可选择的个性化服务，旨在保障师傅在服务过程中的人身安全。购买服务后，如师傅在该订单服务过程中发生意外，将可根据意外保障合同条款得到经济补偿，"+"<font color= '#FF8800'>最高赔偿额为50万元。</font>"));
        mTvRule.setText(Html.fromHtml("平台为确保师傅服务过程中有安全保障，2025年3月1日将全面推行师傅意外保障服务，接单默认同意"+"<font color= '#027FF2'>《意外保障服务协议》</font>"));
        mImgClose.setOnClickListener(this);
        // The window width is set to the full screen width in pixels.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 获取屏幕的宽度
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        // Closing this way records a false flag and the current time in preferences, and the
        // caller hears nothing.
        if (view.getId() == R.id.img_close) {
            dismiss();
            AppPreference.setIsWeight(mContext, false);
            AppPreference.setLoginTime(mContext,System.currentTimeMillis());
        }else if (view.getId()==R.id.btn_left) {
            listener.refreshString("");
            dismiss();
        }else if (view.getId()==R.id.btn_right) {
            listener.refreshString("ok");
            dismiss();
        }else if (view.getId()==R.id.tv_rule){
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("data", Config.insuranceTerm);
            mContext.startActivity(intent);
        }
    }
}
