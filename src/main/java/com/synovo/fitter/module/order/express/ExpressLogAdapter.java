/*
 * Fills a ListView with one row per tracking entry, recycling rows through a ViewHolder kept as
 * the view's tag. The first row gets a blue dot and darker text, while later rows get a gray dot
 * and lighter text. For each entry, a non-empty statusDesc or statusTime is copied into the bean's
 * context or time before display. The time string is parsed once and then shown both as a time and
 * as a date.
 */
package com.synovo.fitter.module.order.express;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.ExpressModel;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;

import java.util.List;

/**
 * 物流适配器
 */
public class ExpressLogAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * May be null; getCount then reports zero rows, so getView and getItem are not reached.
     */
    private List<ExpressModel.ExpressBean> mList;
    private LayoutInflater mInflater = null;


    public ExpressLogAdapter(Context context, List<ExpressModel.ExpressBean> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no bounds check here; ListView only asks for positions below getCount.
        return mList.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row's ViewHolder stores itself as the view tag, and the else branch reads that tag
        // back for recycled rows.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.express_item, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ExpressModel.ExpressBean item = (ExpressModel.ExpressBean) getItem(position);
        // Both branches set the dot and the text color, so a recycled row never keeps the first
        // row's highlight.
        if (position == 0) {
            holder.mImg.setImageResource(R.drawable.shape_round_blue);
            holder.mContent.setTextColor(ContextCompat.getColor(mContext, R.color.cl_text_33));
        } else {
            holder.mImg.setImageResource(R.drawable.shape_round_gray);
            holder.mContent.setTextColor(ContextCompat.getColor(mContext, R.color.cl_text_66));
        }
        // The status fields override context and time by writing into the bean itself, so the
        // shared list is changed and later binds see the copied values.
        if (!StringUtils.isStringEmpty(item.getStatusDesc())){
            item.setContext(item.getStatusDesc());
        }
        if (!StringUtils.isStringEmpty(item.getStatusTime())){
            item.setTime(item.getStatusTime());
        }
        holder.mContent.setText(item.getContext());
        // An empty time clears both time views, so a recycled row doesn't show a previous entry's
        // time.
        if (StringUtils.isStringEmpty(item.getTime())){
            holder.mTime.setText("");
            holder.mTimeData.setText("");
        }else {
            // One parsed instant is shown in two views, formatted with TIME_FORMAT2 in the time
            // view and DATE_FORMAT3 in the date view.
            holder.mTime.setText(TimeUtils.millis2String(TimeUtils.string2Millis(item.getTime()), TimeUtils.TIME_FORMAT2));
            holder.mTimeData.setText(TimeUtils.millis2String(TimeUtils.string2Millis(item.getTime()), TimeUtils.DATE_FORMAT3));
        }
        return convertView;
    }

    static class ViewHolder {
        TextView mContent, mTime,mTimeData;
        ImageView mImg;

        ViewHolder(View view) {
            mContent = (TextView) view.findViewById(R.id.tv_content);
            mTime = (TextView) view.findViewById(R.id.tv_time);
            mTimeData = (TextView) view.findViewById(R.id.tv_date);
            mImg = (ImageView) view.findViewById(R.id.img_circle);
            // Storing the holder as the tag is what lets getView skip the lookups for recycled
            // rows.
            view.setTag(this);
        }
    }

}
