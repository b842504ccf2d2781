/*
 * Lets the user pick one main industry from the first grid and any number of extra industries from
 * the second, then returns both lists to the caller. The two lists hold parallel entries, one per
 * position. They are either passed in as "data" and "data2" or built in resultSuccess from the
 * presenter's response. Their select and hui flags drive both IndustryGridViewAdapter grids. Each
 * click rewrites those flags, recomputes which entries get the hui flag across both grids and
 * calls notifyDataSetChanged on both adapters.
 */
package com.synovo.fitter.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.IndustryModel;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务行业
 */
@CreatePresenter(DataCompletePresenter.class)
public class IndustryGridActivity extends AbstractMvpAppCompatActivity<MainView,
        DataCompletePresenter> implements MainView {

    @FieldView(R.id.grid_view)
    private GridView mGridView;
    @FieldView(R.id.grid_view2)
    private GridView mGridView2;

    private List<IndustryModel.IndustryBean> mIndustryList = new ArrayList<>();
    private List<IndustryModel.IndustryBean> mIndustryList2 = new ArrayList<>();
    private IndustryGridViewAdapter mAdapter;
    private IndustryGridViewAdapter mAdapterTwo;
    /**
     * Name of the chosen main industry; empty means none is chosen, which blocks confirming and
     * blocks clicks on the second grid.
     */
    private String mIndustryName = "";
    private int pos1 = -1;
    private int pos2 = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_industry);
        ViewFind.bind(this);

        mTvTitle.setText("选择服务行业");
        // Reading the same "data" and "data2" keys that the confirm button writes lets a caller
        // pass back an earlier result to resume that selection.
        mIndustryList = (List<IndustryModel.IndustryBean>) getIntent().getSerializableExtra("data");
        mIndustryList2 = (List<IndustryModel.IndustryBean>) getIntent().getSerializableExtra("data2");
        // With no entries passed in, the grids stay without adapters until resultSuccess builds
        // them from the presenter's response.
        if (mIndustryList == null || mIndustryList.size() == 0) {
            showLoadingDialog(getString(R.string.loading));
            getMvpPresenter().getIndustryReq();
        } else {
            //恢复已选择的主行业
            for (int i = 0; i < mIndustryList.size(); i++) {
                if (mIndustryList.get(i).isSelect()) {
                    mIndustryName = mIndustryList.get(i).getName();
                    break;
                }
            }
            mAdapter = new IndustryGridViewAdapter(mContext, mIndustryList);
            mAdapterTwo = new IndustryGridViewAdapter(mContext, mIndustryList2);
            mGridView.setAdapter(mAdapter);
            mGridView2.setAdapter(mAdapterTwo);
        }

        mTvRight.setText("确认");
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isStringEmpty(mIndustryName)) {
                    ToastUtils.toast(mContext, "请选择主行业");
                    return;
                }

                Intent intent = new Intent();
                // Both lists go back under the keys onCreate reads, carrying every select and hui
                // flag as set on this screen.
                intent.putExtra("data", (Serializable) mIndustryList);
                intent.putExtra("data2", (Serializable) mIndustryList2);
                setResult(RESULT_OK, intent);
                finish();
            }
        });


        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Entries with the hui flag ignore clicks.
                if (mIndustryList.get(position).isHui()) {
                    return;
                }
                // Only one main entry may be selected, so every flag is cleared before the clicked
                // one is set.
                for (int i = 0; i < mIndustryList.size(); i++) {
                    mIndustryList.get(i).setSelect(false);
                }
                pos1 = position;
                mIndustryList.get(position).setSelect(true);
                // The same position indexes both lists, so this drops the same entry from the
                // extra selection; it relies on both lists having equal length and order, as the
                // deep copy in resultSuccess gives.
                mIndustryList2.get(position).setSelect(false);
                //记录主行业
                mIndustryName = mIndustryList.get(position).name;
                // When the main industry is named "窗帘", every second-grid entry whose
                // parentIndustry is one of the two listed ids gets the hui flag and all others
                // lose it. Any other name clears the flag on the whole second grid.
                if (mIndustryName.equals("窗帘")) {//窗帘
                    for (int i = 0; i < mIndustryList2.size(); i++) {
                        if (mIndustryList2.get(i).getParentIndustry() ==
                                1551746339691651074L || mIndustryList2.get(i).getParentIndustry() == 1590944375663538177L) {
                            mIndustryList2.get(i).setHui(true);
                        } else {
                            mIndustryList2.get(i).setHui(false);
                        }

                    }
                } else {
                    for (int i = 0; i < mIndustryList2.size(); i++) {
                        mIndustryList2.get(i).setHui(false);
                    }
                }

                // The second grid's first entry is then set from the clicked entry's own parent
                // alone, overriding what the loop above gave it; this needs a non-empty second
                // list.
                if (mIndustryList.get(position).getParentIndustry() ==
                        1551746339691651074L || mIndustryList.get(position).getParentIndustry() == 1590944375663538177L) {
                    mIndustryList2.get(0).setHui(true);
                } else {
                    mIndustryList2.get(0).setHui(false);
                }

                // Both strings start with "1," so that equality with "1," later means no
                // second-grid entry is selected. For example, one selected entry named X with
                // parent 42 gives str "1,X," and str3 "1,42,".
                String str = "1,";
                String str3 = "1,";
                for (int i = 0; i < mIndustryList2.size(); i++) {
                    if (mIndustryList2.get(i).isSelect()) {
                        str3 = str3 + mIndustryList2.get(i).getParentIndustry() + ",";
                        str = str + mIndustryList2.get(i).getName() + ",";
                    }
                }
                // contains matches "窗帘" anywhere in the joined names. A match flags the main-grid
                // entries under the two listed parents; otherwise every main-grid flag is cleared.
                if (str.contains("窗帘")) {//窗帘
                    for (int i = 0; i < mIndustryList.size(); i++) {
                        if (mIndustryList.get(i).getParentIndustry() ==
                                1551746339691651074L || mIndustryList.get(i).getParentIndustry() == 1590944375663538177L) {
                            mIndustryList.get(i).setHui(true);
                        } else {
                            mIndustryList.get(i).setHui(false);
                        }

                    }
                } else {
                    for (int i = 0; i < mIndustryList.size(); i++) {
                        mIndustryList.get(i).setHui(false);
                    }
                }
                // The main grid's first entry is reset only when some extra entry is selected: it
                // is flagged if either listed id appears as text in str3. With nothing selected it
                // keeps the value set by the loop above.
                if (!str3.equals("1,")) {
                    if (str3.contains("1551746339691651074") || str3.contains("1590944375663538177")) {
                        mIndustryList.get(0).setHui(true);
                    } else {
                        mIndustryList.get(0).setHui(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                mAdapterTwo.notifyDataSetChanged();//更新
            }
        });

        mGridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A flagged entry ignores the click, and extras can only be picked once a main
                // industry is chosen.
                if (mIndustryList2.get(position).isHui()) {
                    return;
                }
                if (StringUtils.isStringEmpty(mIndustryName)) {
                    ToastUtils.toast(mContext, "请选择主行业");
                    return;
                }
                // Clicking toggles the entry. Selecting one with the same name as the main
                // industry is refused with a toast, while deselecting is always allowed.
                if (mIndustryList2.get(position).isSelect()) {
                    mIndustryList2.get(position).setSelect(false);
                } else {
                    if (mIndustryList2.get(position).getName().equals(mIndustryName)) {
                        ToastUtils.toast(mContext, "服务行业已选择");
                        return;
                    }
                    pos2 = position;
                    mIndustryList2.get(position).setSelect(true);
                }

                // The main grid's hui flags are then recomputed from the new extra selection, in
                // the same way as in the first grid's handler. The second grid's flags are left as
                // they are.
                String str = "1,";
                String str3 = "1,";
                for (int i = 0; i < mIndustryList2.size(); i++) {
                    if (mIndustryList2.get(i).isSelect()) {
                        str3 = str3 + mIndustryList2.get(i).getParentIndustry() + ",";
                        str = str + mIndustryList2.get(i).getName() + ",";
                    }
                }
                if (str.contains("窗帘")) {//窗帘
                    for (int i = 0; i < mIndustryList.size(); i++) {
                        if (mIndustryList.get(i).getParentIndustry() ==
                                1551746339691651074L || mIndustryList.get(i).getParentIndustry() == 1590944375663538177L) {
                            mIndustryList.get(i).setHui(true);
                        } else {
                            mIndustryList.get(i).setHui(false);
                        }

                    }
                } else {
                    for (int i = 0; i < mIndustryList.size(); i++) {
                        mIndustryList.get(i).setHui(false);
                    }
                }
                if (!str3.equals("1,")) {
                    if (str3.contains("1551746339691651074") || str3.contains("1590944375663538177")) {
                        mIndustryList.get(0).setHui(true);
                    } else {
                        mIndustryList.get(0).setHui(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                mAdapterTwo.notifyDataSetChanged();//更新
            }
        });


    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object object, int num) {
        IndustryModel model = (IndustryModel) object;
        // An empty response only hides the dialog and leaves both grids as they were.
        if (model.getContext() == null || model.getContext().size() == 0) {
            hideLoadingDialog();
            return;
        }
        if (mIndustryList == null) {
            mIndustryList = new ArrayList<>();
        }
        mIndustryList.clear();
        if (mIndustryList2 != null) {
            mIndustryList2.clear();
        }
        // For each top-level entry (parentIndustry 0), every entry whose parentIndustry equals its
        // id is appended, so the list holds child entries grouped by parent in the parents' order,
        // without the top-level entries themselves. Example: [A id 5 parent 0, B parent 5, D id 9
        // parent 0, C parent 5, E parent 9] gives [B, C, E].
        for (int i = 0; i < model.getContext().size(); i++) {
            for (int j = 0; j < model.getContext().size(); j++) {
                if (model.getContext().get(i).getParentIndustry() == 0 &&
                        model.getContext().get(i).getId() == model.getContext().get(j).getParentIndustry()) {
                    mIndustryList.add(model.getContext().get(j));
                }
            }
        }
        // The second list is a deep copy, so both grids show the same entries at the same
        // positions, yet a flag set in one does not appear in the other.
        mIndustryList2 = CommonUtils.deepCopy(mIndustryList);
        mAdapter = new IndustryGridViewAdapter(mContext, mIndustryList);
        mAdapterTwo = new IndustryGridViewAdapter(mContext, mIndustryList2);
        mGridView.setAdapter(mAdapter);
        mGridView2.setAdapter(mAdapterTwo);
        hideLoadingDialog();
    }

    @Override
    public void resultFailure(String str, String code, int num) {
        // The message is shown and the dialog hidden before the code is handed to
        // ErrorUtils.errorCode.
        ToastUtils.toast(mContext, str);
        hideLoadingDialog();
        ErrorUtils.errorCode(this, code);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
