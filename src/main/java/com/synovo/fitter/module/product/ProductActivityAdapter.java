/*
 * Renders a timeline of project events, each row showing the event text and its creation time. The
 * first row is drawn as the current entry with a blue dot and darker text, and every later row
 * uses a gray dot and lighter text. Views are recycled through a ViewHolder kept in the view's
 * tag.
 */
package com.synovo.fitter.module.product;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.TaskVO;
import com.synovo.publicmodel.utils.TimeUtils;

import java.util.List;

/**
 * 描述：项目活动适配器
* */
public class ProductActivityAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;
    private Context mContext;
    private List<TaskVO> mInfoList;//数据源

    public ProductActivityAdapter(Context context, List<TaskVO> list) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mInfoList = list;
    }

    private OnItemButtonClickListener mOnItemButtonClickeListner;

    public void setOnItemButtonClickLitener(OnItemButtonClickListener onItemButtonClickeListner) {
        this.mOnItemButtonClickeListner = onItemButtonClickeListner;
    }

    public interface OnItemButtonClickListener {
        void onClick(int index, int type);
    }

    @Override
    public int getCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.product_activity_item, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // getItem returns the TaskVO at this position from the list given to the constructor.
        TaskVO bean = (TaskVO) getItem(position);
        holder.mTvRemark.setText(bean.getEventContext());
        // gmtCreated is taken as milliseconds and formatted by TimeUtils.millis2String.
        holder.mTvTime.setText(TimeUtils.millis2String(bean.getGmtCreated()));

        // Both styles are set explicitly, since a recycled view that once showed row 0 would
        // otherwise keep the blue highlight; with three events, only the top one is blue.
        if(position == 0){
            holder.mImg.setImageResource(R.drawable.shape_round_blue);
            holder.mTvRemark.setTextColor(ContextCompat.getColor(mContext, R.color.cl_text_33));
        }else{
            holder.mImg.setImageResource(R.drawable.shape_round_gray);
            holder.mTvRemark.setTextColor(ContextCompat.getColor(mContext, R.color.cl_text_66));
        }

        return convertView;
    }

    private int pos = 0;

    static class ViewHolder {

        TextView mTvTime;
        TextView mTvRemark;
        ImageView mImg;

        /**
         * Finds the three views once and stores the holder as the view's tag, so getView can reuse
         * it when the row is recycled.
         */
        ViewHolder(View itemView) {
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvRemark = itemView.findViewById(R.id.tv_content);
            mImg = itemView.findViewById(R.id.img_circle);

            itemView.setTag(this);
        }
    }
}
