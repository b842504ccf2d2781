/*
 * Shows industry entries in a grid, each cell a checkbox from R.layout.skill_grid_view whose
 * checked state and label come from the entry's select flag and name. Entries with the hui flag
 * set are drawn in cl_text_99 instead of cl_text_33. The list is read by reference, so callers
 * change the flags on the entries and then call notifyDataSetChanged to redraw.
 */
package com.synovo.fitter.module.login;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.IndustryModel;

import java.util.List;

public class IndustryGridViewAdapter extends BaseAdapter {

    private List<IndustryModel.IndustryBean> mList;
    private Context mContext;
    /**
     * 用来导入布局
     */
    private LayoutInflater mInflater = null;

    public IndustryGridViewAdapter(Context context, List<IndustryModel.IndustryBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.skill_grid_view, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IndustryModel.IndustryBean bean = (IndustryModel.IndustryBean) getItem(position);
        holder.mCheck.setChecked(bean.isSelect());
        holder.mCheck.setText(bean.getName());
        // The colour is reset on every bind, before the hui check, because cells are recycled;
        // without the reset, a cell once drawn in cl_text_99 would keep that colour for an entry
        // without the flag.
        holder.mCheck.setTextColor(ContextCompat.getColor(mContext, R.color.cl_text_33));
        if (bean.isHui()) {
            holder.mCheck.setTextColor(ContextCompat.getColor(mContext, R.color.cl_text_99));
        }
        return convertView;
    }

    static
    class ViewHolder {
        CheckBox mCheck;

        ViewHolder(View itemView) {
            mCheck = (CheckBox) itemView.findViewById(R.id.cb_industry_select);
            // The holder is kept as the cell's tag so a recycled cell reuses the checkbox it
            // already found.
            itemView.setTag(this);
        }
    }

}
