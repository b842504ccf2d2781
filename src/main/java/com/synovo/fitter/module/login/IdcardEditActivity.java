/*
 * Lets the user confirm or correct a name and ID number, previews two card images from local
 * files, and submits name, number and portrait URL through PersonalPresenter.getEditComplete. All
 * starting values arrive as intent extras data through data6. The commit handler first rejects an
 * empty name, an empty number, or a number that IDCardUtils.checkAdult does not accept. On success
 * the portrait URL is saved in Config and the screen either finishes or returns to
 * MainTabActivity, depending on type. Failure codes containing 5241 or 5242 open dialogs, other
 * codes show a toast, and every failure also goes to ErrorUtils.
 */
package com.synovo.fitter.module.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainTabActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.personal.PersonalPresenter;
import com.synovo.fitter.utils.IDCardUtils;
import com.synovo.fitter.view.dialog.CustomDialog;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

@CreatePresenter(PersonalPresenter.class)
public class IdcardEditActivity extends AbstractMvpAppCompatActivity<MainView, PersonalPresenter> implements MainView {

    @FieldView(R.id.btn_commit)
    private Button mBtnCommit;
    @FieldView(R.id.img1)
    private SimpleDraweeView mImg1;
    @FieldView(R.id.img2)
    private SimpleDraweeView mImg2;
    @FieldView(R.id.et_num)
    private TextView mEdIdCard;
    @FieldView(R.id.et_name)
    private TextView mEdName;
    private String mIdcardImgUrl1;
    private String mIdcardImgUrl2;
    private String mIdcardNum;
    private String mName;
    private String mImgUrl;
    /**
     * Defaults to 1 and is replaced from data6; only 3 differs, finishing back to the caller
     * instead of opening MainTabActivity.
     */
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard_edit);
        mTvTitle.setText("完善信息");
        // Must run after setContentView so the annotated views exist; the views below are used
        // only after this call.
        ViewFind.bind(this);
        // Extras data to data5 hold name, ID number, portrait URL and the two local image paths; a
        // missing extra leaves the field null.
        mName = getIntent().getStringExtra("data");
        mIdcardNum = getIntent().getStringExtra("data2");
        mImgUrl = getIntent().getStringExtra("data3");
        mIdcardImgUrl1 = getIntent().getStringExtra("data4");
        mIdcardImgUrl2 = getIntent().getStringExtra("data5");
        type = getIntent().getIntExtra("data6", 1);
        mImg1.setImageURI(Uri.parse("file://" + mIdcardImgUrl1));
        mImg2.setImageURI("file://" + mIdcardImgUrl2);
        mEdName.setText(mName);
        mEdIdCard.setText(mIdcardNum);
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = mEdName.getText().toString();
                String num = mEdIdCard.getText().toString();
                // Checks run in order and stop at the first failure, so an empty name is reported
                // even when the number is also empty.
                if (StringUtils.isStringEmpty(name)) {
                    ToastUtils.toast(mContext, "名字不能为空!");
                    return;
                } else if (StringUtils.isStringEmpty(num)) {
                    ToastUtils.toast(mContext, "身份证号不能为空!");
                    return;
                } else if (!IDCardUtils.checkAdult(num)) {
                    ToastUtils.toast(mContext, "抱歉，由于您未满十八周岁，万象平台暂时不能为您服务");
                    return;
                }
                // Only the two text fields and the portrait URL from data3 are sent; the two image
                // paths serve only the preview.
                Map<String, String> field = new HashMap<>();
                field.put("realName", name);
                field.put("idNumber", num);
                field.put("cardPortrait", mImgUrl);
                getMvpPresenter().getEditComplete(field);
            }
        });
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object object, int requestType) {
        hideLoadingDialog();
        // The portrait URL is stored after any success, whatever the requestType.
        Config.setCardPortrait(mImgUrl);
        ToastUtils.toast(mContext, "提交成功");
        if (type == 3) {
            finish();
        } else {
            Intent intent = new Intent(mContext, MainTabActivity.class);
            // If a MainTabActivity is already in the task, CLEAR_TOP removes the activities above
            // it, and this screen then finishes.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void resultFailure(String message, String code, int requestType) {
        hideLoadingDialog();
        // Codes are matched by substring, so any code that contains 5241 takes this branch.
        if (code.contains("5241")) {
            ChangeListener callBackChange = new ChangeListener() {
                @Override
                public void refreshString(String value) {
                    // Whatever value the dialog reports, this screen finishes.
                    finish();
                }
            };
            CustomDialog dialog = new CustomDialog(mContext, "完善信息失败", message, "", "我知道了", callBackChange);
            dialog.show();
        } else if (code.contains("5242")) {
            // The server message is inserted into the HTML text as the already-bound account,
            // shown in bold red.
            String errorContext = String.format("当前身份证号已绑定<font color='#ff0000'><b>%s</b></font>账户，若要绑定当前手机号，需登录已绑定账户在【我的】-【设置】-【注销账户】注销后再进行完善信息", message);
            ChangeListener callBackChange = new ChangeListener() {
                @Override
                public void refreshString(String cancel) {
                    // Only a non-empty value from the dialog clears back to LoginActivity; an
                    // empty one leaves the user on this screen.
                    if (!StringUtils.isStringEmpty(cancel)) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                }
            };
            CustomDialog dialog = new CustomDialog(mContext, "温馨提示", errorContext,
                    "再考虑下", "去注销", callBackChange);
            dialog.show();
        } else {
            ToastUtils.toast(mContext, message);
        }
        // Runs for every failure, after whichever dialog or toast was shown.
        ErrorUtils.errorCode(this, code);
    }




    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves like the back key.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
