/*
 * A RecyclerView adapter over picked ImageItems. Every cell is an 80 dp SimpleDraweeView showing a
 * local file, and while the list is below maxImages one extra add cell is appended at the end.
 * Taps go to the ItemClickListener, and setImages replaces the list and redraws every cell.
 */
package com.synovo.fitter.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.imagepicker.bean.ImageItem;
import com.synovo.fitter.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The photos picked for a submission, in a grid, followed by an "add" cell while fewer than
 * maxImages are picked. A tap reports the photo's position, or -1 for the add cell.
 */
public class ImageGridAdapter2 extends RecyclerView.Adapter<ImageGridAdapter2.Holder> {

    /**
     * Told which cell was tapped: a photo's position, or -1 for the add cell.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    private static final int SIZE_DP = 80;

    private final Activity activity;
    private final int maxImages;
    private ArrayList<ImageItem> images;
    private ItemClickListener listener;

    public ImageGridAdapter2(Activity activity, ArrayList<ImageItem> images, int maxImages) {
        this.activity = activity;
        this.images = images;
        this.maxImages = maxImages;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the list object the adapter holds, so changes made to it show up on the next redraw.
     */
    public ArrayList<ImageItem> getImages() {
        return images;
    }

    public void setImages(ArrayList<ImageItem> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    private boolean showsAddCell() {
        // With maxImages 9, eight photos give 9 cells, the last being the add cell. Nine photos
        // also give 9 cells, with no add cell.
        return images.size() < maxImages;
    }

    @Override
    public int getItemCount() {
        return images.size() + (showsAddCell() ? 1 : 0);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleDraweeView view = new SimpleDraweeView(activity);
        int size = (int) (SIZE_DP * activity.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // The add cell is the one position just past the photos, so any position at or beyond
        // images.size() is that cell.
        final boolean addCell = position >= images.size();
        if (addCell) {
            holder.image.setImageResource(R.drawable.ic_icon);
        } else {
            // Photo paths are local files, so they are wrapped as file URIs for Fresco.
            holder.image.setImageURI(Uri.fromFile(new File(images.get(position).path)));
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time rather than at bind time, so it stays
                    // correct after items move. The add cell reports -1 instead.
                    listener.onItemClick(v, addCell ? -1 : holder.getAdapterPosition());
                }
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final SimpleDraweeView image;

        Holder(SimpleDraweeView image) {
            super(image);
            this.image = image;
        }
    }
}
