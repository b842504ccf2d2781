/*
 * Shows a scrolling history of reservation records, one row per bean in the list given at
 * construction. The adapter holds that list by reference and reads it on every size query and
 * bind. Each row is inflated once into a holder that caches its child views. Binding then fills
 * the creation time, a status label with its matching visit time, a role tag and a remark built
 * from the failure name and message.
 */
package com.synovo.fitter.module.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.OrderReservationModel;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;

import java.util.List;

public class ApplyTimeHistoryAdapter extends RecyclerView.Adapter<ApplyTimeHistoryAdapter.MyViewHolder> {

    private LayoutInflater mInflater = null;
    private List<OrderReservationModel.OrderReservationBean> mList;
    private Context mContext;

    public ApplyTimeHistoryAdapter(Context context, List<OrderReservationModel.OrderReservationBean> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder never indexes a null mList.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.apply_time_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final OrderReservationModel.OrderReservationBean bean = mList.get(position);
        holder.mTvStartTime.setText(TimeUtils.millisWeek(bean.getGmtCreated()));
        // Holders are recycled, so visibility is reset on every bind; otherwise a row hidden for a
        // zero predicted time would stay hidden when reused.
        holder.mLayoutTime.setVisibility(View.VISIBLE);
        // Only status 2 takes this branch and shows the predicted visit time; every other status
        // value shows the service date.
        if (bean.getStatus() == 2) {
            holder.mTvState.setText("预约异常");
            holder.mTvTimeTitle.setText("预计上门时间:");
            holder.mTvTime.setText(TimeUtils.millisWeek(bean.getPredictVisitTimes()));
            // The time text is still set before hiding, so a predicted time of 0 simply removes
            // the whole time row from view.
            if (bean.getPredictVisitTimes() == 0)
                holder.mLayoutTime.setVisibility(View.GONE);
        } else {
            holder.mTvState.setText("预约成功");
            holder.mTvTimeTitle.setText("上门时间:");
            holder.mTvTime.setText(TimeUtils.millisWeek(bean.getServiceDate()));
        }
        holder.mTvTag.setText(bean.getRoleName() + "预约");
        // With an empty failure name the remark is just the message; otherwise it is the failure
        // name, a line break, then the message.
        if (StringUtils.isStringEmpty(bean.getFailCodeName())) {
            holder.mTvRemark.setText(StringUtils.formatString(bean.getMessage()));
        } else {
            holder.mTvRemark.setText(StringUtils.formatString(bean.getFailCodeName()) + "\n" + StringUtils.formatString(bean.getMessage()));
        }
        // The remark block is hidden only when both parts are empty, so a failure name with no
        // message still shows.
        if (StringUtils.isStringEmpty(bean.getMessage()) && StringUtils.isStringEmpty(bean.getFailCodeName())) {
            holder.mLayoutRemark.setVisibility(View.GONE);
        } else {
            holder.mLayoutRemark.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal the adapter position, so they follow the row's place in the list rather than
        // the bean shown there.
        return position;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mLayoutTime;
        LinearLayout mLayoutRemark;

        TextView mTvRemark;
        TextView mTvState;
        TextView mTvStartTime;
        TextView mTvTag;
        TextView mTvTimeTitle;
        TextView mTvTime;

        /**
         * Child views are looked up once here, so each bind only sets text and visibility.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            mLayoutTime = itemView.findViewById(R.id.layout_time);
            mLayoutRemark = itemView.findViewById(R.id.layout_remark);
            mTvRemark = itemView.findViewById(R.id.tv_remark);
            mTvState = itemView.findViewById(R.id.tv_state);
            mTvStartTime = itemView.findViewById(R.id.tv_start_time);
            mTvTag = itemView.findViewById(R.id.tv_tag);
            mTvTimeTitle = itemView.findViewById(R.id.tv_time_title);
            mTvTime = itemView.findViewById(R.id.tv_time);
        }
    }

}
