/*
 * Grid adapter that shows one checkbox per town of a single city, checked from the town's select
 * flag and labelled with its name cut to at most six characters. It only displays state; the click
 * handling that changes the flags lives in SelectTownListAdapter.
 */
package com.synovo.fitter.module.personal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.CityModel;

import java.util.List;

public class SelectTownGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<CityModel.CityBean> mList;
    private LayoutInflater mInflater = null;

    public SelectTownGridViewAdapter(Context context, List<CityModel.CityBean> list) {
        this.mContext = context;
        this.mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid, so getItem is never reached for it.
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
        // A new cell is inflated only when no recycled view is given. The holder stores itself as
        // the view's tag, so recycled cells reuse it.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.skill_grid_view, parent, false);
            holder = new ViewHolder(convertView);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CityModel.CityBean data = (CityModel.CityBean) getItem(position);
        holder.mCheck.setChecked(data.isSelect());
        holder.mCheck.setText(data.getName());

        // Long names are cut, so a name of 8 characters shows only its first 6.
        if (data.getName().length() > 6) {
            holder.mCheck.setText(data.getName().substring(0, 6));
        }

        return convertView;
    }

    static class ViewHolder {

        CheckBox mCheck;

        public ViewHolder(View view) {
            mCheck = view.findViewById(R.id.cb_industry_select);
            view.setTag(this);
        }
    }
}
