/*
 * Binds notice beans to list rows: the time, the title, the content text with its HTML tags
 * stripped, an optional banner image loaded through Fresco, and an unread marker. The adapter
 * keeps the list reference it is given, so the owner's additions and clears appear once the owner
 * calls notifyDataSetChanged. Row clicks go to the OnItemClickLitener set through
 * setOnItemClickLitener, which receives the row view and its position.
 */
package com.synovo.fitter.module.message;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.AdviceModel;
import com.synovo.publicmodel.utils.RegexUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

public class AdviceAdapter extends RecyclerView.Adapter<AdviceAdapter.MyViewHolder> {
    /**
     * Null until set; a row bound while it is null gets no click listener.
     */
    private OnItemClickLitener mOnItemClickLitener;

    static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mTvTime;
        TextView mTvTitle;
        TextView mTvContent;
        ImageView mImgTag;
        SimpleDraweeView mImg;

        MyViewHolder(View view) {
            super(view);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);
            mImgTag = (ImageView) view.findViewById(R.id.img_tag);
            mImg = (SimpleDraweeView) view.findViewById(R.id.img);
        }
    }

    private Context mContext;
    private List<AdviceModel.AdviceBean> mMessageList;
    private LayoutInflater mInflater = null;

    public AdviceAdapter(Context c, List<AdviceModel.AdviceBean> mMessageList) {
        this.mContext = c;
        this.mMessageList = mMessageList;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mMessageList == null ? 0 : mMessageList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row position.
        return position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.advice_list_item_new, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The listener reports the position this holder was bound with.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        }
        AdviceModel.AdviceBean adviceBean = mMessageList.get(position);
        holder.mTvTime.setText(TimeUtils.millis2StringTime(adviceBean.getGmtCreated()));
        holder.mTvTitle.setText(adviceBean.getTitle());
        // Content is shown as plain text once the HTML tags are removed.
        holder.mTvContent.setText(RegexUtils.delHTMLTag(adviceBean.getContent()));

        // Holders are recycled, so both branches set visibility and line settings; otherwise a row
        // could keep the image or single-line mode of the row it showed before.
        if (!StringUtils.isStringEmpty(adviceBean.getImages())) {
            holder.mImg.setVisibility(View.VISIBLE);
            // Decodes the image at about 345 by 140 pixels rather than at its full size.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(adviceBean.getImages()))
                    .setResizeOptions(new ResizeOptions(345, 140))
                    .build();

            // Passing the old controller lets Fresco reuse it for the recycled view.
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder().setOldController(holder.mImg.getController())
                    .setImageRequest(request)
                    .build();
            holder.mImg.setController(controller);
            // With an image the text stays on one line; without one it gets three lines that end
            // in an ellipsis.
            holder.mTvContent.setSingleLine(true);
        } else {
            holder.mImg.setVisibility(View.GONE);
            holder.mTvContent.setSingleLine(false);
            holder.mTvContent.setLines(3);
            holder.mTvContent.setEllipsize(TextUtils.TruncateAt.END);
        }
        // Unread rows show the tag image and read rows hide it.
        if (!adviceBean.isReadFlag()) {
            holder.mImgTag.setVisibility(View.VISIBLE);
        } else {
            holder.mImgTag.setVisibility(View.GONE);
        }
    }

    //定义接口
    public interface OnItemClickLitener {
        /**
         * Called from the row's click listener on the main thread.
         */
        void onItemClick(View view, int position);
    }
}
