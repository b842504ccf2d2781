/*
 * Supplies a ListView with one row per bank entry, showing the bank name and a checkbox that is
 * ticked only on the row whose index equals the stored selection. Rows are recycled through a
 * holder kept in each view's tag, and changing the selection redraws the whole list.
 */
package com.synovo.fitter.module.personal.bank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.BankModel;
import com.synovo.publicmodel.utils.StringUtils;

import java.util.List;

public class SelectBankAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater = null;
    private List<BankModel.BankBean> mList;
    /**
     * Index of the checked row. The value -1 matches no position, so no box is ticked until
     * setSelectPos is called.
     */
    private int selectPos = -1;

    public SelectBankAdapter(Context context, List<BankModel.BankBean> list) {
        this.mContext = context;
        this.mList = list;
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the ListView shows no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    /**
     * Any index is accepted, and one outside the list simply ticks no row. notifyDataSetChanged
     * re-runs getView, which clears the old row's box and ticks the new one.
     */
    public void setSelectPos(int position) {
        this.selectPos = position;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A fresh view gets a new holder, which stores itself as the view's tag. A recycled view
        // reuses that tag and skips the lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.select_list_item, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BankModel.BankBean bean = (BankModel.BankBean) getItem(position);
        holder.tvIndustryName.setText(StringUtils.formatString(bean.getBankName()));
        // Both branches set the box explicitly because a recycled row may still carry the check
        // from the position it last showed.
        if(selectPos == position){
            holder.cbSelect.setChecked(true);
        }else{
            holder.cbSelect.setChecked(false);
        }

        return convertView;
    }

    static class ViewHolder {
        TextView tvIndustryName;
        CheckBox cbSelect;

        ViewHolder(View view) {
            tvIndustryName = (TextView) view.findViewById(R.id.tv_industry_name);
            cbSelect = (CheckBox) view.findViewById(R.id.cb_industry_select);
            // Storing the holder in the tag is what lets getView cast convertView.getTag() back to
            // a ViewHolder.
            view.setTag(this);
        }
    }
}
