/*
 * Lets the user pick skills for one industry and returns the choices to the screen that launched
 * it. onCreate reads the industry id and any existing skill list from the launching intent. With
 * no list, it shows a loading dialog and asks DataCompletePresenter for the skills, which arrive
 * in resultSuccess or resultFailure. mSkillBeanList is one list object shared with
 * SkillListAdapter, so the callbacks change it in place and then call notifyDataSetChanged. Title
 * taps toggle a whole skill group, and the confirm button returns the list under "data" with
 * RESULT_OK only when something is selected.
 */
package com.synovo.fitter.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.SkillModel;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@CreatePresenter(DataCompletePresenter.class)
public class SelectSkillActivity extends AbstractMvpAppCompatActivity<MainView, DataCompletePresenter> implements MainView{

    private static String TAG = SelectSkillActivity.class.getSimpleName();
    @FieldView(R.id.list)
    private ListView mListView;
    /**
     * Created in both branches of onCreate and given the same list object as mSkillBeanList, so
     * later refills of that list show up after notifyDataSetChanged.
     */
    private SkillListAdapter mSkillListAdapter;
    /**
     * Industry id from the "data" extra, or 0 when absent; it is sent with the skill request and
     * chooses the preselection branch in resultSuccess.
     */
    private long mIndustryId = 0;
    /**
     * Parent skill groups, each with an optional child list from getList; selection lives on the
     * beans themselves through isSelect and setSelect.
     */
    private List<SkillModel.SkillBean> mSkillBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_skill);
        ViewFind.bind(this);
        mTvTitle.setText(R.string.select_skill);

        mIndustryId = getIntent().getLongExtra("data",0);
        // A list passed in "data2" is shown as it is, with its current selections; when no list is
        // passed this yields null.
        mSkillBeanList  = (List<SkillModel.SkillBean>) getIntent().getSerializableExtra("data2");
        // Guarantees a non-null list for the adapter and for the click handlers below.
        if (mSkillBeanList==null) mSkillBeanList = new ArrayList<>();
        if (mSkillBeanList!=null && mSkillBeanList.size()>0){
            mSkillListAdapter = new SkillListAdapter(mContext,mSkillBeanList);
            mListView.setAdapter(mSkillListAdapter);
        }else {
            mSkillListAdapter = new SkillListAdapter(mContext,mSkillBeanList);
            mListView.setAdapter(mSkillListAdapter);

            // Empty list: the adapter is already attached, so resultSuccess only has to fill the
            // list; the dialog is hidden in resultSuccess or resultFailure.
            showLoadingDialog("");
            getMvpPresenter().getSkillReq(mIndustryId);
        }
        // Tapping a group title flips the group's flag and copies the new value to every child,
        // e.g. selecting a group with four children leaves all five checked, and unchecking clears
        // them all.
        mSkillListAdapter.setOnItemTitleClickLitener(new SkillListAdapter.OnItemTitleClickListener() {
            @Override
            public void onClick(int position) {
                if (mSkillBeanList.get(position).isSelect()) {
                    mSkillBeanList.get(position).setSelect(false);
                } else {
                    mSkillBeanList.get(position).setSelect(true);
                }

                // Groups without children only toggle themselves.
                if (mSkillBeanList.get(position).getList()!=null){
                    for(int j =0;j<mSkillBeanList.get(position).getList().size();j++){
                        mSkillBeanList.get(position).getList().get(j).setSelect(mSkillBeanList.get(position).isSelect());
                    }
                }
                mSkillListAdapter.notifyDataSetChanged();
            }
        });

        mTvRight.setText(R.string.affirm);
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm is allowed when at least one group or at least one child anywhere is
                // selected; the inner break only ends that group's scan, but select stays true, so
                // the outcome is the same.
                boolean select = false;
                for(int i =0;i<mSkillBeanList.size();i++){
                    if (mSkillBeanList.get(i).isSelect()){
                        select = true;
                        break;
                    }else {
                        if (mSkillBeanList.get(i).getList()!=null){
                            for(int j =0;j<mSkillBeanList.get(i).getList().size();j++){
                                if (mSkillBeanList.get(i).getList().get(j).isSelect()){
                                    select = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (select){
                    Intent intent = new Intent();
                    // Returns the whole list, selected and unselected items alike, so the caller
                    // reads the flags itself; the cast needs the list object to be Serializable,
                    // as ArrayList is.
                    intent.putExtra("data", (Serializable) mSkillBeanList);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }else {
                    ToastUtils.toast(mContext, R.string.select_remind);
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow is routed through the back handling.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Fills the shared list from the response; the object is cast to SkillModel without a check,
     * so the presenter must deliver one here.
     */
    @Override
    public void resultSuccess(Object mBean, int type) {
        hideLoadingDialog();
        SkillModel skillModel = (SkillModel) mBean;
        // Cleared in place rather than replaced, because the adapter holds this same list object.
        mSkillBeanList.clear();
        if (skillModel.getContext().getIndustrySkill()!=null&&skillModel.getContext().getIndustrySkill().size()>0){
            for(int i =0;i<skillModel.getContext().getIndustrySkill().size();i++){
                // Industry skills carry their label in skillName; copying it into name lets the
                // list title (getName) and the name checks below use it.
                skillModel.getContext().getIndustrySkill().get(i).setName(skillModel.getContext().getIndustrySkill().get(i).getSkillName());
                // Industry skills whose skillName contains "加工" are left out; general skills from
                // getSkills are appended after them unfiltered, so industry skills come first.
                if (!skillModel.getContext().getIndustrySkill().get(i).getSkillName().contains("加工")){
                    mSkillBeanList.add(skillModel.getContext().getIndustrySkill().get(i));
                }
            }
        }
        if (skillModel.getContext().getSkills()!=null&&skillModel.getContext().getSkills().size()>0) mSkillBeanList.addAll(skillModel.getContext().getSkills());


        // Only for this one industry id are groups and children preselected by name; other ids
        // keep the flags as delivered.
        if (mIndustryId ==983569116092801026L){
            for (int i =0;i<mSkillBeanList.size();i++){
                // These two groups are selected by exact name; unlike a title tap, this does not
                // cascade to their children.
                if (mSkillBeanList.get(i).getName().equals("窗帘安装") || mSkillBeanList.get(i).getName().equals("窗帘测量")){
                    mSkillBeanList.get(i).setSelect(true);
                }
                // Children here match by substring, so any child whose skillName contains one of
                // the listed words is selected.
                if (mSkillBeanList.get(i).getName().equals("布帘")){
                    for (int j =0;j< mSkillBeanList.get(i).getList().size();j++){
                        if (mSkillBeanList.get(i).getList().get(j).getSkillName().contains("直轨")
                                ||mSkillBeanList.get(i).getList().get(j).getSkillName().contains("弯轨")
                                ||mSkillBeanList.get(i).getList().get(j).getSkillName().contains("罗马杆")
                                ||mSkillBeanList.get(i).getList().get(j).getSkillName().contains("纯挂帘")
                                ||mSkillBeanList.get(i).getList().get(j).getSkillName().contains("无类型(幔)")){
                            mSkillBeanList.get(i).getList().get(j).setSelect(true);
                        }
                    }
                }
                // This group matches its children by exact name instead of by substring.
                if (mSkillBeanList.get(i).getName().equals("电动布帘")){
                    for (int j =0;j< mSkillBeanList.get(i).getList().size();j++){
                        if (mSkillBeanList.get(i).getList().get(j).getSkillName().equals("电动直轨")
                                ||mSkillBeanList.get(i).getList().get(j).getSkillName().equals("电动弯轨")
                                ||mSkillBeanList.get(i).getList().get(j).getSkillName().equals("电动罗马杆")
                                ||mSkillBeanList.get(i).getList().get(j).getSkillName().equals("纯挂帘")){
                            mSkillBeanList.get(i).getList().get(j).setSelect(true);
                        }
                    }
                }
                if (mSkillBeanList.get(i).getName().equals("成品帘")){
                    for (int j =0;j< mSkillBeanList.get(i).getList().size();j++){
                        if (mSkillBeanList.get(i).getList().get(j).getSkillName().contains("卷帘")
                                ||mSkillBeanList.get(i).getList().get(j).getSkillName().contains("百叶帘")
                                ||mSkillBeanList.get(i).getList().get(j).getSkillName().contains("罗马帘")
                                ||mSkillBeanList.get(i).getList().get(j).getSkillName().contains("竹草帘")
                                ||mSkillBeanList.get(i).getList().get(j).getSkillName().contains("柔纱帘/斑马帘")
                                ||mSkillBeanList.get(i).getList().get(j).getSkillName().contains("垂直帘")
                                ||mSkillBeanList.get(i).getList().get(j).getSkillName().contains("香格里拉帘")
                                ||mSkillBeanList.get(i).getList().get(j).getSkillName().contains("梦幻帘")){
                            mSkillBeanList.get(i).getList().get(j).setSelect(true);
                        }
                    }
                }
                if (mSkillBeanList.get(i).getName().equals("电动成品帘")){
                    for (int j =0;j< mSkillBeanList.get(i).getList().size();j++){
                        if (mSkillBeanList.get(i).getList().get(j).getSkillName().contains("卷帘")
                                ||mSkillBeanList.get(i).getList().get(j).getSkillName().contains("百叶帘")
                                ||mSkillBeanList.get(i).getList().get(j).getSkillName().contains("柔纱帘")
                                ||mSkillBeanList.get(i).getList().get(j).getSkillName().contains("香格里拉帘")){
                            mSkillBeanList.get(i).getList().get(j).setSelect(true);
                        }
                    }
                }
            }
        }
        // One refresh after all edits redraws the list and, through SkillListAdapter.getView,
        // every child grid.
        mSkillListAdapter.notifyDataSetChanged();
    }

    @Override
    public void resultFailure(String mBean, String Code, int type) {
        ToastUtils.toast(mContext, mBean);
        hideLoadingDialog();
        ErrorUtils.errorCode(this, Code);
    }

    /**
     * Left empty; loading is shown by the dialog opened in onCreate.
     */
    @Override
    public void requestLoading() {

    }
}
