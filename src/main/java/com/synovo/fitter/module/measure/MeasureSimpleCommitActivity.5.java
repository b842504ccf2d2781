package com.synovo.fitter.module.measure;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.MeasureModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.enums.MeasureEnums;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;

@CreatePresenter(MeasurePresenter.class)
public class MeasureSimpleCommitActivity extends AbstractMvpAppCompatActivity<MainView, MeasurePresenter> implements MainView, View.OnClickListener {
    private MeasureModel.MeasureBean measureBean = new MeasureModel.MeasureBean();

    @FieldView(value = R.id.tv1)
    private TextView mBtn1;
    @FieldView(value = R.id.tv2)
    private TextView mBtn2;
    @FieldView(value = R.id.tv3)
    private TextView mBtn3;

    @FieldView(value = R.id.layout_SuperWide)
    private LinearLayout mLayoutSuperWide;

    // Shows the super-wide option when the widest measurement exceeds the limit for the opening type.
    private void showSuper() {
        // Empty text counts as 0; any other non-numeric text makes parseFloat throw.
        float point1 = TextUtils.isEmpty(mBtn1.getText().toString()) ? 0 : Float.parseFloat(mBtn1.getText().toString());
        float point2 = TextUtils.isEmpty(mBtn2.getText().toString()) ? 0 : Float.parseFloat(mBtn2.getText().toString());
        float point3 = TextUtils.isEmpty(mBtn3.getText().toString()) ? 0 : Float.parseFloat(mBtn3.getText().toString());
        float maxWide = (point1 > point2 ? point1 : point2);
        // Widest of the three readings, e.g. 250, 300 and 270 give 300.
        maxWide = (maxWide > point3 ? maxWide : point3);
        // The category name must be non-null here, or equals throws.
        if (measureBean.getCategoryName().equals("梦幻帘")) {
            if (measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.FLOAT.getValue()) {
                if (maxWide > 280) {
                    mLayoutSuperWide.setVisibility(View.VISIBLE);
                } else {
                    mLayoutSuperWide.setVisibility(View.GONE);
                }
            } else if (measureBean.getKaiHe() == MeasureEnums.KaiHeTypeEnum.DOUBLE.getValue()) {
                // The double-opening limit is twice the single one: 560 = 2 × 280. Opening types
                // other than these two leave visibility as it was.
                if (maxWide > 560) {
                    mLayoutSuperWide.setVisibility(View.VISIBLE);
                } else {
                    mLayoutSuperWide.setVisibility(View.GONE);
                }
            }
        } else {
            mLayoutSuperWide.setVisibility(View.GONE);
        }
        // Runs last, so this installation type hides the option whatever was decided above.
        if (measureBean.getInstallationType() == MeasureEnums.InstallTypeEnum.TYPE4.getValue()) {
            mLayoutSuperWide.setVisibility(View.GONE);
        }
    }

    private void uploadPic() {
        try {
            if (measureBean.isEdit()) {
                // A cached edit goes to the detail screen without calling the server.
                if (measureBean.isCache()) {
                    gotoMeasureDetail();
                } else {
                    ((MeasurePresenter) getMvpPresenter()).editMeasure(CommonUtils.getMeasureMap(measureBean));
                }
            } else {
                ((MeasurePresenter) getMvpPresenter()).addMeasure(CommonUtils.getMeasureMap(measureBean));
            }
        } catch (Exception e) {
            // Any exception, including one while building the map, shows only the generic failure
            // message.
            ToastUtils.toast(mContext, Config.FailMessage);
            e.printStackTrace();
        }
    }

    private boolean isU() {
        return measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_U.getValue()
                || (measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_DIFFICULT.getValue() && measureBean.getBayWindowType() == 0);
    }

    private boolean isL() {
        // Bay type 1 makes this true whatever the window type, so it can hold together with isU.
        return measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_L.getValue()
                || measureBean.getBayWindowType() == 1;
    }

    private boolean isR() {
        return measureBean.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_R.getValue()
                || measureBean.getBayWindowType() == 2;
    }

    private boolean isOne() {
        return measureBean.getBayWindowType() == 3;
    }
}
