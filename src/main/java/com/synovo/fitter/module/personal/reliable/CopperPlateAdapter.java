/*
 * Binds each copper-plate record to a RecyclerView row showing its creation time, remark and
 * signed amount. It reads from the list instance handed in by its owner, so after
 * notifyDataSetChanged it reflects rows the owner has added or cleared. It can also forward row
 * taps to an optional listener.
 */
package com.synovo.fitter.module.personal.reliable;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.CopperPlateModel;
import com.synovo.publicmodel.utils.TimeUtils;

import java.util.List;

public class CopperPlateAdapter extends RecyclerView.Adapter<CopperPlateAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater = null;
    private List<CopperPlateModel.CopperPlateBean> mList;

    private OnItemClickLitener mOnItemClickLitener;

    public CopperPlateAdapter(Context context, List<CopperPlateModel.CopperPlateBean> list) {
        this.mContext = context;
        this.mList = list;
        mInflater = LayoutInflater.from(mContext);

    }

    /**
     * Only rows bound after this call get the click handler. Rows already bound keep their
     * previous state until they are bound again.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.copper_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured when the row was bound, so it is the index
                    // the row showed at that time.
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        }

        CopperPlateModel.CopperPlateBean mCopperPlateBean = mList.get(position);

        // getGmtCreated is passed to millis2String, so its value is read as epoch milliseconds.
        holder.mTvTime.setText(TimeUtils.millis2String(mCopperPlateBean.getGmtCreated()));
        holder.mTvContent.setText(mCopperPlateBean.getRemark());
        // Positive amounts get an explicit plus sign, while zero and negatives are printed as they
        // are. So 5 shows as "+5" and -3 as "-3", each followed by the unit text.
        if(mCopperPlateBean.copperPlate > 0){
            holder.mTvCopperPlate.setText("+" + mCopperPlateBean.copperPlate + "铜板");
        }else{
            holder.mTvCopperPlate.setText(mCopperPlateBean.copperPlate + "铜板");
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 自定义ViewHolder
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTvCopperPlate;
        TextView mTvContent;
        TextView mTvTime;

        public MyViewHolder(View view) {
            super(view);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            mTvContent = (TextView) view.findViewById(R.id.tv_remark);
            mTvCopperPlate = (TextView) view.findViewById(R.id.tv_copper_plate);
        }
    }

    /**
     * RecyclerView item 点击接口
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
