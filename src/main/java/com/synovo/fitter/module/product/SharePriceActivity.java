/*
 * Lets the user split an order's service cost among the workers of a ProductBean passed as the
 * "data" intent extra, then submits the split through OrderPresenter. onCreate sums every TaskVO
 * amount into priceStr and shows it next to the order cost. SharePriceAdapter's text watcher calls
 * saveEditData on each edit, which writes the new amount into the shared list and recomputes the
 * sum. On submit the whole list is sent as JSON with the group id, and the MainView callbacks
 * close the screen on success or report the error.
 */
package com.synovo.fitter.module.product;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.ProductBean;
import com.synovo.fitter.bean.TaskVO;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.order.OrderPresenter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分配酬劳
 */
@CreatePresenter(OrderPresenter.class)
public class SharePriceActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView {
    private static String TAG = LookWorkerListActivity.class.getSimpleName();
    private List<TaskVO> mList;
    private SharePriceAdapter mAdapter;
    @FieldView(R.id.list)
    private ListView mListView;
    @FieldView(R.id.tv_order_price)
    private TextView mTvOrderPrice;
    @FieldView(R.id.tv_share_price)
    private TextView mTvSharePrice;
    @FieldView(R.id.btn_bottom)
    private TextView mTvCommit;
    private ProductBean mProductBean;
    /**
     * Running total of all task amounts; the submit check reads it, so saveEditData must keep it
     * current after every edit.
     */
    float priceStr = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_price);
        ViewFind.bind(this);

        mProductBean = (ProductBean) getIntent().getSerializableExtra("data");
        mList = mProductBean.getTaskVOList();
        mAdapter = new SharePriceAdapter(mContext, mList);
        mListView.setAdapter(mAdapter);

        mTvOrderPrice.setText("¥" + mProductBean.getOrderServiceCost());
        for (int i = 0; i < mList.size(); i++) {
            priceStr = priceStr + mList.get(i).getTaskAmount();
        }
        mTvSharePrice.setText("可分配总酬劳:¥" + priceStr);
        mTvTitle.setText("分配酬劳");

        mTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks submission when the split exceeds the order cost, e.g. amounts 60 and 50
                // against a cost of 100 total 110 and show the toast; a total equal to the cost
                // passes.
                if (priceStr > mProductBean.getOrderServiceCost()) {
                    ToastUtils.toast(mContext, "已超过可分配总酬劳 ");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("groupId", mProductBean.getId());
                // mList is the same list the adapter edits, so the JSON carries the amounts as
                // last typed.
                map.put("salaryList", new Gson().toJson(mList));
                getMvpPresenter().workerAllocateSalary(map);
            }
        });

    }


    /**
     * Empty input and a lone dot are skipped, so the stored amount and total keep their previous
     * values until a number is typed; otherwise the total is rebuilt from zero on the first
     * iteration rather than adjusted by a difference.
     */
    public void saveEditData(int position, String s) {
        if (!StringUtils.isStringEmpty(s) && !s.equals(".")) {
            mList.get(position).setTaskAmount(Float.parseFloat(s));
            for (int i = 0; i < mList.size(); i++) {
                if (i == 0) {
                    priceStr = 0;
                }
                priceStr = priceStr + mList.get(i).getTaskAmount();
            }
            mTvSharePrice.setText("¥" + priceStr);
        }
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object result, int type) {
        hideLoadingDialog();
        ToastUtils.toast(mContext, "分配成功");
        finish();
    }

    @Override
    public void resultFailure(String message, String errorCode, int type) {
        ToastUtils.toast(mContext, message);
        hideLoadingDialog();
        ErrorUtils.errorCode(this, errorCode);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
