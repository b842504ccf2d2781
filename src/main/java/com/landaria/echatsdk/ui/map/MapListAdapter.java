/*
 * Shows MapPoi entries as title and address rows and highlights the row at selectedPosition. The
 * list comes in by reference through setPois and is then cleared, extended or replaced in place.
 * None of those methods notifies the adapter, so the caller must do it. A tap moves the selection,
 * redraws the old and new rows, and reports the position and entry to the listener.
 */
package com.landaria.echatsdk.ui.map;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landaria.echatsdk.R;
import com.landaria.echatsdk.model.MapPoi;

import java.util.Collections;
import java.util.List;

public class MapListAdapter extends RecyclerView.Adapter<MapListAdapter.MapItemViewHolder> {

    /**
     * Null until setPois; every other list method dereferences it, so setPois must come first.
     */
    public List<MapPoi> poiList;
    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    public int selectedPosition = 0; // 当前选中的项
    public OnItemClickListener itemClickListener;

    public MapListAdapter() {
        setHasStableIds(false);
    }

    public MapListAdapter(boolean hasStableIds) {
        setHasStableIds(hasStableIds);
    }

    public List<MapPoi> getPois() {
        // A read-only view over the same list, so later in-place changes show through it.
        return Collections.unmodifiableList(poiList);
    }

    /**
     * Clears first, so passing poiList itself leaves it empty.
     */
    public void replacePois(List<MapPoi> list) {
        poiList.clear();
        poiList.addAll(list);
    }

    @Override
    public MapItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.echat_item_map_info, parent, false);
        return new MapItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MapItemViewHolder holder, int position) {
        holder.bind(position, selectedPosition);
    }

    @Override
    public int getItemCount() {
        return poiList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    // 内部 ViewHolder 类
    public class MapItemViewHolder extends RecyclerView.ViewHolder {
        public MapItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Views are looked up on each bind; a null entry leaves the row's text as it was, and only
         * its background is set.
         */
        public void bind(int position, int currentSelected) {
            TextView title = itemView.findViewById(R.id.item_title);
            TextView address = itemView.findViewById(R.id.item_address);
            MapPoi poi = poiList.get(position);

            if (poi != null) {
                title.setText(poi.title);
                address.setText(poi.address);
            }
            // 判断是否选中，如果选中，则改变背景
            if (currentSelected == position) {
                int selectedColor = ContextCompat.getColor(itemView.getContext(), R.color.echat_map_iterm_select);
                itemView.setBackgroundColor(selectedColor); // 选中时
            } else {
                itemView.setBackgroundColor(Color.TRANSPARENT); // 默认时
            }

            // Set again on every bind; reads the holder's current adapter position when clicked.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is NO_POSITION while the holder has no current position,
                    // for example during removal; the old value is then restored and the tap
                    // ignored.
                    int clearLastSelected = selectedPosition;
                    selectedPosition = getAdapterPosition();
                    if (selectedPosition == RecyclerView.NO_POSITION) {
                        selectedPosition = clearLastSelected;
                        return;
                    }
                    // 更新上一个和当前选中的项
                    notifyItemChanged(clearLastSelected);
                    // When the tapped row was already selected, both calls notify the same
                    // position.
                    notifyItemChanged(selectedPosition);

                    // 调用点击事件回调
                    MapPoi mapPoi = getPois().get(selectedPosition);
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(selectedPosition, mapPoi);
                    }
                }
            });
        }
    }

    /**
     * Keeps the caller's list object, so changes the caller makes to it later appear here too.
     */
    public void setPois(List<MapPoi> pois) {
        this.poiList = pois;
    }

    public void clearPois() {
        this.poiList.clear();
    }

    public void addPois(List<MapPoi> pois) {
        this.poiList.addAll(pois);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Does not notify, so the highlight moves only when the affected rows are next bound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, MapPoi mapPoi); // 点击事件接口
    }
}
