/*
 * Supplies RecyclerView rows inflated from compensate_list_item, binds no data into them, and only
 * wires an optional click callback. getItemCount returns a fixed 10, so the list shows ten rows
 * from the same layout. A listener set through setOnItemClickLitener receives the clicked row view
 * and its position.
 */
package com.synovo.fitter.module.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.synovo.fitter.R;

public class CompensateAdapter extends RecyclerView.Adapter<CompensateAdapter.MyViewHolder>{

    /**
     * Null until setOnItemClickLitener is called; rows bound while it is null get no click
     * handler.
     */
    private OnItemClickLitener mOnItemClickLitener;

    static class MyViewHolder extends RecyclerView.ViewHolder {

        MyViewHolder( View itemView) {
            super(itemView);
        }


    }

    public CompensateAdapter(Context context){
        this.mContext = context;
    }

    /**
     * Only rows bound after this call get the listener, because handlers are attached in
     * onBindViewHolder.
     */
    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    private Context mContext;



    @Override
    public CompensateAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the row gets the parent's layout
        // params and the RecyclerView adds it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.compensate_list_item, parent, false);
        return new CompensateAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final  CompensateAdapter.MyViewHolder holder, final int position) {
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured when the row is bound, so the callback reports the
                    // position at bind time.
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    public long getItemId(int position){
        return position;
    }

    @Override
    public int getItemCount() {
        return 10;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
