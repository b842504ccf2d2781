/*
 * Picker screen for one goods item that lists faults, handling methods or BOM materials, chosen by
 * the "data" extra type (default 1). The list either arrives preset through "data6" or is fetched
 * through the presenter, whose reply comes back in resultSuccess and is flattened into mList, the
 * same list the adapter draws. Types 1 and 2 return the tapped entry's name and code at once; any
 * other type toggles select flags in place and returns the whole list from the right-hand button.
 */
package com.synovo.fitter.module.order.lvmi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.order.OrderPresenter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.bean.LvmiFaultBean;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(OrderPresenter.class)
public class InstallTypeActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter>
        implements MainView {

    @FieldView(R.id.list)
    private ListView mListView;

    private String mOrderId;
    private String goodsId;
    private String faultIds;
    private String methodIds;
    private InstallTypeAdapter mAdapter;
    private List<LvmiFaultBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);
        ViewFind.bind(this);

        mOrderId = getIntent().getStringExtra("id");
        // Drives the request params, row click handling, the adapter's name field and how the
        // reply is flattened.
        type = getIntent().getIntExtra("data", 1);
        mSelectType = getIntent().getStringExtra("data3");
        goodsId = getIntent().getStringExtra("data2");
        faultIds = getIntent().getStringExtra("data4");
        methodIds = getIntent().getStringExtra("data5");
        List<LvmiFaultBean> data = (List<LvmiFaultBean>) getIntent().getSerializableExtra("data6");

        Map<String, String> params = new HashMap<>();
        params.put("orderDetailsId", mOrderId);
        params.put("goodsId", goodsId);
        // Type 3 sends request type "4" with the already chosen fault and method ids; types 1 and
        // 2 both send "1" and differ only in which part of the reply they read.
        if (type == 3) {
            params.put("type", "4");
            params.put("faultIds", faultIds);
            params.put("methodIds", methodIds);
            // Only type 3 labels the right-hand button, which returns the multi-select result.
            mTvRight.setText("确认");
        } else {
            params.put("type", "1");
        }
        // A non-empty preset list is used as is, keeping its select flags, and no request or
        // loading dialog is started.
        if (data == null || data.size() == 0) {
            showLoadingDialog("");
            getMvpPresenter().getLvmiInstallMethod(params);
        } else {
            mList.clear();
            mList.addAll(data);
        }

        // The adapter keeps this same mList, so clearing and refilling it in resultSuccess
        // followed by notifyDataSetChanged is enough to refresh the rows.
        mAdapter = new InstallTypeAdapter(mContext, mList, mSelectType, type);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                if (type == 1) {
                    intent.putExtra("data", mList.get(position).getFaultName());
                    intent.putExtra("id", mList.get(position).getFaultCode());
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (type == 2) {
                    intent.putExtra("data", mList.get(position).getMethodName());
                    intent.putExtra("id", mList.get(position).getMethodCode());
                    intent.putExtra("data2", mList.get(position).getUseMaterial());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Any other type toggles the tapped bean's flag and stays open; for type 3 the
                    // adapter draws the checkbox from this flag.
                    if (mList.get(position).isSelect()) {
                        mList.get(position).setSelect(false);
                    } else {
                        mList.get(position).setSelect(true);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        mTvTitle.setText("请选择");
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The joined codes only test that something is selected; with codes A and B
                // selected it becomes "A,B," and is not sent anywhere.
                String selectId = "";
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isSelect()) {
                        selectId = selectId + mList.get(i).getBomCode() + ",";
                    }
                }
                if (StringUtils.isStringEmpty(selectId)) {
                    ToastUtils.toast(mContext,"请选择!");
                } else {
                    Intent intent = new Intent();
                    // The full list, unselected beans included, goes back, with the choice carried
                    // in each bean's select flag.
                    intent.putExtra("data3", (Serializable) mList);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });

    }

    /**
     * Read from the intent in onCreate; mSelectType is the preselection text handed to the
     * adapter.
     */
    String mSelectType;
    int type;

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object o, int flag) {
        hideLoadingDialog();
        // Only flag 1003 fills the list; other flags just close the dialog.
        if (flag == 1003) {
            CommentBean<LvmiFaultBean> bean = (CommentBean<LvmiFaultBean>) o;
            // A null reply or context leaves the list as it was.
            if (bean != null && bean.getContext() != null) {
                mList.clear();
                // Type 1 flattens every fault group's list into one, e.g. groups of 3 and 2 faults
                // give 5 rows; type 2 takes handleArray as is; other types flatten each material
                // group's BOM list the same way.
                if (type == 1) {
                    for (int i = 0; i < bean.getContext().getFaultArray().size(); i++) {
                        for (int j = 0; j < bean.getContext().getFaultArray().get(i).getFaultList().size(); j++) {
                            mList.add(bean.getContext().getFaultArray().get(i).getFaultList().get(j));
                        }
                    }
                } else if (type == 2) {
                    mList.addAll(bean.getContext().getHandleArray());
                } else {
                    for (int i = 0; i < bean.getContext().getMaterials().size(); i++) {
                        for (int j = 0; j < bean.getContext().getMaterials().get(i).getBomList().size(); j++) {
                            mList.add(bean.getContext().getMaterials().get(i).getBomList().get(j));
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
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
        // Treats the toolbar up arrow like the back key.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
