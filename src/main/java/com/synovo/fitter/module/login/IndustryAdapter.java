/*
 * Feeds a list of industry entries into a list view, one row per entry from
 * R.layout.select_list_item showing the formatted name and a checkbox. A row's checkbox is checked
 * when its entry's id equals the id of the bean passed to the constructor, so that bean marks the
 * current choice. The adapter keeps the caller's list by reference and reads it again on each
 * getView call.
 */
package com.synovo.fitter.module.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.IndustryModel;
import com.synovo.publicmodel.utils.StringUtils;

import java.util.List;

public class IndustryAdapter extends BaseAdapter {

    private List<IndustryModel.IndustryBean> mIndustryList;
    private Context mContext;
    /**
     * 用来导入布局
     */
    private LayoutInflater mInflater = null;

    private IndustryModel.IndustryBean mIndustryBean = new IndustryModel.IndustryBean();

    public IndustryAdapter(Context context, List<IndustryModel.IndustryBean> data, IndustryModel.IndustryBean bean) {
        this.mContext = context;
        this.mIndustryList = data;
        this.mIndustryBean = bean;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return mIndustryList == null ? 0 : mIndustryList.size();
    }

    @Override
    public Object getItem(int position) {
        return mIndustryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a row is inflated only when none is offered, otherwise the holder
        // stored as its tag is reused.
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.select_list_item, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IndustryModel.IndustryBean bean = (IndustryModel.IndustryBean) getItem(position);
        holder.tvIndustryName.setText(StringUtils.formatString(bean.getName()));
        // With no chosen bean the checkbox is not touched, so the row keeps whatever state it was
        // inflated or recycled with.
        if (mIndustryBean != null) {
            if (mIndustryBean.getId() == bean.getId()) {
                holder.cbSelect.setChecked(true);
            } else {
                holder.cbSelect.setChecked(false);
            }
        }
        return convertView;
    }

    static
    class ViewHolder {
        TextView tvIndustryName;

        CheckBox cbSelect;

        ViewHolder(View itemView) {
            tvIndustryName = (TextView) itemView.findViewById(R.id.tv_industry_name);
            cbSelect = (CheckBox) itemView.findViewById(R.id.cb_industry_select);
            // Storing the holder as the view's tag is what lets getView fetch it back when the row
            // is reused.
            itemView.setTag(this);
        }
    }

}
