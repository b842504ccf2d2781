/*
 * Binds each evaluation entry to a RecyclerView row: a URL-decoded remark, a star rating shown as
 * icons plus a graded label and color, and a grid of the entry's pictures. Rows come from the list
 * instance passed in. A click listener, if registered, receives the row view and the position the
 * row was bound at. Every bind rebuilds the picture grid with a new GridPictureAdapter.
 */
package com.synovo.fitter.module.personal.reliable;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.EvaluationModel;
import com.synovo.publicmodel.adapter.GridPictureAdapter;
import com.synovo.publicmodel.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class EvaluateAdapter extends RecyclerView.Adapter<EvaluateAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater = null;
    private List<EvaluationModel.EvaluationBean> mList;

    /**
     * Holds only the picture adapter created by the latest bind, while each row's GridView keeps
     * its own.
     */
    private GridPictureAdapter pictureAdapter;
    private OnItemClickLitener mOnItemClickLitener;

    public EvaluateAdapter(Context context, List<EvaluationModel.EvaluationBean> list) {
        this.mContext = context;
        this.mList = list;
        mInflater = LayoutInflater.from(mContext);

    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.evaluation_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        }

        EvaluationModel.EvaluationBean mEvaluationBean = mList.get(position);

        // An empty remark hides the view, but the text below is set either way.
        if (StringUtils.isStringEmpty(mEvaluationBean.getRemark())) {
            holder.mTvEvaluationRemark.setVisibility(View.GONE);
        } else {
            holder.mTvEvaluationRemark.setVisibility(View.VISIBLE);
        }
        // formatString runs first, so the decoder is given the formatted text rather than the raw
        // value.
        String remark = StringUtils.formatString(mEvaluationBean.getRemark());
        try {
            // The remark is treated as form-encoded text. URLDecoder turns %XX sequences, read as
            // UTF-8, back into characters and also turns '+' into a space, so "a+b%21" becomes "a
            // b!".
            holder.mTvEvaluationRemark.setText(URLDecoder.decode(remark, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            holder.mTvEvaluationRemark.setText(remark);
        }

        // Stars 1–2 share the first left icon and the blue label color, 3–4 share the second icon
        // and orange, and 5 uses the third icon and orange. Each star count has its own small star
        // image and label. Any value outside 1–5 sets none of these three views.
        switch (mEvaluationBean.getStar()) {
            case 1:
                holder.mImgLeft.setBackgroundResource(R.mipmap.ic_evaluate_1);
                holder.mImgEvaluation.setBackgroundResource(R.mipmap.ic_star_small_1);
                holder.mTvEvaluationGrade.setText("非常不满意");
                holder.mTvEvaluationGrade.setTextColor(ContextCompat.getColor(mContext, R.color.cl_blue_83));
                break;
            case 2:
                holder.mImgLeft.setBackgroundResource(R.mipmap.ic_evaluate_1);
                holder.mImgEvaluation.setBackgroundResource(R.mipmap.ic_star_small_2);
                holder.mTvEvaluationGrade.setText("较差");
                holder.mTvEvaluationGrade.setTextColor(ContextCompat.getColor(mContext, R.color.cl_blue_83));
                break;
            case 3:
                holder.mImgLeft.setBackgroundResource(R.mipmap.ic_evaluate_2);
                holder.mImgEvaluation.setBackgroundResource(R.mipmap.ic_star_small_3);
                holder.mTvEvaluationGrade.setText("合格");
                holder.mTvEvaluationGrade.setTextColor(ContextCompat.getColor(mContext, R.color.cl_orange));
                break;
            case 4:
                holder.mImgLeft.setBackgroundResource(R.mipmap.ic_evaluate_2);
                holder.mImgEvaluation.setBackgroundResource(R.mipmap.ic_star_small_4);
                holder.mTvEvaluationGrade.setText("满意");
                holder.mTvEvaluationGrade.setTextColor(ContextCompat.getColor(mContext, R.color.cl_orange));
                break;
            case 5:
                holder.mImgLeft.setBackgroundResource(R.mipmap.ic_evaluate_3);
                holder.mImgEvaluation.setBackgroundResource(R.mipmap.ic_star_small_5);
                holder.mTvEvaluationGrade.setText("非常满意");
                holder.mTvEvaluationGrade.setTextColor(ContextCompat.getColor(mContext, R.color.cl_orange));
                break;
        }
        //设置评价图片
        if (StringUtils.isStringEmpty(mEvaluationBean.getImages())) {
            holder.mGridView.setVisibility(View.GONE);
        } else {
            String[] mImagArr = mEvaluationBean.getImages().split(",");
            ArrayList<String> imgList = new ArrayList<>();

            for (int i = 0; i < mImagArr.length; i++) {
                if (StringUtils.isStringEmpty(mImagArr[i])) {
                    continue;
                }
                imgList.add(mImagArr[i]);
            }
            // A new adapter is built on every bind, so a recycled row never shows the previous
            // entry's pictures.
            pictureAdapter = new GridPictureAdapter(mContext, imgList);
            holder.mGridView.setAdapter(pictureAdapter);
            holder.mGridView.setVisibility(View.VISIBLE);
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
        ImageView mImgLeft;
        ImageView mImgEvaluation;
        TextView mTvEvaluationGrade;
        TextView mTvEvaluationRemark;
        GridView mGridView;

        public MyViewHolder(View view) {
            super(view);
            mImgEvaluation = (ImageView) view.findViewById(R.id.img_evaluate);
            mImgLeft = (ImageView) view.findViewById(R.id.img_left);
            mImgEvaluation = (ImageView) view.findViewById(R.id.img_evaluate);
            mTvEvaluationGrade = (TextView) view.findViewById(R.id.tv_evaluate_grade);
            mTvEvaluationRemark = (TextView) view.findViewById(R.id.tv_evaluate_remark);
            mGridView = (GridView) view.findViewById(R.id.grid_view_img);
        }
    }

    /**
     * RecyclerView item 点击接口
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
