/*
 * Draws picker rows, each a name and a checkbox, for InstallTypeActivity's list. type picks which
 * bean field is the name (1 fault, 2 method, any other the BOM name) and also how the checkbox is
 * set: type 3 from each bean's select flag, the others by whether the preselection text contains
 * that name.
 */
package com.synovo.fitter.module.order.lvmi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.LvmiFaultBean;
import com.synovo.publicmodel.utils.StringUtils;

import java.util.List;

/**
 * @description 列表Adapter
 */


public class InstallTypeAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater = null;
    /**
     * Text of the current selection; when empty, no row is checked for types other than 3.
     */
    private String selectStringName;
    private int type;
    private List<LvmiFaultBean> mList;

    public InstallTypeAdapter(Context context, List<LvmiFaultBean> list,String selectName,int type) {
        this.mContext = context;
        this.mList = list;
        this.selectStringName = selectName;
        this.type = type;
        mInflater = LayoutInflater.from(mContext);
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
            convertView = mInflater.inflate(R.layout.select_list_item, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LvmiFaultBean bean = (LvmiFaultBean) getItem(position);
        if(type == 1) {
            holder.tvIndustryName.setText(StringUtils.formatString(bean.getFaultName()));
        }else if(type == 2){
            holder.tvIndustryName.setText(StringUtils.formatString(bean.getMethodName()));
        }else {
            holder.tvIndustryName.setText(StringUtils.formatString(bean.getBomName()));
        }
        // Cleared first because recycled rows keep their last checked state.
        holder.cbSelect.setChecked(false);
        if(type==3){
            holder.cbSelect.setChecked(bean.isSelect());
        }else if (!StringUtils.isStringEmpty(selectStringName)) {
            if(type==1) {
                if (selectStringName.contains(bean.getFaultName())) {
                    holder.cbSelect.setChecked(true);
                }
            }else if(type==2){
                if (selectStringName.contains(bean.getMethodName())) {
                    holder.cbSelect.setChecked(true);
                }
            }else {
                if (selectStringName.contains(bean.getBomName())) {
                    holder.cbSelect.setChecked(true);
                }
            }
        }
        return convertView;
    }

    /**
     * Static since it needs nothing from the adapter; it stores itself as the view's tag for reuse
     * in getView.
     */
    static class ViewHolder {
        TextView tvIndustryName;
        CheckBox cbSelect;

        ViewHolder(View view) {
            tvIndustryName = (TextView) view.findViewById(R.id.tv_industry_name);
            cbSelect = (CheckBox) view.findViewById(R.id.cb_industry_select);
            view.setTag(this);
        }
    }

}
