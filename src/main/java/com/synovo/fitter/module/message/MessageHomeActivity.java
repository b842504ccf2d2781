/*
 * Shows the unread counts of the three message kinds and opens the matching list. Each resume asks
 * the presenter for the counts. The answer comes back in resultSuccess, which sums the counts per
 * kind and draws each badge through showNum. Clicks on the three rows open MessageListActivity
 * with the kind number under "data".
 */
package com.synovo.fitter.module.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.MessageHomeBean;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.List;

/**
 * 消息中心：系统消息、订单消息、处罚消息三类，各带未读数，点开进入该类消息列表（MessageListActivity 的 "data" 1/2/3）。
 */
@CreatePresenter(MessagePresenter.class)
public class MessageHomeActivity extends AbstractMvpAppCompatActivity<MainView, MessagePresenter> implements MainView, View.OnClickListener {
    @FieldView(R.id.layout_system)
    private LinearLayout mLayoutSystem;
    @FieldView(R.id.layout_order)
    private LinearLayout mLayoutOrder;
    @FieldView(R.id.layout_punish)
    private LinearLayout mLayoutPunish;
    @FieldView(R.id.tv_system_num)
    private TextView mTvSystemNum;
    @FieldView(R.id.tv_order_num)
    private TextView mTvOrderNum;
    @FieldView(R.id.tv_punish_num)
    private TextView mTvPunishNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_home);
        ViewFind.bind(this);
        mTvTitle.setText("消息中心");
        mLayoutSystem.setOnClickListener(this);
        mLayoutOrder.setOnClickListener(this);
        mLayoutPunish.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The counts are read again after coming back from a list, which clears its unread mark.
        getMvpPresenter().unreadCountWorker();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(mContext, MessageListActivity.class);
        // 1, 2 and 3 are the same kind numbers the unread counts use below.
        switch (v.getId()) {
            case R.id.layout_system:
                intent.putExtra("data", 1);
                break;
            case R.id.layout_order:
                intent.putExtra("data", 2);
                break;
            case R.id.layout_punish:
                intent.putExtra("data", 3);
                break;
            // Clicks from any other view start nothing.
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object result, int code) {
        hideLoadingDialog();
        // Only the unread count answer is handled; any other code just closes the loading dialog.
        if (code != MessagePresenter.CODE_MESSAGE_SUCCESS) {
            return;
        }
        // Several entries of one kind add up; for example, two system entries with 3 and 4 give 7.
        // Kinds other than 1 to 3 are dropped, and a null list leaves all three at zero.
        int system = 0, order = 0, punish = 0;
        List<MessageHomeBean> list = (List<MessageHomeBean>) ((CommentBean) result).getContext();
        if (list != null) {
            for (MessageHomeBean bean : list) {
                if (bean.getMessageType() == 1) {
                    system += bean.getUnreadCount();
                } else if (bean.getMessageType() == 2) {
                    order += bean.getUnreadCount();
                } else if (bean.getMessageType() == 3) {
                    punish += bean.getUnreadCount();
                }
            }
        }
        showNum(mTvSystemNum, system);
        showNum(mTvOrderNum, order);
        showNum(mTvPunishNum, punish);
    }

    private void showNum(TextView view, int num) {
        // A count of zero or less hides the badge, and above 99 it reads 99+; for example, 150
        // shows 99+ and 12 shows 12.
        view.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        view.setText(num > 99 ? "99+" : num + "");
    }

    @Override
    public void resultFailure(String message, String errorCode, int code) {
        hideLoadingDialog();
        // The badges keep their last values when the query fails.
        ToastUtils.toast(mContext, message);
        ErrorUtils.errorCode(this, errorCode);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
