/*
 * Binds wall specification entries to rows that show each entry's specs name and a checkbox. A row
 * is checked when its name equals the string given at construction. Rows are reused through a
 * ViewHolder stored in the view's tag, and the checkbox is set on every bind.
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
import com.synovo.publicmodel.bean.OrderGoodsModel;
import com.synovo.publicmodel.utils.StringUtils;

import java.util.List;

//选择产品名称

public class SelectWallTypeAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;
    private Context mContext;
    private List<OrderGoodsModel.OrderGoodsBean> mList;
    private String mSelectString;

    public SelectWallTypeAdapter(Context context, List<OrderGoodsModel.OrderGoodsBean> list, String s) {
        this.mContext = context;
        this.mList = list;
        this.mSelectString=s;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows nothing instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow list order only.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.select_list_item, parent, false);
            // The ViewHolder constructor calls setTag, which lets the else branch read it back
            // from recycled rows.
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderGoodsModel.OrderGoodsBean data = (OrderGoodsModel.OrderGoodsBean) getItem(position);
        holder.tvIndustryName.setText(StringUtils.formatString(data.getWallSpecsName()));
        // The match is on the specs name, so every entry sharing the selected name is checked. The
        // checkbox is set both ways so that a recycled row does not keep an earlier check.
        if (mSelectString.equals(data.getWallSpecsName())) {
            holder.cbSelect.setChecked(true);
        } else {
            holder.cbSelect.setChecked(false);
        }
        return convertView;
    }

    /**
     * Caches the name label and checkbox so that each inflated row looks them up only once.
     */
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
