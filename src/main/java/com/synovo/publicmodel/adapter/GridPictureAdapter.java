package com.synovo.publicmodel.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synovo.publicmodel.R;
import com.synovo.publicmodel.dialog.showBigPictureDialog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;

public class GridPictureAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    private Context mContext;
    private ArrayList<String> mInfoList;
    /**
     * A scratch value overwritten on every getView call; it holds the URI string built for the
     * cell currently being bound.
     */
    private String mImgString = "";
    private boolean showMore = false; //是否显示更多
    private boolean isImgDelete = false;//是否显示删除按钮
    private OnItemButtonClickListener mOnItemButtonClickeListner;

    public GridPictureAdapter(Context context, ArrayList<String> mInfoList) {
        this.mContext = context;
        mInflater = LayoutInflater.from(this.mContext);
        this.mInfoList = mInfoList;
    }

    public GridPictureAdapter(Context context, ArrayList<String> mInfoList, boolean showMore) {
        this.mContext = context;
        this.showMore = showMore;
        mInflater = LayoutInflater.from(this.mContext);
        this.mInfoList = mInfoList;
        // showMore only matters when there are more than four items. For example, five items keep
        // showMore, so getCount returns 4 and the fourth cell shows the label. Four items switch
        // it off, so all four cells show with no label.
        if (mInfoList.size() <= 4) {
            this.showMore = false;
        }
    }

    /*添加删除业务*/
    public GridPictureAdapter(Context context, ArrayList<String> mInfoList, boolean isImgDelete, int i) {
        this.mContext = context;
        mInflater = LayoutInflater.from(this.mContext);
        this.mInfoList = mInfoList;
        this.isImgDelete = isImgDelete;
    }

    /**
     * With showMore set and more than three items, the grid is capped at 4 cells. Otherwise it
     * shows the whole list, or 0 for a null list.
     */
    public int getCount() {
        if (showMore) {
            if (mInfoList.size() > 3) {
                return 4;
            }
        }
        return mInfoList == null ? 0 : mInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Indexes the full list, so with showMore the position can never pass 3 even though the
        // list is longer.
        return mInfoList.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.comment_picture_item, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            // The holder was stored as the view's tag by the ViewHolder constructor, so recycled
            // cells skip the findViewById calls.
            holder = (GridPictureAdapter.ViewHolder) convertView.getTag();
        }

        mImgString = (String) getItem(position);
        if (!mImgString.contains("http")) {
            mImgString = "file://" + mImgString;
        }
        if (mImgString.contains(".mp4")) {
            holder.mImgPlay.setVisibility(View.VISIBLE);
            // The query asks the server for a still image of the video, so Fresco decodes a
            // picture instead of the video file.
            mImgString = mImgString + "?x-oss-process=video/snapshot,t_0,f_jpg,w_480,h_270,m_fast";
        } else {
            holder.mImgPlay.setVisibility(View.GONE);
        }

        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(mImgString))
                .setResizeOptions(new ResizeOptions(300, 300))
                .build();
        // Passing the recycled view's old controller lets Fresco reuse it instead of building a
        // new one on each bind.
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setOldController(holder.img_comment.getController())
                .setImageRequest(request)
                .build();

        holder.img_comment.setController(controller);
        holder.img_comment.setAspectRatio(1f);

        // After the query is appended the string still contains ".mp4", so this check agrees with
        // the play-icon decision above.
        if (!mImgString.contains(".mp4")) {
            holder.img_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The dialog gets the whole list and this position, so the user can page
                    // through every image, not just the four shown.
                    showBigPictureDialog picDialog = new showBigPictureDialog(mContext, mInfoList, position);
                    picDialog.show();
                }
            });
        } else {
            // Not clickable either, so a tap reaches the grid's own item click (the video player).
            holder.img_comment.setOnClickListener(null);
            holder.img_comment.setClickable(false);
        }

        if (showMore && position == 3) {
            holder.mTvMore.setVisibility(View.VISIBLE);
        } else {
            holder.mTvMore.setVisibility(View.GONE);
        }

        if (isImgDelete) {
            // In delete mode the first cell never shows a delete icon.
            if (position != 0) {
                holder.ivDelete.setVisibility(View.VISIBLE);
            } else {
                holder.ivDelete.setVisibility(View.GONE);
            }
        } else {
            holder.ivDelete.setVisibility(View.GONE);
        }

        if (showMore) {
            if (position == 3) {
                // Posting defers the work until after layout, when getWidth returns the measured
                // width. Setting the height to that width makes the "more" label square over the
                // thumbnail.
                holder.mTvMore.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.LayoutParams params = holder.mTvMore.getLayoutParams();
                        params.height = holder.mTvMore.getWidth();
                        holder.mTvMore.setLayoutParams(params);
                    }
                });
            }
        }

        // The "more" label and the delete icon report the same item string, so the callback alone
        // cannot tell which of them was tapped.
        holder.mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mOnItemButtonClickeListner != null) {
                    mOnItemButtonClickeListner.onClick((String) getItem(position));
                }
            }
        });

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemButtonClickeListner != null) {
                    mOnItemButtonClickeListner.onClick((String) getItem(position));
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the cell's child views and stores itself as the cell's tag, so getView can recover it
     * from a recycled view.
     */
    class ViewHolder {
        SimpleDraweeView img_comment;
        TextView mTvMore;
        RelativeLayout mLayout;
        ImageView mImgPlay;
        ImageView ivDelete;

        ViewHolder(View v) {
            img_comment = v.findViewById(R.id.img_comment);
            mTvMore = v.findViewById(R.id.text_more);
            mLayout = v.findViewById(R.id.layout);
            mImgPlay = v.findViewById(R.id.video_tip);
            ivDelete = v.findViewById(R.id.iv_img_delete);
            v.setTag(this);
        }

    }

    /**
     * Only one listener is kept. Passing null makes both button taps do nothing.
     */
    public void setOnItemButtonClickLitener(OnItemButtonClickListener onItemButtonClickListener) {
        this.mOnItemButtonClickeListner = onItemButtonClickListener;
    }

    public interface OnItemButtonClickListener {
        void onClick(String path);
    }
}
