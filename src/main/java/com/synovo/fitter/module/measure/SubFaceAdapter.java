/*
 * Feeds a list of installation faces to a list view, one select_list_item row per tag, showing its
 * name with a check box. The row whose name equals the string given at construction is checked,
 * marking the current face. No selection state is kept here, so a change of choice means a new
 * adapter.
 */
package com.synovo.fitter.module.measure;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.TagsModel;
import com.synovo.publicmodel.utils.StringUtils;

import java.util.List;

//选择安装面

public class SubFaceAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;
    private Context mContext;
    private List<TagsModel.TagsBean> mList;
    /**
     * Matched against each tag name by exact equality, so duplicate names are all checked and null
     * checks none.
     */
    private String mSelectString;

    /**
     * s is the name of the face shown as checked.
     */
    public SubFaceAdapter(Context context, List<TagsModel.TagsBean> list, String s) {
        this.mContext = context;
        this.mList = list;
        this.mSelectString = s;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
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
        // Only a row with no recycled view is inflated; its holder is stored as the view's tag and
        // read back on reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.select_list_item, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TagsModel.TagsBean data = (TagsModel.TagsBean) getItem(position);
        holder.tvIndustryName.setText(StringUtils.formatString(data.getName()));
        // A tag without a name is never checked.
        holder.cbSelect.setChecked(data.getName() != null && data.getName().equals(mSelectString));
        return convertView;
    }

    static class ViewHolder {
        TextView tvIndustryName;
        CheckBox cbSelect;

        ViewHolder(View itemView) {
            tvIndustryName = itemView.findViewById(R.id.tv_industry_name);
            cbSelect = itemView.findViewById(R.id.cb_industry_select);
            itemView.setTag(this);
        }
    }
}
