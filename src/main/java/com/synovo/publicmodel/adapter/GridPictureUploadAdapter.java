/*
 * getView turns each entry into an image URI, shows a play icon for .mp4 entries and loads the
 * image through Fresco downsampled to about 300 by 300. For deletable entries it wires the delete
 * button to the listener with the entry's string; the adapter never removes anything itself, so
 * the listener must change the list and notify.
 */
package com.synovo.publicmodel.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synovo.publicmodel.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;

/**
 * Grid of pictures and videos being chosen for upload. Resource entries (res:///...) are the add
 * tile and sample pictures; every other entry is a local path or a web address, shown with a
 * delete button when isDelete is set. The list is held by reference: change it, then notify.
 */
public class GridPictureUploadAdapter extends BaseAdapter {
    /**
     * Resource entries are told apart by this prefix and never get a delete button.
     */
    private static final String RES_PREFIX = "res:";

    private final LayoutInflater mInflater;
    private final ArrayList<String> mInfoList;
    private final boolean isDelete;
    private OnItemButtonClickListener mOnItemButtonClickListener;

    public interface OnItemButtonClickListener {
        void onClick(String path);
    }

    public GridPictureUploadAdapter(Context context, ArrayList<String> infoList, boolean isDelete) {
        mInflater = LayoutInflater.from(context);
        mInfoList = infoList;
        this.isDelete = isDelete;
    }

    public void setOnItemButtonClickLitener(OnItemButtonClickListener onItemButtonClickListener) {
        mOnItemButtonClickListener = onItemButtonClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView read the list without a null check.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.comment_picture_item, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            // The holder was stored as the view's tag by the ViewHolder constructor.
            holder = (ViewHolder) convertView.getTag();
        }
        final String path = mInfoList.get(position);
        String uri = path;
        if (!path.startsWith(RES_PREFIX) && !path.startsWith("http")) {
            uri = "file://" + path;
        }
        // The play icon shows for any entry containing ".mp4", local or web.
        holder.mImgPlay.setVisibility(path.contains(".mp4") ? View.VISIBLE : View.GONE);
        // A local .mp4 is passed to Fresco as a plain file URI with no query added.
        if (path.startsWith("http") && path.contains(".mp4")) {
            // A web video is shown by the OSS snapshot of its first frame.
            uri = uri + "?x-oss-process=video/snapshot,t_0,f_jpg,w_480,h_270,m_fast";
        }
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri))
                .setResizeOptions(new ResizeOptions(300, 300))
                .build();
        holder.img_comment.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(holder.img_comment.getController())
                .setImageRequest(request)
                .build());
        holder.img_comment.setAspectRatio(1f);
        // The more label is hidden in every row.
        holder.mTvMore.setVisibility(View.GONE);
        if (isDelete && !path.startsWith(RES_PREFIX)) {
            holder.ivDelete.setVisibility(View.VISIBLE);
            // The click listener is set again on each bind, so a recycled row reports its current
            // path; the listener field is read at click time, so it may be set after binding.
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemButtonClickListener != null) {
                        mOnItemButtonClickListener.onClick(path);
                    }
                }
            });
        } else {
            // Hidden explicitly because a recycled row may still show the button from a deletable
            // entry.
            holder.ivDelete.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        SimpleDraweeView img_comment;
        TextView mTvMore;
        ImageView mImgPlay;
        ImageView ivDelete;

        ViewHolder(View v) {
            img_comment = v.findViewById(R.id.img_comment);
            mTvMore = v.findViewById(R.id.text_more);
            mImgPlay = v.findViewById(R.id.video_tip);
            ivDelete = v.findViewById(R.id.iv_img_delete);
            v.setTag(this);
        }
    }
}
