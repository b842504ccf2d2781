/*
 * Adapter for the area list. Each row shows a city with its checkbox, an expand/collapse text and
 * a grid of its towns backed by a SelectTownGridViewAdapter. The row checkbox and the grid both
 * read the beans' select flags. A row title click is passed out through OnItemTitleClickListener,
 * while town clicks and expand clicks change the beans here. Every change calls
 * notifyDataSetChanged, which rebuilds the visible rows from the beans, so the beans hold all of
 * the state.
 */
package com.synovo.fitter.module.personal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.CityModel;
import com.synovo.publicmodel.utils.StringUtils;

import java.util.List;

public class SelectTownListAdapter extends BaseAdapter {
    private Context mContext;
    private List<CityModel.CityBean> mList;
    private LayoutInflater mInflater = null;

    /**
     * Replaced on every getView call, so it refers only to the grid adapter of the most recently
     * bound row.
     */
    private SelectTownGridViewAdapter mGridViewAdapter;

    public interface OnItemTitleClickListener {  //每项的点击事件
        void onClick(int i);
    }

    /**
     * Must be set through setOnItemTitleClickLitener before a row title can be clicked, since the
     * title click calls it without a null check.
     */
    private OnItemTitleClickListener mOnItemTitleClickeListner;


    public SelectTownListAdapter(Context context, List<CityModel.CityBean> list) {
        this.mContext = context;
        this.mList = list;
        mInflater = LayoutInflater.from(context);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.select_town_list_item, parent, false);
            holder = new ViewHolder(convertView);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CityModel.CityBean data = (CityModel.CityBean) getItem(position);
        holder.mTvName.setText(StringUtils.formatString(data.getName()));
        holder.mCheck.setChecked(data.isSelect());
        // The expand flag lives on the bean, so a recycled row view shows each city's own expanded
        // state.
        if (data.isExpend()) {
            holder.mLayoutSub.setVisibility(View.VISIBLE);
            holder.mTvExpend.setText("收起");
        } else {
            holder.mLayoutSub.setVisibility(View.GONE);
            holder.mTvExpend.setText("展开");
        }

        // Runs after the expand block, so a city without towns hides its grid and expand text even
        // when its expand flag is set.
        if (data.getTownList() == null || data.getTownList().size() == 0) {
            holder.mLayoutSub.setVisibility(View.GONE);
            holder.mTvExpend.setVisibility(View.GONE);
        } else {
            holder.mTvExpend.setVisibility(View.VISIBLE);
        }


        // A fresh grid adapter is built on each bind, so a recycled row's grid always shows the
        // current city's towns.
        mGridViewAdapter = new SelectTownGridViewAdapter(mContext, data.getTownList());
        holder.mGridView.setAdapter(mGridViewAdapter);

        // Listeners are attached again on each bind and capture this row's bean and position, so a
        // recycled view never acts on its previous city.
        holder.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // A town click flips that town's flag, then sets the city flag from all of the
                // city's towns.
                if (data.getTownList().get(i).isSelect()) {
                    data.getTownList().get(i).setSelect(false);
                } else {
                    data.getTownList().get(i).setSelect(true);
                }
                // The city counts as selected only when every town is. With three towns, selecting
                // the third after the other two gives true, and clearing any one gives false.
                boolean isSelect = true;
                for (int j = 0; j < data.getTownList().size(); j++) {
                    if (!data.getTownList().get(j).isSelect()) {
                        isSelect = false;
                    }
                }
                data.setSelect(isSelect);

                notifyDataSetChanged();
            }
        });
        holder.mLayoutBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity handles this click by flipping the city and all of its towns.
                mOnItemTitleClickeListner.onClick(position);
            }
        });

        holder.mTvExpend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the expanded state and redraws, so the town grid shows or hides.
                if (data.isExpend()) {
                    data.setExpend(false);
                } else {
                    data.setExpend(true);
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {

        TextView mTvExpend;   //展开
        TextView mTvName;
        CheckBox mCheck;
        LinearLayout mLayoutBase;
        LinearLayout mLayoutSub;
        GridView mGridView;

        public ViewHolder(View view) {
            mTvExpend = view.findViewById(R.id.tv_expend);
            mTvName = view.findViewById(R.id.tv_industry_name);
            mCheck = view.findViewById(R.id.cb_industry_select);
            mLayoutBase = view.findViewById(R.id.layout_base);
            mLayoutSub = view.findViewById(R.id.layout_sub);
            mGridView = view.findViewById(R.id.grid_view);

            view.setTag(this);
        }
    }

    public void setOnItemTitleClickLitener(OnItemTitleClickListener onItemTitleClickLitener) {
        this.mOnItemTitleClickeListner = onItemTitleClickLitener;
    }
}
