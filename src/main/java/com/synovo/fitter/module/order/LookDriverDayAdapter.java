/*
 * Lists one row per itinerary day: each DriverTimeBean supplies a date, shown through
 * TimeUtils.millisWeek2, and a nested list of time slots that a LookDriverTimeAdapter renders in
 * the row's grid.
 */
package com.synovo.fitter.module.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.DriverTimeBean;
import com.synovo.publicmodel.utils.TimeUtils;
import com.briretor.ui.views.GridInScrollView;

import java.util.List;

/**
 * 司机行程日期列表
 */
public class LookDriverDayAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater = null;
	private List<DriverTimeBean> mList;

	private LookDriverTimeAdapter mAdapter;

	public LookDriverDayAdapter(Context context , List<DriverTimeBean> list) {
		mContext = context;
		mList = list;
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
		final ViewHolder vHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.driver_day_list_item, parent, false);
			vHolder = new ViewHolder(convertView);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}

		DriverTimeBean bean = (DriverTimeBean) getItem(position);

		vHolder.mTvDay.setText(TimeUtils.millisWeek2(bean.getDate()));

		// A new time adapter is built for every bound row, so mAdapter only refers to the row
		// bound last.
		mAdapter = new LookDriverTimeAdapter(mContext, bean.getList());

		vHolder.mGridView.setAdapter(mAdapter);

		return convertView;
	}


	/**
	 * Stores itself as the row tag so recycled rows reuse the looked-up day text and grid.
	 */
	static class ViewHolder {
		TextView mTvDay;
		GridInScrollView mGridView;

		ViewHolder(View view) {
			mTvDay = view.findViewById(R.id.tv_day);
			mGridView = view.findViewById(R.id.grid_view);
			view.setTag(this);
		}
	}
}
