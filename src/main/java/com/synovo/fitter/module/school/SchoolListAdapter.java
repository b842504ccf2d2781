/*
 * Renders a header row followed by one row per SchoolBean, reading the caller's list directly so
 * that a position p above 0 shows mList.get(p - 1). getItemViewType marks only position 0 as the
 * header, and both onCreateViewHolder and onBindViewHolder branch on that type. The header binds
 * fixed type codes to its shortcut views and reports taps through OnClickListener. Normal rows
 * report taps through OnItemClickLitener and show time, title, overview, read count and a Fresco
 * image. Listeners must be set before rows are bound, because binding attaches click handlers only
 * when a listener is already present.
 */
package com.synovo.fitter.module.school;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.SchoolBean;
import com.synovo.publicmodel.utils.AppPreference;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;
import com.synovo.publicmodel.view.RoundRectLayout;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

public class SchoolListAdapter extends RecyclerView.Adapter<SchoolListAdapter.MyViewHolder> {

    /**
     * getItemViewType returns TYPE_HEADER for position 0 and TYPE_NORMAL for every other position.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;


    private OnItemClickLitener mOnItemClickLitener;
    private OnItemHeadLitener mOnItemHeadLitener;
    private Context mContext;
    /**
     * The same list object the caller fills; changes show once the caller notifies the adapter.
     */
    private List<SchoolBean> mList;
    private LayoutInflater mInflater = null;
    private OnClickListener mOnClickListener;
    private boolean isPerfectInformation;//是否完善个人信息如果没有完善  学习指南第六栏必须隐藏

    public SchoolListAdapter(Context context, List<SchoolBean> data) {
        this.mContext = context;
        this.mList = data;
        // Read once here, so a later change to the stored flag takes effect only in a new adapter.
        isPerfectInformation = AppPreference.getIsComplete(context);
        mInflater = LayoutInflater.from(mContext);
    }

    public void setmOnItemHeadLitener(OnItemHeadLitener onItemHeadLitener) {
        mOnItemHeadLitener = onItemHeadLitener;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * 返回条目的总数量
     */
    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so not even the header shows; an empty list gives 1 row, the
        // header alone. Example: 10 beans give 11 rows.
        return mList == null ? 0 : mList.size() + 1;
    }

    /**
     * 创建 ViewHolder
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 0 is TYPE_HEADER, so position 0 gets the header layout and every other position
        // gets the item layout.
        if (viewType == 0) {
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.school_list_item_head, parent, false));
            Log.d("tag", "1111");
            return holder;
        }
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.school_list_item, parent, false));
        return holder;
    }


    /**
     * 绑定赋值
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        //如果是头部   只绑定头部的点击事件，不绑定列表数据
        if (getItemViewType(position) == TYPE_HEADER){
            // Header clicks are wired only if mOnClickListener is set at bind time. position is
            // always 0 here, each view sends its own code, and tv_more and tv_item6 both send 6.
            if (mOnClickListener != null) {
                holder.mTvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnClickListener.onItemClick(position,6);
                    }
                });
                holder.mTvItem1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnClickListener.onItemClick(position,1);
                    }
                });

                holder.mTvItem2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnClickListener.onItemClick(position,2);
                    }
                });
                holder.mTvItem3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnClickListener.onItemClick(position,3);
                    }
                });
                holder.mTvItem4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnClickListener.onItemClick(position,4);
                    }
                });
                holder.mTvItem5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnClickListener.onItemClick(position,5);
                    }
                });
                holder.mTvItem6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnClickListener.onItemClick(position,6);
                    }
                });
                holder.mTvItem7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnClickListener.onItemClick(position,7);
                    }
                });
                holder.mTvItem8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnClickListener.onItemClick(position,8);
                    }
                });
                holder.mTvTutorialVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnClickListener.onItemClick(position,9);
                    }
                });
            }
            //如果没有完善个人信息   学习指南第六栏不显示
            holder.mTvItem6.setVisibility(View.VISIBLE);
            // Visibility is reset to VISIBLE first because holders are recycled; INVISIBLE hides
            // the entry but keeps its space in the layout.
            if (!isPerfectInformation){
                holder.mTvItem6.setVisibility(View.INVISIBLE);
            }
            return;
        }
        // The captured position is the one at bind time; the fragment subtracts one from it to
        // reach the bean.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);

                }
            });
        }

        // Offset by one for the header row.
        SchoolBean bean = mList.get(position - 1);
        holder.mTvTime.setText(TimeUtils.millis2String(bean.getPutawayTime()));
        holder.mTvTitle.setText(bean.getTitle());
        // An empty overview hides the text view with GONE so it takes no space; the text is still
        // set in both cases.
        if (StringUtils.isStringEmpty(bean.getOverview())) {
            holder.mTvContent.setVisibility(View.GONE);
        } else {
            holder.mTvContent.setVisibility(View.VISIBLE);
        }
        holder.mTvContent.setText(StringUtils.formatString(bean.getOverview()));
        holder.mTvReadNum.setText(bean.getViewCount() + "阅读");

        // Fresco decodes the image resized toward 345 by 140 instead of at its source size.
        int fW = 345;

        int fH = 140;
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(bean.getImgs()))
                .setResizeOptions(new ResizeOptions(fW, fH))
                .build();

        // Passing the holder's old controller lets Fresco reuse it when this view is recycled.
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setOldController(holder.mImg.getController())
                .setImageRequest(request)
                .build();
        holder.mImg.setController(controller);

    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift whenever rows are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    /**
     * 定义数据  ViewHolder
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both layouts share this holder. findViewById returns null for views that are absent from
         * the inflated layout, so header fields are only used on the header and row fields only on
         * rows.
         */
        TextView mTvTime, mTvTitle, mTvContent, mTvReadNum, mTvItem1, mTvItem2, mTvItem3, mTvItem4, mTvItem5, mTvItem6, mTvItem7, mTvItem8, mTvMore,mTvTutorialVideo;
        SimpleDraweeView mImg;

        MyViewHolder(View itemView) {
            super(itemView);
            mTvItem1 = itemView.findViewById(R.id.tv_item1);
            mTvItem2 = itemView.findViewById(R.id.tv_item2);
            mTvItem3 = itemView.findViewById(R.id.tv_item3);
            mTvItem4 = itemView.findViewById(R.id.tv_item4);
            mTvItem5 = itemView.findViewById(R.id.tv_item5);
            mTvItem6 = itemView.findViewById(R.id.tv_item6);
            mTvItem7 = itemView.findViewById(R.id.tv_item7);
            mTvItem8 = itemView.findViewById(R.id.tv_item8);
            mTvTutorialVideo = itemView.findViewById(R.id.tv_tutorial_video);
            mTvMore = itemView.findViewById(R.id.tv_more);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvReadNum = itemView.findViewById(R.id.tv_read_num);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvContent = itemView.findViewById(R.id.tv_content);
            mImg = itemView.findViewById(R.id.img);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public interface OnItemHeadLitener {
        void onItem(LinearLayout tabLLt, ViewPager viewPager, RoundRectLayout rectLayout);
    }

    /**
     * type is the header code from onBindViewHolder: 1 to 8 for the numbered entries, 6 also for
     * the more view, and 9 for the tutorial video.
     */
    public interface OnClickListener {
        void onItemClick(int position, int type);
    }
}
