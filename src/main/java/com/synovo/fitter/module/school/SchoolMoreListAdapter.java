/*
 * Binds SchoolBean items to rows of school_more_list_item: publish time, title, an optional
 * overview, view count and an image loaded with Fresco. The list belongs to the caller and is held
 * by reference, so the caller changes it and then calls notifyDataSetChanged. A listener set
 * through setOnItemClickLitener is attached to each row as the row is bound and receives the bound
 * position.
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
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

public class SchoolMoreListAdapter extends RecyclerView.Adapter<SchoolMoreListAdapter.MyViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater = null;
    /**
     * The caller's list, not a copy; getItemCount treats null as empty.
     */
    private List<SchoolBean> mList;


    public SchoolMoreListAdapter(Context context, List<SchoolBean> list) {
        super();
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);

    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTime, mTvReadNum, mTvTitle, mTvContent;
        SimpleDraweeView mImg;

        MyViewHolder(View view) {
            super(view);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            mTvReadNum = (TextView) view.findViewById(R.id.tv_read_num);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);
            mImg = (SimpleDraweeView) view.findViewById(R.id.img);

        }
    }



    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        return new MyViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.school_more_list_item,
                        parent, false));
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The click listener is attached only during binding, so a listener set after rows are
        // bound reaches them only when they are bound again.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured when the row was bound.
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        }

        final SchoolBean bean = mList.get(position);
        holder.mTvTime.setText(TimeUtils.millis2String(bean.getPutawayTime()));
        holder.mTvTitle.setText(bean.getTitle());
        // The overview row is hidden when the text is empty; its text is still set below, so
        // showing it later needs no rebinding.
        if (StringUtils.isStringEmpty(bean.getOverview())){
            holder.mTvContent.setVisibility(View.GONE);
        }else{
            holder.mTvContent.setVisibility(View.VISIBLE);
        }
        holder.mTvContent.setText(StringUtils.formatString(bean.getOverview()));
        holder.mTvReadNum.setText(bean.getViewCount()+"阅读");

        // The image is decoded at about 345 by 140 pixels instead of its full size, which limits
        // memory per row.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(bean.getImgs()))
                .setResizeOptions(new ResizeOptions(345, 140))
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(holder.mImg.getController())
                .setImageRequest(request)
                .build();
        holder.mImg.setController(controller);


    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, not anything taken from the bean.
        return position;
    }



    /**
     * Item上点击事件
     */
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    /**
     * Item上其他区域点击事件
     */
    private OnClickListener mOnClickListener;

    public interface OnClickListener {
        void onItemClick(int id, int position);
    }

    public void setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }






}
