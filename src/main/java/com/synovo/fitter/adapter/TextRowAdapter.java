package com.synovo.fitter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briretor.ui.util.DateUtils;
import com.synovo.fitter.R;

import java.util.List;

/**
 * Base of the record lists (comments, points, exchanges, measure records, wallet entries...):
 * each row shows a title, a detail line and a time (item_text_row), filled by the subclass from
 * its entity. The list is the caller's, so notifyDataSetChanged shows its changes.
 */
public abstract class TextRowAdapter extends RecyclerView.Adapter<TextRowAdapter.Holder> {

    /**
     * Told which row was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    protected final Context context;
    protected final List items;
    private OnItemClickListener onItemClickListener;

    protected TextRowAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Fills the row for one item. */
    protected abstract void bind(Holder holder, Object item);

    public static String day(long millis) {
        return millis > 0 ? DateUtils.format(millis, "yyyy-MM-dd HH:mm") : "";
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_text_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        bind(holder, items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView content;
        public final TextView time;

        Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
