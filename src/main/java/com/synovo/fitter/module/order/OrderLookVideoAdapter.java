/*
 * Binds CourseBean tutorials to thumbnail rows, each a Fresco SimpleDraweeView with a play icon
 * laid over video items. onBindViewHolder turns each tutorial's content into one URL: type 3
 * content is HTML from which an image source is taken, other types keep the first comma-separated
 * entry, and an .mp4 URL gets a snapshot query so a still frame is drawn instead of the video. A
 * tap on a thumbnail is passed by position to the listener set through
 * setOnItemButtonClickLitener.
 */
package com.synovo.fitter.module.order;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.synovo.fitter.R;
import com.synovo.fitter.utils.OssVideoCoverUtil;
import com.synovo.publicmodel.bean.CourseBean;
import com.synovo.publicmodel.utils.StringUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

public class OrderLookVideoAdapter extends RecyclerView.Adapter<OrderLookVideoAdapter.MyViewHolder> {


    private LayoutInflater mInflater = null;
    private Context mContext;

    /**
     * May be null, in which case getItemCount reports 0 rows.
     */
    private List<CourseBean> mGoodsList;

    public OrderLookVideoAdapter(Context context, List<CourseBean> datas) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mGoodsList = datas;
    }

    @Override
    public int getItemCount() {
        return mGoodsList == null ? 0 : mGoodsList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.order_look_video_item, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        CourseBean courseBean = mGoodsList.get(position);

        // Empty content skips both rewrites below and goes into the image request unchanged.
        String tutorialContent = "";
        if (!StringUtils.isStringEmpty(courseBean.getTutorialContent())) {
            tutorialContent = courseBean.getTutorialContent();
            // Type 3 content is HTML; OssVideoCoverUtil takes an image source out of it and the
            // result goes through StringUtils.formatString.
            if (courseBean.getTutorialType() == 3) {
                tutorialContent = StringUtils.formatString(OssVideoCoverUtil.getImageSrcFromHtml(courseBean.getTutorialContent()));
            }

            // For other types, comma-separated content keeps its first entry: "a.mp4,b.jpg" becomes
            // "a.mp4".
            if (courseBean.getTutorialType() != 3 && courseBean.getTutorialContent().contains(",")) {
                tutorialContent = courseBean.getTutorialContent().split(",")[0];
            }
        }

        // ".mp4" anywhere in the URL counts as video, and the added query asks the storage service
        // for a JPEG snapshot of the video so the drawee can decode it as an image.
        if (tutorialContent.contains(".mp4")) {
            holder.mImageViewPlay.setVisibility(View.VISIBLE);
            holder.simpleDraweeView.setVisibility(View.VISIBLE);
            tutorialContent += "?x-oss-process=video/snapshot,t_0,f_jpg,w_480,h_270,m_fast";
        } else {
            holder.mImageViewPlay.setVisibility(View.GONE);
            holder.simpleDraweeView.setVisibility(View.VISIBLE);
        }

        // The image is decoded at most 300 by 300 pixels to save memory, and handing over the
        // view's old controller lets Fresco reuse it when a recycled row gets a new image.
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(tutorialContent))
                .setResizeOptions(new ResizeOptions(300, 300))
                .build();
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setOldController(holder.simpleDraweeView.getController())
                .setImageRequest(imageRequest)
                .build();
        holder.simpleDraweeView.setController(mDraweeController);

        holder.simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound.
                mOnItemButtonClickeListner.onClick(position);
            }
        });
    }

    /**
     * item的点击回调
     */
    private OnItemButtonClickListener mOnItemButtonClickeListner;

    public void setOnItemButtonClickLitener(OnItemButtonClickListener listener) {
        mOnItemButtonClickeListner = listener;
    }

    public interface OnItemButtonClickListener {
        void onClick(int position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Looks up the drawee and the play icon once per inflated row, so rebinding a recycled row
     * needs no new view lookups.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView simpleDraweeView;
        ImageView mImageViewPlay;

        MyViewHolder(View view) {
            super(view);
            simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.img_comment);
            mImageViewPlay = (ImageView) view.findViewById(R.id.img_play);
        }
    }
}
