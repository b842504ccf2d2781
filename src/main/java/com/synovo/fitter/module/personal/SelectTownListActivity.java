/*
 * Lets the user pick areas from a list of cities passed in the launching intent and returns the
 * choice to the caller. The list instance is shared with SelectTownListAdapter, so select flags
 * changed by the adapter's town grid and by the title callback here are read directly when
 * confirming. Confirm builds a comma-separated string of codes and another of names and returns
 * them with RESULT_OK. With nothing selected it shows a reminder and stays open. The MainView
 * callbacks do nothing, as this screen makes no request.
 */
package com.synovo.fitter.module.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.synovo.fitter.R;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainPresenter;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.bean.CityModel;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.List;

/**
 * 区域筛选
 */
public class SelectTownListActivity extends AbstractMvpAppCompatActivity<MainView, MainPresenter> implements MainView {

    @FieldView(R.id.list)
    private ListView mListView;

    private SelectTownListAdapter mAdapter;
    private List<CityModel.CityBean> mCityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);
        ViewFind.bind(this);
        mTvTitle.setText("选择区域");

        // Expects a serializable list of city beans under "data"; the same list object is handed
        // to the adapter and to the click handlers below.
        mCityList = (List<CityModel.CityBean>) getIntent().getSerializableExtra("data");
        mAdapter = new SelectTownListAdapter(mContext, mCityList);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemTitleClickLitener(new SelectTownListAdapter.OnItemTitleClickListener() {
            @Override
            public void onClick(int i) {
                // Title click flips the city's flag and copies the new value to every town of that
                // city, so selecting a city selects all its towns and clearing it clears them.
                if (mCityList.get(i).isSelect()) {
                    mCityList.get(i).setSelect(false);
                } else {
                    mCityList.get(i).setSelect(true);
                }
                if (mCityList.get(i).getTownList() != null) {
                    for (int j = 0; j < mCityList.get(i).getTownList().size(); j++) {
                        mCityList.get(i).getTownList().get(j).setSelect(mCityList.get(i).isSelect());
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        mTvRight.setText(R.string.affirm);
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For a city without towns, its own code and name are taken when it is selected.
                // For a city with towns, only its selected towns count, each coded as
                // cityCode_townCode and named by the town.
                String code = "";
                String area = "";
                for (int i = 0; i < mCityList.size(); i++) {
                    if (mCityList.get(i).getTownList() == null || mCityList.get(i).getTownList().size() == 0) {
                        if (mCityList.get(i).isSelect()) {
                            code += mCityList.get(i).getCode() + ",";
                            area += mCityList.get(i).getName() + ",";
                        }
                    } else {
                        for (int j = 0; j < mCityList.get(i).getTownList().size(); j++) {
                            if (mCityList.get(i).getTownList().get(j).isSelect()) {
                                // Example: city A without towns and selected, plus city B with
                                // towns 1 and 2 selected, give the code "A,B_1,B_2," before the
                                // trailing comma is removed.
                                code += mCityList.get(i).getCode() + "_" + mCityList.get(i).getTownList().get(j).getCode() + ",";
                                area += mCityList.get(i).getTownList().get(j).getName() + ",";
                            }
                        }

                    }
                }
                // An empty code means nothing was picked; area is then empty too, because both
                // strings grow together.
                if (StringUtils.isStringEmpty(code)) {
                    ToastUtils.toast(mContext, R.string.select_remind);
                } else {
                    // Both strings end with exactly one comma when not empty, so dropping the last
                    // character turns "A,B_1,B_2," into "A,B_1,B_2".
                    code = code.substring(0, code.length() - 1);
                    area = area.substring(0, area.length() - 1);
                    Intent intent = new Intent();
                    // The names go back as "data" and the codes as "data2".
                    intent.putExtra("data", area);
                    intent.putExtra("data2", code);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void requestLoading() {

    }

    @Override
    public void resultSuccess(Object response, int requestCode) {

    }

    @Override
    public void resultFailure(String msg, String code, int requestCode) {

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
