/*
 * Binds one skill group's children as checkbox cells, each checked from its bean's isSelect flag
 * and labelled with its skillName, with topStr put in front when needed.
 */
package com.synovo.fitter.module.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.SkillModel;

import java.util.List;

public class SkillGridViewAdapter extends BaseAdapter {
     /**
     * 上下文
     */
    private Context mContext;
    /**
     * 展示数据的集合
     */
    private List<SkillModel.SkillBean> mSkillList;

    /**
     * view生成器
     */
     private LayoutInflater mInflater = null;
    /**
     * Prefix from SkillListAdapter: "电动" for groups whose name contains it, otherwise empty.
     */
    private String topStr;
        public SkillGridViewAdapter(Context context, List<SkillModel.SkillBean> list,String topStr) {
        mContext = context;
        mSkillList = list;
        mInflater = LayoutInflater.from(context);
            this.topStr = topStr;
    }

    @Override
    public int getCount() {
        // A null child list counts as zero cells.
        return mSkillList == null ? 0 : mSkillList.size();
    }

    @Override
    public Object getItem(int i) {
        return mSkillList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // New cells store a ViewHolder as their view tag, and recycled cells read it back instead
        // of looking up the checkbox again.
        if (view == null) {
            view = mInflater.inflate(R.layout.skill_grid_view,viewGroup,false);
            holder = new ViewHolder(view);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        SkillModel.SkillBean data = (SkillModel.SkillBean) getItem(i);
        // The checkbox only displays the flag; the grid's item click listener in SkillListAdapter
        // does the toggling and then refreshes the rows.
        holder.mCheck.setChecked(data.isSelect());
            // Keeps the prefix from being doubled: in a group named with 电动, child "电动直轨" shows as
            // it is while "纯挂帘" becomes "电动纯挂帘"; with an empty topStr the name is unchanged.
            if (data.getSkillName().contains("电动")){
                holder.mCheck.setText(data.getSkillName());
            }else {
                holder.mCheck.setText(topStr + data.getSkillName());
            }

        return view;
    }

    static
    class ViewHolder {
        CheckBox mCheck;
        ViewHolder(View view) {
            mCheck = (CheckBox) view.findViewById(R.id.cb_industry_select);
            view.setTag(this);
        }
    }
}
