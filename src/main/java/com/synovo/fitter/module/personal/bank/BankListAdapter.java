/*
 * Binds each bound-card record to a row showing the bank name, a colour theme chosen from that
 * name, the trailing card digits and a verification label. It reads the caller's list by
 * reference, so the caller changes that list and then notifies. Only the cancel text in each row
 * is clickable, and it forwards the row view and its position to the single registered listener.
 */
package com.synovo.fitter.module.personal.bank;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.BankModel;

import java.util.List;

public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Kept by reference, not copied; a null list yields zero items.
     */
    private List<BankModel.BankBean> mList;
    private LayoutInflater mInflater = null;
    private OnItemClickListener mOnItemClickListener;

    public BankListAdapter(Context context, List<BankModel.BankBean> list) {
        this.mContext = context;
        this.mList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it shifts when earlier rows are removed.
        return position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with a fresh inflater from mContext rather than mInflater; passing attachToRoot
        // false lets RecyclerView attach the row itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.bank_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        BankModel.BankBean bean = mList.get(position);
        holder.mTvBankName.setText(bean.getBankName());
        // Checks run in order: an exact match on one name first, then substring matches, and the
        // first hit wins. Any other name falls through to the default theme. The bank name must be
        // non-null here.
        if (bean.getBankName().equals("中国银行")) {
            holder.mLayoutBg.setBackgroundResource(R.mipmap.ic_bank_red_china_bg);
            holder.mImgLogo.setImageResource(R.mipmap.ic_bank_red_china_logo);
        } else if (bean.getBankName().contains("工商")) {
            holder.mLayoutBg.setBackgroundResource(R.mipmap.ic_bank_red_bg);
            holder.mImgLogo.setImageResource(R.mipmap.ic_bank_red_logo);
        } else if (bean.getBankName().contains("建设")) {
            holder.mLayoutBg.setBackgroundResource(R.mipmap.ic_bank_blue_bg);
            holder.mImgLogo.setImageResource(R.mipmap.ic_bank_blue_logo);
        } else if (bean.getBankName().contains("农业")) {
            holder.mLayoutBg.setBackgroundResource(R.mipmap.ic_bank_green_bg);
            holder.mImgLogo.setImageResource(R.mipmap.ic_bank_logo_green);
        } else{
            holder.mLayoutBg.setBackgroundResource(R.mipmap.ic_bank_other_bg);
            holder.mImgLogo.setImageResource(R.mipmap.ic_bank_other_logo);
        }

        // Only the last four characters are shown, e.g. "12345678" gives "5678"; numbers of four
        // or fewer characters are shown whole. The card number must be non-null.
        if(bean.getCardNum().length() > 4){
            holder.mTvBankNo.setText( bean.getCardNum().substring(bean.getCardNum().length() - 4));
        }else {
            holder.mTvBankNo.setText(bean.getCardNum());
        }

        // Status 0 gets the first label; any other value gets the second.
        if (bean.getStatus() == 0) {
            holder.mTvState.setText("未认证");
        } else {
            holder.mTvState.setText("已认证");
        }
        // The handler is attached only if a listener was set before this bind. It passes the
        // position captured at bind time, not the holder's current position.
        if (mOnItemClickListener != null) {
            holder.mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    /**
     * Holds the six child views, looked up once per inflated row so that each bind can reuse them.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mTvBankName;
        TextView mTvBankNo;
        TextView mTvState;
        TextView mTvCancel;
        ImageView mImgLogo;
        LinearLayout mLayoutBg;

        MyViewHolder(View view) {
            super(view);
            mTvBankName = (TextView) view.findViewById(R.id.tv_bank_name);
            mTvBankNo = (TextView) view.findViewById(R.id.tv_bank_no);
            mTvState = (TextView) view.findViewById(R.id.tv_state);
            mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            mImgLogo = (ImageView) view.findViewById(R.id.img_logo);
            mLayoutBg = (LinearLayout) view.findViewById(R.id.layout_bg);
        }
    }
}
