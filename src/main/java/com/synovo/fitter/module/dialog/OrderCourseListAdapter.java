/*
 * Fills the bottom sheet's ListView with CourseBean rows, reusing row views through a ViewHolder
 * stored as each view's tag. Each row shows the course and goods names, a colored study state with
 * a matching button style, and a cover picked from the course's proCourse or template image and
 * loaded with Fresco. Taps on the whole row and on its button both go to the one
 * OnItemClickListener with the row position. The adapter keeps a reference to the caller's list,
 * so the owner changes that list and then calls notifyDataSetChanged.
 */
package com.synovo.fitter.module.dialog;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.utils.OssVideoCoverUtil;
import com.synovo.publicmodel.bean.CourseBean;
import com.synovo.publicmodel.utils.StringUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

public class OrderCourseListAdapter extends BaseAdapter {

    private OnItemClickListener mOnItemClickListener;

    private LayoutInflater mInflater = null;
    private List<CourseBean> mGoodsList;
    private Context mContext;

    public OrderCourseListAdapter(Context context, List<CourseBean> list) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mGoodsList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    @Override
    public int getCount() {
        // A null list gives no rows, so getItem and getView are never reached for it.
        return mGoodsList == null ? 0 : mGoodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGoodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids do not follow a course when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, final ViewGroup parent) {
        ViewHolder viewHolder;
        // A freshly inflated row gets a new ViewHolder, whose constructor sets itself as the tag;
        // a recycled row gets its holder back from that tag.
        if (view == null) {
            view = mInflater.inflate(R.layout.order_bottom_list_item, parent, false);
            viewHolder = new ViewHolder(view);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        CourseBean bean = mGoodsList.get(position);
        viewHolder.mTvTitle.setText(bean.getCourseName());
        viewHolder.mTvContent.setText(bean.getGoodsName());
        // Cover choice: with an empty proCourse the template image is used; for tutorialType 3 the
        // path is taken from proCourse's HTML by OssVideoCoverUtil; otherwise it is the first
        // comma-separated entry, so "a.mp4,b.jpg" gives "a.mp4".
        String path="";
        if (StringUtils.isStringEmpty(bean.getProCourse())){
            path=bean.getTemplateImg();
        }else {
            if (bean.getTutorialType()==3){
                path= OssVideoCoverUtil.getImageSrcFromHtml(bean.getProCourse());
            }else {
                path= bean.getProCourse().split(",")[0];
            }
        }
        int isComplete = bean.getIsComplete();   //1 未学完 2 已学完   0未学习
        // For values other than 0, 1 and 2, the state text and the button keep whatever the
        // recycled row last showed.
        switch (isComplete) {
            case 0:
                viewHolder.mTvState.setTextColor(ContextCompat.getColor(mContext, R.color.cl_red));
                viewHolder.mTvState.setText("未学习");
                viewHolder.mBtn.setText("立即学习");
                viewHolder.mBtn.setBackgroundResource(R.drawable.bg_btn_blue);
                viewHolder.mBtn.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            case 1:
                viewHolder.mTvState.setTextColor(ContextCompat.getColor(mContext, R.color.cl_orange));
                viewHolder.mTvState.setText("未学完");
                viewHolder.mBtn.setBackgroundResource(R.drawable.bg_btn_blue);
                viewHolder.mBtn.setText("立即学习");
                viewHolder.mBtn.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            case 2:
                viewHolder.mTvState.setTextColor(ContextCompat.getColor(mContext, R.color.cl_text_99));
                viewHolder.mTvState.setText("已学习");
                viewHolder.mBtn.setBackgroundResource(R.drawable.shape_btn_white_disable);
                viewHolder.mBtn.setText("查看教程");
                viewHolder.mBtn.setTextColor(ContextCompat.getColor(mContext, R.color.cl_text_66));
                break;
        }
        if (!StringUtils.isStringEmpty(path)) {
            // Any path containing ".mp4" is treated as a video: the play overlay is shown and a
            // snapshot query is appended to the URL.
            if (path.contains(".mp4")){
                viewHolder.mImageViewPlay.setVisibility(View.VISIBLE);
                viewHolder.simpleDraweeView.setVisibility(View.VISIBLE);
                // use the first video frame as cover image
                path+= "?x-oss-process=video/snapshot,t_0,f_jpg,w_480,h_270,m_fast";

            }else {
                viewHolder.mImageViewPlay.setVisibility(View.GONE);
                viewHolder.simpleDraweeView.setVisibility(View.VISIBLE);
            }
            // The image is decoded down to about 300×300 to keep memory small in the list.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(path))
                    .setResizeOptions(new ResizeOptions(300, 300))
                    .build();
            // Passing the row's old controller lets Fresco reuse it when the view is recycled.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(viewHolder.simpleDraweeView.getController())
                    .setImageRequest(request)
                    .build();
            viewHolder.simpleDraweeView.setController(controller);
        } else {
            viewHolder.mImageViewPlay.setVisibility(View.GONE);
            // Clearing the controller keeps a recycled row from still showing the previous
            // course's image when this course has no path.
            viewHolder.simpleDraweeView.setController(null);
        }
        // Listeners are bound again on every getView so a recycled row reports its current
        // position; setOnItemClickListener must be called before any tap, since no null check is
        // made.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, position);
            }
        });

        viewHolder.mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, position);
            }
        });
        return view;
    }

    static class ViewHolder {
        TextView mTvTitle;
        TextView mTvContent;
        TextView mTvState;
        Button mBtn;
        SimpleDraweeView simpleDraweeView;
        ImageView mImageViewPlay;

        ViewHolder(View view) {
            mTvTitle = view.findViewById(R.id.tv_title);
            mTvContent = view.findViewById(R.id.tv_content);
            mTvState = view.findViewById(R.id.tv_state);
            mBtn = view.findViewById(R.id.btn);
            simpleDraweeView = view.findViewById(R.id.img_comment);
            mImageViewPlay = view.findViewById(R.id.img_play);
            view.setTag(this);
        }
    }

}
