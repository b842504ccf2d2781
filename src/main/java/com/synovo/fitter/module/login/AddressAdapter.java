/*
 * Shows region entries as rows with a name and a checkbox, for both single-choice and multi-choice
 * pickers. The mode comes from mCode: -2 makes each row show its entry's own isSelect flag, and
 * any other value checks only the row whose position equals it. Callers either assign mCode before
 * attaching the adapter or call setCode, which also redraws the list.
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
import com.synovo.publicmodel.bean.CityModel;
import com.synovo.publicmodel.utils.StringUtils;

import java.util.List;

/**
 * 选择省 列表适配器
 */
public class AddressAdapter extends BaseAdapter{

    private Context mContext;

    private LayoutInflater mInflater = null;

    private List<CityModel.CityBean> mCityList;

    /**
     * With -1 (the default) no position matches, so every row starts unchecked in single-choice
     * mode.
     */
    public long mCode = -1;

    public AddressAdapter(Context context, List<CityModel.CityBean> list) {
        mContext = context;
        mCityList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list rather than throwing.
        return mCityList == null ? 0 : mCityList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 数据更新并选中当前行
     * @param code
     */
    public void setCode(long code){
        // Storing the value alone would not update visible rows; notifyDataSetChanged makes
        // getView re-check every checkbox against the new value.
        mCode = code;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates a row only when there is no recycled view; the ViewHolder constructor stores
        // itself as the view's tag, so recycled rows fetch it back instead of calling findViewById
        // again.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.select_list_item, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CityModel.CityBean info = (CityModel.CityBean) getItem(position);

        holder.tvIndustryName.setText(StringUtils.formatString(info.getName()));
        // Both branches set the checkbox explicitly, because a recycled row would otherwise keep
        // the checked state of the entry it last showed.
        if (mCode == -2 ){//服务地址，多选
            holder.cbSelect.setChecked(info.isSelect);
        }else {//省市区,单选
            if (mCode == position) {
                holder.cbSelect.setChecked(true);
            } else {
                holder.cbSelect.setChecked(false);
            }
        }
        return convertView;
    }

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
