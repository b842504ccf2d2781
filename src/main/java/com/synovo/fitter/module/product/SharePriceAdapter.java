/*
 * Binds each TaskVO to a row with an editable amount field and feeds every edit back to
 * SharePriceActivity. Each inflated row gets one ViewHolder and one TextSwitcher watcher. getView
 * retags the EditText with the current position on every bind, so a recycled row's watcher writes
 * into the right list entry. Binding also calls setText, which fires the watcher, so displaying a
 * row writes its own amount back through saveEditData.
 */
package com.synovo.fitter.module.product;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.TaskVO;

import java.util.List;

/**
 * 分配酬劳
 */
public class SharePriceAdapter extends BaseAdapter {
    private List<TaskVO> mInfoList;
    private LayoutInflater mInflater = null;
    /**
     * The inner TextSwitcher reaches it. The context must be a SharePriceActivity, because the
     * watcher casts it to call saveEditData.
     */
    private Context mContext;

    public SharePriceAdapter(Context context, List<TaskVO> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mInfoList = list;
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.worker_list_item, parent, false);
            holder = new ViewHolder(convertView, position);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TaskVO vo = (TaskVO) getItem(position);
        holder.mTvName.setText(vo.getUserName());
        holder.mTvPhone.setText(vo.getUserMobile());
        holder.mTvHint.setText(String.format("(%s)", vo.getWorkerTypeName()));
        holder.mCheck.setVisibility(View.GONE);
        holder.mEtPrice.setVisibility(View.VISIBLE);
        holder.mImgCall.setVisibility(View.GONE);
        // Rows with worker type 1 show their amount but cannot be edited.
        if (vo.getWorkerType() == 1){
            holder.mEtPrice.setEnabled(false);
        }else {
            holder.mEtPrice.setEnabled(true);
        }
        // The tag must be set before the setText below, because setText triggers onTextChanged,
        // which reads this tag to choose the list entry.
        holder.mEtPrice.setTag(position);
        holder.mEtPrice.setText(vo.getTaskAmount()+"");
        // Puts the cursor after the last character; the length comes from the same float-to-string
        // form as the text set above.
        holder.mEtPrice.setSelection(String.valueOf(vo.getTaskAmount()).length());

        return convertView;
    }

    class ViewHolder {
        TextView mTvName;
        TextView mTvHint;
        TextView mTvPhone;
        ImageView mImgCall;
        EditText mEtPrice;
        CheckBox mCheck;

        ViewHolder(View view, int position) {
            mCheck = (CheckBox) view.findViewById(R.id.check);
            mTvName = (TextView) view.findViewById(R.id.tv_name);
            mTvHint = (TextView) view.findViewById(R.id.tv_hint);
            mTvPhone = (TextView) view.findViewById(R.id.tv_phone);
            mEtPrice = (EditText) view.findViewById(R.id.et_price);
            mImgCall = (ImageView) view.findViewById(R.id.img_call);
            mEtPrice.setTag(position);
            // Added once per inflated view, because adding a watcher on each bind would stack
            // several watchers on a recycled field.
            TextSwitcher tS = new TextSwitcher(this);
            mEtPrice.addTextChangedListener(tS);

            view.setTag(this);
        }
    }

    class TextSwitcher implements TextWatcher {
        private ViewHolder mHolder;

        public TextSwitcher(ViewHolder holder) {
            super();
            this.mHolder = holder;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the position from the tag instead of capturing it, since the holder is reused
            // for other positions.
            int position = (int) mHolder.mEtPrice.getTag();
            ((SharePriceActivity) mContext).saveEditData(position, s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String temp = s.toString();
            // A field holding only a dot is emptied; temp still holds ".", whose dot index of 0
            // then ends the method.
            if (s.toString().length() == 1 && temp.equals(".")){
                s.clear();
            }
            int posDot = temp.indexOf(".");
            if (posDot <= 0)
                return;
            // keep at most two decimal places
            if (temp.length() - posDot - 1 > 2) {
                // Deletes the single character at the third decimal, e.g. "1.234" with posDot 1
                // gives 5 - 1 - 1 = 3 > 2 and becomes "1.23"; the edit fires the watcher again
                // with the shortened text.
                s.delete(posDot + 3, posDot + 4);
            }
        }
    }

}
