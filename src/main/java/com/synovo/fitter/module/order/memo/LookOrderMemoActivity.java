/*
 * A read-only view of an order's memo, with edit and delete actions. onResume queries the memo by
 * order id each time the screen comes to the foreground. The view therefore refreshes after
 * returning from AddOrderMemoActivity. A 1248 success stores the memo and fills the views. A 1249
 * success reports the deletion, removes the calendar event if the memo had a time, and closes the
 * screen. Edit and delete both rely on the stored memo.
 */
package com.synovo.fitter.module.order.memo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.OrderMemoBean;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.order.OrderPresenter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.utils.CalendarReminderUtils;
import com.synovo.publicmodel.utils.TimeUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.HashMap;
import java.util.Map;

/**
 * getMvpPresenter() returns the OrderPresenter named by this annotation.
 */
@CreatePresenter(OrderPresenter.class)
public class LookOrderMemoActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView, View.OnClickListener {

    @FieldView(R.id.tv_time)
    private TextView mTvTime;
    @FieldView(R.id.tv_content)
    private TextView mTvRemark;
    @FieldView(R.id.btn_edit)
    private Button mBtnEdit;
    @FieldView(R.id.btn_delete)
    private Button mBtnDelete;
    @FieldView(R.id.layout_time)
    private LinearLayout mLayoutTime;

    /**
     * Null until the first successful query. The edit button and the delete confirmation both do
     * nothing while it is null.
     */
    private OrderMemoBean orderMemoBean;
    private String mOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_memo_look);

        mTvTitle.setText("查看备忘");

        ViewFind.bind(this);

        mOrderId = getIntent().getStringExtra("id");


        mBtnEdit.setOnClickListener(this);
        mBtnDelete.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The query runs in onResume rather than onCreate, so an edit made on the next screen is
        // shown on return.
        Map<String,String> map = new HashMap<>();
        map.put("orderDetailsId",mOrderId);
        getMvpPresenter().queryMemo(map);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()){
            case R.id.btn_edit:
                if (orderMemoBean == null) {
                    break;
                }
                intent = new Intent(mContext, AddOrderMemoActivity.class);
                // These extras match AddOrderMemoActivity's fields. Passing the remark as "data2"
                // puts that screen into edit mode, so it calls updateMemo.
                intent.putExtra("id", orderMemoBean.getOrderDetailsId());
                intent.putExtra("data", orderMemoBean.getId());
                intent.putExtra("data2", orderMemoBean.getRemark());
                intent.putExtra("data3", orderMemoBean.getMemoDate());
                startActivity(intent);
                break;
            case R.id.btn_delete:
                new AlertDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setMessage("确定删除?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Checked again here because the confirmation dialog can
                                        // open before any memo has loaded.
                                        if (orderMemoBean == null) {
                                            return;
                                        }
                                        Map<String, String> map = new HashMap<>();
                                        map.put("memoId", orderMemoBean.getId());
                                        getMvpPresenter().removeMemo(map);
                                    }
                                })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            // Cancel does nothing beyond the dialog's own dismissal.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();
                break;
            default:
                break;
        }
    }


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
        if(requestCode == 1248){
            CommentBean bean  = (CommentBean) result;
            // A null response or context leaves the previous memo and views unchanged.
            if(bean != null && bean.getContext() != null){
                orderMemoBean = (OrderMemoBean) bean.getContext();
                // The time row is shown only for a memo with a time; otherwise it is hidden.
                if( ((OrderMemoBean) bean.getContext()).getMemoDate()>0){
                    mLayoutTime.setVisibility(View.VISIBLE);
                    mTvTime.setText(TimeUtils.millis2String(((OrderMemoBean) bean.getContext()).getMemoDate()));
                } else {
                    mLayoutTime.setVisibility(View.GONE);
                }


                // The remark is shown whether or not the memo has a time.
                mTvRemark.setText(((OrderMemoBean) bean.getContext()).getRemark());
            }
        }else if(requestCode == 1249){
            ToastUtils.toast(mContext,"删除成功");
            // The bean is non-null here because removeMemo is only sent after the null check in
            // the confirmation dialog. The calendar event is looked up by the remark text, and
            // only for memos that had a time.
            if(orderMemoBean.getMemoDate() > 0 ){
                CalendarReminderUtils.deleteCalendarEvent(mContext,orderMemoBean.getRemark());
            }
            finish();
        }

    }

    @Override
    public void resultFailure(String error, String errorCode, int requestCode) {
        // On failure the loading dialog is hidden, the message is toasted, and the error code is
        // passed to ErrorUtils.
        hideLoadingDialog();
        ToastUtils.toast(mContext, error);
        ErrorUtils.errorCode(this, errorCode);
    }
}
