/*
 * Binds each skill group as a row with a title, a checkbox and a three-column grid of its
 * children. Title taps are passed by position to an OnItemTitleClickListener that the activity
 * sets, and that listener toggles the group. Grid taps are handled here: they toggle one child and
 * recompute the group flag. Both paths edit the beans directly and then refresh, so every row and
 * its child grid are rebuilt from the bean flags.
 */
package com.synovo.fitter.module.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.SkillModel;

import java.util.List;

public class SkillListAdapter extends BaseAdapter {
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
     * Keeps the caller's list object rather than a copy, so outside changes to it appear after
     * notifyDataSetChanged.
     */
    public SkillListAdapter(Context context, List<SkillModel.SkillBean> list) {
        mContext = context;
        mSkillList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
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
    /**
     * Overwritten on each getView call, so it only refers to the grid adapter of the row bound
     * most recently.
     */
    private SkillGridViewAdapter mSkillGridViewAdapter;
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.skill_list_item, viewGroup,false);
            holder = new ViewHolder(view);
        }else {
        holder = (ViewHolder) view.getTag();
        }

        SkillModel.SkillBean data = (SkillModel.SkillBean) getItem(position);
        holder.mTvTitle.setText(data.getName());
        holder.mCheck.setChecked(data.isSelect());
        // An empty prefix means child labels show their skillName alone.
        String topStr = "";
        if (!TextUtils.isEmpty(data.getName())&&data.getName().contains("电动")){
            holder.mGridView.setNumColumns(3);
            topStr = "电动";
        }
        holder.mGridView.setNumColumns(3);
        // A new child adapter is made on every bind, so a recycled row always shows the current
        // group's children.
        mSkillGridViewAdapter = new SkillGridViewAdapter(mContext,data.getList(),topStr);
        holder.mGridView.setAdapter(mSkillGridViewAdapter);

        // The listener captures this row's data bean. After the tapped child is toggled, the group
        // is selected only if every child is selected: with three children and two checked,
        // tapping the third checks the group, and unchecking any one clears it.
        holder.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (data.getList().get(i).isSelect()) {
                    data.getList().get(i).setSelect(false);
                } else {
                    data.getList().get(i).setSelect(true);
                }
                boolean select = true;
                for (int j = 0; j<data.getList().size(); j++){

                    if (!data.getList().get(j).isSelect()){
                        select = false;
                    }
                }
                data.setSelect(select);
                // Refreshes the whole list so the group checkbox and the grid cells redraw from
                // the updated flags.
                notifyDataSetChanged();
            }
        });
        // Groups with no children hide the grid area, leaving only the title row.
        if(data.getList()==null || data.getList().size()==0){
            holder.mLayoutGrid.setVisibility(View.GONE);
        }else {
            holder.mLayoutGrid.setVisibility(View.VISIBLE);
        }
        // Forwards the row position; the listener must be set through setOnItemTitleClickLitener
        // before a title is tapped, since it is called without a null check.
        holder.mLayoutTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemTitleClickeListner.onClick(position);
            }
        });
        return view;
    }
   static
   class ViewHolder {
        LinearLayout mLayoutTitle;
        TextView mTvTitle;
        CheckBox mCheck;
        GridView mGridView;
        LinearLayout mLayoutGrid;
       ViewHolder(View view) {
            mLayoutTitle = (LinearLayout) view.findViewById(R.id.layout_title);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            mCheck = (CheckBox) view.findViewById(R.id.cb_industry_select);
            mGridView = (GridView) view.findViewById(R.id.grid_view);
            mLayoutGrid = (LinearLayout) view.findViewById(R.id.layout_grid_view);
            view.setTag(this);
        }
    }

    /**
     * Callback for taps on a group's title area; the position indexes the list given to the
     * constructor.
     */
    public interface OnItemTitleClickListener{
        void onClick(int position);
    }
    private OnItemTitleClickListener mOnItemTitleClickeListner;
    public void setOnItemTitleClickLitener(OnItemTitleClickListener onItemTitleClickeListner) {
        mOnItemTitleClickeListner = onItemTitleClickeListner;
    }
}
