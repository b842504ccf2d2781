/*
 * Feeds a list of products to a list view, one select_list_item row per product, showing its skill
 * name next to a check box. The row whose skill name equals the name given at construction is
 * checked, so the list opens with the current choice marked. The adapter keeps no selection state
 * of its own; picking another item needs a new adapter or a changed list.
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
import com.synovo.publicmodel.bean.ProductModel;
import com.synovo.publicmodel.utils.StringUtils;

import java.util.List;

//选择产品名称

public class ProductNameAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;
    private Context mContext;
    private List<ProductModel.ProductBean> mList;
    /**
     * Compared with each skill name by exact equality; several products with this name would all
     * be checked.
     */
    private String mSelectString;

    /**
     * s is the name of the product shown as checked.
     */
    public ProductNameAdapter(Context context, List<ProductModel.ProductBean> list, String s) {
        this.mContext = context;
        this.mList = list;
        this.mSelectString = s;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list view shows nothing.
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
        // A recycled row carries its holder as a tag, set in the ViewHolder constructor, so only
        // new rows look up their views.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.select_list_item, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProductModel.ProductBean data = (ProductModel.ProductBean) getItem(position);
        holder.tvIndustryName.setText(StringUtils.formatString(data.getSkillName()));
        // A product with no name is never checked, even when the selected name is null too.
        holder.cbSelect.setChecked(data.getSkillName() != null && data.getSkillName().equals(mSelectString));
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
