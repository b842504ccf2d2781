/*
 * Shows the user's copper-plate balance, an amount about to expire, and a paged record list that
 * can be switched between two record types. mPageNo and consumeType are shared state: the radio
 * group, pull-to-refresh, load-more and onResume all set them and then ask the presenter for that
 * page. The MainView callbacks read mPageNo to decide whether to replace mList or append to it.
 * The adapter holds the same mList instance, so every change is followed by notifyDataSetChanged.
 * A failed load-more rolls the page counter back so the same page is requested again.
 */
package com.synovo.fitter.module.personal.reliable;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.CopperPlateModel;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.fitter.module.personal.PersonalPresenter;
import com.synovo.fitter.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(PersonalPresenter.class)
public class CopperPlateActivity extends AbstractMvpAppCompatActivity<MainView, PersonalPresenter> implements MainView {

    @FieldView(R.id.list)
    private PullLoadMoreRecyclerView mListView;
    @FieldView(R.id.tv_copper_plate)
    private TextView mTvCopperPlate;
    @FieldView(R.id.tv_expend)
    private TextView mTvExpend;
    @FieldView(R.id.rg_record_type)
    private RadioGroup mRgType;
    @FieldView(R.id.img_top)
    private ImageView mImgTop;
    @FieldView(R.id.layout_not_data)
    private LinearLayout mLaoutNotData;
    /**
     * Created once and shared with CopperPlateAdapter. It is cleared and refilled in place, never
     * replaced, so the adapter keeps seeing the current rows.
     */
    private List<CopperPlateModel.CopperPlateBean> mList = new ArrayList<>();
    private CopperPlateAdapter mCopperPlateAdapter;

    /**
     * Record type sent with every query: 1 when rb1 is checked, which is the starting value, and 2
     * for the other button.
     */
    private int consumeType;
    /**
     * Page last requested, starting at 1. The success and failure callbacks use it to tell a first
     * page from a later one.
     */
    private int mPageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copper_plate);
        ViewFind.bind(this);
        consumeType = 1;
        mTvTitle.setText("我的铜板");
        mTvRight.setText("铜板说明");
        // The top image is stretched to full width and to exactly the status bar's height, filling
        // the area behind the status bar that the next lines make transparent.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImgTop.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = CommonUtils.getStatusBarHeight(this);
        mImgTop.setLayoutParams(layoutParams);
        // The status bar and the toolbar both get a fully transparent ARGB color so the header
        // image shows through.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"));
        mToolbar.setBackgroundColor(Color.parseColor("#00000000"));
        StatusUtil.setSystemStatus(this, true, true);
        // The spinner is shown straight away because onResume issues the first request.
        mListView.setRefreshing(true);
        mListView.setHasFixedSize(true);
        mListView.setLinearLayout();
        mListView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        mCopperPlateAdapter = new CopperPlateAdapter(mContext, mList);
        mListView.setAdapter(mCopperPlateAdapter);
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //铜板说明
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("data", Config.copperPlateH5);
                startActivity(intent);
            }
        });

        mRgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Switching type starts again at page 1, so resultSuccess clears the old type's
                // rows before adding the new ones.
                if (i == R.id.rb1) {
                    mPageNo = 1;
                    consumeType = 1;
                } else {
                    mPageNo = 1;
                    consumeType = 2;
                }
                getMvpPresenter().queryCopperBill(mPageNo, consumeType);
            }
        });
    }

    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
            mPageNo = 1;
            getMvpPresenter().queryCopperBill(mPageNo, consumeType);
        }

        @Override
        public void onLoadMore() {
            // The counter is advanced before the request. If the request fails, resultFailure
            // moves it back: a failed page 3 returns mPageNo to 2, so the next pull asks for page
            // 3 again.
            mPageNo++;
            getMvpPresenter().queryCopperBill(mPageNo, consumeType);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate sends no request; the first load happens here with page 1 and type 1, and the
        // list is fetched again from page 1 each time the screen returns.
        mPageNo = 1;
        getMvpPresenter().queryCopperBill(mPageNo, consumeType);
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object data, int requestCode) {
        hideLoadingDialog();
        // Ends the refresh or load-more spinner before any early return below.
        mListView.setPullLoadMoreCompleted();
        CopperPlateModel mCopperPlateModel = (CopperPlateModel) data;
        // Without a profits block nothing is updated, not even the list, and the spinner has
        // already been stopped.
        if (mCopperPlateModel == null || mCopperPlateModel.getContext() == null || mCopperPlateModel.getContext().getProfits() == null) {
            return;
        }
        mTvCopperPlate.setText(mCopperPlateModel.getContext().getProfits().getSumCopperPlate());
        // The expiry line is written only for a positive amount. Otherwise the text view keeps
        // whatever it showed before.
        if (mCopperPlateModel.getContext().getProfits().getWillExpireCopperPlate() > 0) {
            mTvExpend.setText("月底即将过期:" + mCopperPlateModel.getContext().getProfits().getWillExpireCopperPlate());
        }
        // A first page replaces the list: rows are cleared and the empty placeholder is shown. The
        // placeholder is hidden again only if this page brings rows.
        if (mPageNo == 1) {
            mLaoutNotData.setVisibility(View.VISIBLE);
            mList.clear();
        }
        // An empty or missing page still notifies the adapter so that cleared rows disappear. On
        // page 1 the placeholder stays visible; on later pages the existing rows are kept.
        if (mCopperPlateModel.getContext().getList() == null || mCopperPlateModel.getContext().getList().size() == 0) {
            mCopperPlateAdapter.notifyDataSetChanged();
            return;
        }
        mLaoutNotData.setVisibility(View.GONE);
        mList.addAll(mCopperPlateModel.getContext().getList());
        mCopperPlateAdapter.notifyDataSetChanged();
    }

    @Override
    public void resultFailure(String message, String errorCode, int requestCode) {
        hideLoadingDialog();
        mListView.setPullLoadMoreCompleted();
        // Page 1 is never decremented, so the counter stays at 1 or more.
        if (mPageNo > 1) {
            mPageNo--;
        }
        ToastUtils.toast(mContext, message);
        ErrorUtils.errorCode(CopperPlateActivity.this,errorCode);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
