/*
 * Adapter for a plain list that shows each tag's type name in a tag_item row. Rows are recycled
 * through a ViewHolder kept as the row view's tag. It shows the list passed to its constructor, so
 * edits to that list appear after notifyDataSetChanged.
 */
package com.synovo.fitter.module.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.TagsModel;

import java.util.List;

public class TagAdapter extends BaseAdapter {


    private Context mContext = null;


    private LayoutInflater mInflater = null;


    /**
     * Caches the row's TextView and stores itself with setTag, so recycled rows skip findViewById.
     */
    static class ViewHolder {


        TextView mCheck;//标签


        ViewHolder(View convertView) {


            mCheck = (TextView) convertView.findViewById(R.id.checkbox);


            convertView.setTag(this);


        }


    }


    private List<TagsModel.TagsBean> mInfoList;


    public TagAdapter(Context context, List<TagsModel.TagsBean> infoList) {


        mContext = context;


        mInflater = LayoutInflater.from(context);


        mInfoList = infoList;


    }


    @Override


    public int getCount() {


        // A null list gives zero rows instead of throwing.
        return mInfoList == null ? 0 : mInfoList.size();


    }


    @Override


    public Object getItem(int position) {


        return mInfoList.get(position);


    }


    @Override


    public long getItemId(int position) {


        // The position doubles as the id, so an id follows the slot, not the tag, when the list
        // changes.
        return position;


    }


    @Override


    public View getView(int position, View convertView, ViewGroup parent) {


        ViewHolder holder = null;


        // Inflates a new row only when none is offered for reuse; otherwise the stored holder is
        // read back.
        if (convertView == null) {


            convertView = mInflater.inflate(R.layout.tag_item, parent, false);


            holder = new ViewHolder(convertView);


        } else {


            holder = (ViewHolder) convertView.getTag();


        }


        TagsModel.TagsBean tagsBean = (TagsModel.TagsBean) getItem(position);


        // Shows getTypeName, which is a different field from the getName shown by the activity's
        // tag flow.
        holder.mCheck.setText(tagsBean.getTypeName());


        return convertView;


    }


}
