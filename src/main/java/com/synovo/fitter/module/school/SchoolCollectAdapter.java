/*
 * Shows SchoolBean items in a RecyclerView, one card each with a time formatted by TimeUtils, a
 * title, an optional overview, a read count and a Fresco-loaded image. The list is held by
 * reference, so the owning screen changes it and calls notifyDataSetChanged to refresh. Item taps
 * go to an OnItemClickLitener registered with setOnItemClickLitener.
 */
package com.synovo.fitter.module.school;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.SchoolBean;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

public class SchoolCollectAdapter extends RecyclerView.Adapter<SchoolCollectAdapter.MyViewHolder> {
    private List<SchoolBean> mList;
    private Context mContext;
    private LayoutInflater mInflater = null;

    public SchoolCollectAdapter(Context context, List<SchoolBean> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    public interface OnItemClickLitener {
        public void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    public interface OnClickListener {
        public void onItemClick(int mItemId, int position);
    }

    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.school_list_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The listener is attached only if one was registered before this row is bound, so rows
        // bound earlier stay unclickable until rebound; the position is captured at bind time.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        }
        SchoolBean bean = mList.get(position);
        holder.mTvTime.setText(TimeUtils.millis2String(bean.getPutawayTime()));
        holder.mTvTitle.setText(bean.getTitle());
        // An empty overview hides the content view; the text is set below in both cases, so a
        // recycled row that is shown never keeps a previous item's overview.
        if (StringUtils.isStringEmpty(bean.getOverview())){
            holder.mTvContent.setVisibility(View.GONE);
        }else {
            holder.mTvContent.setVisibility(View.VISIBLE);
        }

        holder.mTvContent.setText(StringUtils.formatString(bean.getOverview()));
        holder.mTvReadNum.setText(bean.getViewCount() + "阅读");

        // Asks Fresco to decode the image resized toward 345 by 140 pixels rather than at full
        // size.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(bean.getImgs()))
                .setResizeOptions(new ResizeOptions(345, 140))
                .build();
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setOldController(holder.mImg.getController())
                .setImageRequest(request)
                .build();
        holder.mImg.setController(controller);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the card's views once per inflated layout so binding avoids repeated findViewById
     * lookups.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTime, mTvReadNum, mTvTitle, mTvContent;
        SimpleDraweeView mImg;


        public MyViewHolder(View view) {
            super(view);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            mTvReadNum = (TextView) view.findViewById(R.id.tv_read_num);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);
            mImg = (SimpleDraweeView) view.findViewById(R.id.img);
        }
    }
}
