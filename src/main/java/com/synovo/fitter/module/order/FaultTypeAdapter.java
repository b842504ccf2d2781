/*
 * Fills select_list_item rows with YunMiFaultType names and ticks the check box of each entry
 * whose name appears in the selection string given at construction. The list is the caller's own
 * object, so a refill there appears after notifyDataSetChanged. The selection string stays fixed
 * for the adapter's lifetime. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.synovo.fitter.module.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.YunMiFaultType;
import com.synovo.publicmodel.utils.StringUtils;

import java.util.List;

public class FaultTypeAdapter extends BaseAdapter{

    private LayoutInflater mInflater = null;
    private Context mContext;
    private List<YunMiFaultType> mList;
    /**
     * Fixed at construction, so a later change to the activity's selection does not reach the
     * adapter.
     */
    private String selectStringName;

    public FaultTypeAdapter(Context context, List<YunMiFaultType> list,String selectString){
        this.mContext = context;
        this.mList = list;
        selectStringName = selectString;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return mList == null?0:mList.size();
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
        final ViewHolder holder;

        if(convertView==null){
            convertView = mInflater.inflate(R.layout.select_list_item,parent,false);
            holder = new ViewHolder(convertView);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        YunMiFaultType info = (YunMiFaultType)getItem(position);
        holder.tvIndustryName.setText(StringUtils.formatString(info.getName()));
        // Cleared first on every bind because a recycled row may still be checked from an earlier
        // position.
        holder.cbSelect.setChecked(false);
        // Matching checks whether the whole selection path contains the name, so a selection
        // "A/B/C" ticks a row named "B"; an empty selection ticks nothing.
        if (!StringUtils.isStringEmpty(selectStringName) && selectStringName.contains(info.getName())){
            holder.cbSelect.setChecked(true);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvIndustryName;
        CheckBox cbSelect;

        ViewHolder(View view) {
            tvIndustryName = view.findViewById(R.id.tv_industry_name);
            cbSelect = view.findViewById(R.id.cb_industry_select);
            // getView relies on this tag to get the holder back from a recycled row.
            view.setTag(this);
        }
    }
}
