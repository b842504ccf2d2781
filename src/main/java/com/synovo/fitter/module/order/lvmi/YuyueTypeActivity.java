/*
 * A picker screen that lists the fault types passed in the intent extra "data" and hands the
 * chosen one back to the caller. The adapter gets the same list instance plus the pre-selected
 * value from "data2". Tapping a row returns that item's name under "data" and its code under "id"
 * with RESULT_OK, then closes. The MainView callbacks let a presenter response refill the shared
 * list in place; the adapter is then told to redraw.
 */
package com.synovo.fitter.module.order.lvmi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.YunMiFaultType;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.order.FaultTypeAdapter;
import com.synovo.fitter.module.order.OrderPresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.List;

public class YuyueTypeActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView {

    private static String TAG = "YuyueTypeActivity";

    @FieldView(R.id.list)
    private ListView mListView;

    private List<YunMiFaultType> mList;
    private FaultTypeAdapter mAdapter;

    /**
     * Read from the "data2" extra and passed unchanged to FaultTypeAdapter; nothing else in this
     * class reads it.
     */
    String mSelectType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);
        ViewFind.bind(this);

        // This list object is shared by the adapter, the click handler and resultSuccess, so later
        // in-place edits show up without setting a new adapter.
        mList = (List<YunMiFaultType>) getIntent().getSerializableExtra("data");
        mSelectType = getIntent().getStringExtra("data2");

        mAdapter = new FaultTypeAdapter(mContext, mList, mSelectType);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The caller reads the display name from "data" and the code from "id" in its
                // activity result.
                intent.putExtra("data", mList.get(position).getName());
                intent.putExtra("id", mList.get(position).getCode());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // mTvTitle comes from the base activity and is set only after setContentView and
        // ViewFind.bind have run.
        mTvTitle.setText("选择原因");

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

        CommentBean bean = (CommentBean) result;
        // The list is cleared and refilled rather than reassigned, because the adapter keeps a
        // reference to this exact instance.
        mList.clear();
        // Only the first element of the response's context list is read, and its two-level tree is
        // flattened into one list. For example, group A with children a1 and a2 plus group B with
        // child b1 gives [a1, a2, b1], with subName A, A, B.
        for (int i = 0; i < ((List<YunMiFaultType>) bean.getContext()).get(0).getData().size(); i++) {
            for (int j = 0; j < ((List<YunMiFaultType>) bean.getContext()).get(0).getData().get(i).getData().size(); j++) {
                ((List<YunMiFaultType>) bean.getContext()).get(0).getData().get(i).getData().get(j).setSubName(((List<YunMiFaultType>) bean.getContext()).get(0).getData().get(i).getName());
                mList.add(((List<YunMiFaultType>) bean.getContext()).get(0).getData().get(i).getData().get(j));
            }
        }

        // Needed because the adapter's backing list was changed in place.
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void resultFailure(String error, String errorCode, int requestCode) {
        // On failure the message is toasted, the loading dialog is hidden, and the error code is
        // passed to ErrorUtils.
        ToastUtils.toast(mContext, error);
        hideLoadingDialog();
        ErrorUtils.errorCode(this, errorCode);
    }
}
