/*
 * A form to add a memo to an order, or edit an existing one, with an optional reminder time. The
 * intent supplies the order id ("id"), memo id ("data"), existing remark ("data2"), a text-only
 * prefill ("data4") and the reminder time in millis ("data3"). A non-empty "data2" switches the
 * screen into edit mode. Commit then sends updateMemo instead of addMemo. A date picker is built
 * once in onCreate and opened from the time row, and it refuses times already past. When the
 * permission result has a denial, a dialog offers the app settings screen or closes the screen.
 */
package com.synovo.fitter.module.order.memo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.order.OrderPresenter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.checkClick;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.synovo.publicmodel.view.timeview.DatePickDialog;
import com.synovo.publicmodel.view.timeview.OnSureLisener;
import com.synovo.publicmodel.view.timeview.bean.DateType;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The annotation names OrderPresenter as the presenter that getMvpPresenter() returns.
 */
@CreatePresenter(OrderPresenter.class)
public class AddOrderMemoActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView, View.OnClickListener {

    @FieldView(R.id.btn_commit)
    private Button mBtnCommit;
    @FieldView(R.id.edit_remark)
    private EditText mEdRemark;
    @FieldView(R.id.tv_time)
    private TextView mTvTime;
    @FieldView(R.id.layout_time)
    private LinearLayout mLayoutTime;

    /**
     * Sent as "memoId" only in edit mode.
     */
    private String memoId;
    /**
     * A non-empty value marks edit mode: it sets the title, and on commit it routes to updateMemo
     * instead of addMemo.
     */
    private String memoRemark;
    /**
     * Only pre-fills the text box. It does not switch to edit mode, so commit still calls addMemo.
     */
    private String memoRemark2;
    /**
     * Reminder time in millis. getLongExtra defaults it to 0 when the extra is absent, and 0 means
     * no time was set.
     */
    private long memoDate;


    private String mOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_memo);

        mTvTitle.setText("添加备忘");

        ViewFind.bind(this);

        mOrderId = getIntent().getStringExtra("id");

        memoId = getIntent().getStringExtra("data");
        memoRemark = getIntent().getStringExtra("data2");
        memoRemark2 = getIntent().getStringExtra("data4");
        memoDate = getIntent().getLongExtra("data3",0);
        // The button is enabled explicitly because the TextWatcher is not attached until the end
        // of onCreate, so this setText never reaches it.
        if(!StringUtils.isStringEmpty(memoRemark)){
            mBtnCommit.setEnabled(true);
            mEdRemark.setText(memoRemark);
            mTvTitle.setText("编辑备忘");
        }

        // If both remarks are given, this text replaces the edit-mode remark, but the title and
        // the update path stay in edit mode.
        if(!StringUtils.isStringEmpty(memoRemark2)){
            mEdRemark.setText(memoRemark2);
            mBtnCommit.setEnabled(true);
        }

        if(memoDate > 0){
            mTvTime.setText(TimeUtils.millis2String(memoDate));
        }

        mLayoutTime.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);

        // This must run after memoDate is read, because the picker's start date depends on it. It
        // also makes sure dialog is non-null before the time row can be tapped.
        showEndDatePickDialog(DateType.TYPE_YMDHM);

        // Attached after the prefill so that the initial setText calls do not change the button
        // state through the watcher.
        mEdRemark.addTextChangedListener(twPhone);
    }

    @Override
    public void onClick(View view) {
        if(!checkClick.isClickEvent())
            return;
        switch (view.getId()){
            case R.id.btn_commit:
                // The time text was written either by millis2String on prefill or by the picker in
                // TimeUtils.DEFAULT_FORMAT, and string2Millis parses it back.
                String time = mTvTime.getText().toString();
                Map<String,String> map = new HashMap<>();
                map.put("remark",mEdRemark.getText().toString());
                // With no time chosen, the "memoDate" key is left out of the request entirely.
                if(!StringUtils.isStringEmpty(time))
                    map.put("memoDate",TimeUtils.string2Millis(time) +"");
                // Edit mode sends the memo id to updateMemo; otherwise the order id goes to
                // addMemo to create a new memo.
                if(!StringUtils.isStringEmpty(memoRemark)){
                    map.put("memoId",memoId);
                    getMvpPresenter().updateMemo(map);
                }else{
                    map.put("orderDetailsId",mOrderId);
                    getMvpPresenter().addMemo(map);
                }

                break;
            case R.id.layout_time:
                dialog.show();
                break;
        }
    }

    /**
     * Assigned once by showEndDatePickDialog during onCreate and reused on every tap of the time
     * row.
     */
    DatePickDialog dialog;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }


    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object result, int requestCode) {
        hideLoadingDialog();
        // Only request code 1248 toasts and closes the screen; any other success code just hides
        // the loading dialog.
        if(requestCode == 1248){
            ToastUtils.toast(mContext,"提交成功!");

            String time = mTvTime.getText().toString();
            String remark = mEdRemark.getText().toString();

            finish();
        }

    }

    @Override
    public void resultFailure(String error, String errorCode, int requestCode) {
        hideLoadingDialog();
        ToastUtils.toast(mContext, error);
        ErrorUtils.errorCode(this, errorCode);
    }

    /**
     * Keeps the commit button enabled only while the remark is non-empty. For example, clearing
     * all text disables it again.
     */
    TextWatcher twPhone = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mEdRemark.getText().toString().length() > 0) {

                mBtnCommit.setEnabled(true);
            }else{
                mBtnCommit.setEnabled(false);
            }
        }
    };

    // 时间选择器
    private void showEndDatePickDialog(DateType type) {
        // A new picker is created on each call; onCreate is the only caller shown.
        dialog = new DatePickDialog(this);
//                yearLimt为要限制的年份，可以不设置
        dialog.setYearLimt(0);
//                修改title
        dialog.setTitle("提醒时间");
//                DateType为类中定义的显示类型，可自行切换
        dialog.setType(type);
//                设置精细的返回格式，精确到分
        dialog.setMessageFormat(type.getFormat());
        dialog.setOnChangeLisener(null);

        // The picker opens at the saved reminder time when there is one, otherwise at the current
        // time.
        if(memoDate > 0){
            dialog.setStartDate(TimeUtils.millis2Date(memoDate));
        }else{
            dialog.setStartDate(TimeUtils.getNowDate());
        }
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                String time = TimeUtils.date2String(date, TimeUtils.DEFAULT_FORMAT);
                // A time earlier than now is rejected with a toast, and the previously shown time
                // stays unchanged.
                if (date.getTime() < System.currentTimeMillis()) {
                    ToastUtils.toast(mContext, "该时间已过期");
                    return;
                }

                mTvTime.setText(time);

            }
        });
    }

    /**
     * Request code used when opening the app's system settings page from handlePermission.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 101;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // One denied entry is enough; break ensures at most one dialog per callback.
        for(int i = 0; i<grantResults.length;i++){
            if(grantResults[i] == PackageManager.PERMISSION_DENIED){
                handlePermission();
                break;
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void handlePermission(){
        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("应用需要日历权限，不授权将无法正常工作！")
                .setPositiveButton("去添加权限",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A "package:" URI for this app, so the settings screen opens on this
                        // app's details page.
                        Uri uri = Uri.fromParts("package",getPackageName(),null);
                        intent.setData(uri);
                        startActivityForResult(intent,REQUEST_CODE_PERMISSIONS);
                    }
                })
                .setNegativeButton("取消",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining closes this screen.
                        finish();
                    }
                })
                .show();
    }

}
