/*
 * Modal dialog that edits one room text value, such as a name, specification or note, with an
 * optional row of tag shortcuts. Tapping a tag marks it as the only selected bean and copies its
 * display name into the input. Cancel reports an empty string and confirm reports the input to the
 * ChangeListener, and each then dismisses the dialog. Because the dialog is not cancelable, these
 * two buttons are the only exits that notify the listener.
 */
package com.synovo.fitter.module.measure;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.TagsModel;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.view.tag.TagAdapter;
import com.synovo.publicmodel.view.tag.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间名称、规格、补充说明
 */

public class RoomEditDialog extends Dialog {
    private TextView mTvTitle, mLeftText, mRightText;
    private EditText etSpaceName;
    private ChangeListener mChangeListener;


    //标签
    TagFlowLayout tagFlowLayout;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Both lists receive the caller's beans by reference, so selection flags set here remain
     * changed on the caller's objects after the dialog closes.
     */
    private List<TagsModel.TagsBean> mSpaceTagEntityList;
    private List<TagsModel.TagsBean> mEntityList;
    private TagAdapter tagAdapter;

    public RoomEditDialog(final Context context, final String titleName, String hint, String content, List<TagsModel.TagsBean> list, final ChangeListener mChangeListener) {
        // The view lookups below depend on setContentView having run first; findViewById returns
        // nothing before the layout is set.
        super(context, R.style.MyDialog);
        setContentView(R.layout.room_edit_dialog);

        this.mContext = context;
        this.mChangeListener = mChangeListener;
        // Back presses and outside touches do not close the dialog, so the listener is reached
        // through cancel or confirm.
        setCancelable(false);

        mTvTitle = findViewById(R.id.tv_space_name);
        mLeftText = findViewById(R.id.tv_cancel);
        mRightText = findViewById(R.id.tv_confirm);
        etSpaceName = findViewById(R.id.et_space_tag);

        mTvTitle.setText(titleName);
        etSpaceName.setHint(hint);
        etSpaceName.setText(StringUtils.formatString(content));
        etSpaceName.requestFocus();
        // Only the exact title "房间名称" gets a 20-character input limit; no other title gets a
        // length filter here.
        if (titleName.equals("房间名称")){
            etSpaceName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }

        //房间标签 start
        if (mSpaceTagEntityList == null) {
            mSpaceTagEntityList = new ArrayList<>();
        }
        if (mEntityList == null) {
            mEntityList = new ArrayList<>();
        }
        if (mSpaceTagEntityList.size() > 0) {
            mSpaceTagEntityList.clear();
        }
        if (mEntityList.size() > 0) {
            mEntityList.clear();
        }
        // A null list leaves both lists empty, so no tags are shown and the text field works
        // alone.
        if (list != null) {
            mSpaceTagEntityList.addAll(list);
        }
        if (list != null) {
            mEntityList.addAll(list);
        }
        tagFlowLayout = findViewById(R.id.id_tagFlowLayout);
        mInflater = LayoutInflater.from(mContext);
        // The layout's own checking is off; the highlight comes entirely from each bean's isSelect
        // flag in getView below.
        tagFlowLayout.setCheckable(false);

        tagAdapter = new TagAdapter<TagsModel.TagsBean>(mSpaceTagEntityList) {
            @Override
            protected View getView(ViewGroup parent, int position, TagsModel.TagsBean tagBean) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tag_tv_item4, parent, false);
                // A name starting with 's' or 'd' loses that first character, so "sBed"
                // shows "Bed". The click handler below applies the same rule, and the two must
                // stay in step.
                if (tagBean.getName().startsWith("s") || tagBean.getName().startsWith("d")) {
                    tv.setText(tagBean.getName().substring(1));
                } else {
                    tv.setText(tagBean.getName());
                }
                // Selected beans get the blue background and text, and all others the neutral
                // style, so only one tag looks active after a click.
                if (tagBean.isSelect()) {
                    tv.setBackgroundResource(R.drawable.shape_room_tag_select);
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.cl_blue));
                } else {
                    tv.setBackgroundResource(R.drawable.icon_tag_bg);
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.cl_text_66));
                }
                return tv;

            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(ViewGroup parent, View view, int position) {
                // Every flag is cleared before the tapped one is set, which keeps at most one tag
                // selected.
                for (int i = 0; i < mSpaceTagEntityList.size(); i++) {
                    mSpaceTagEntityList.get(i).setSelect(false);
                }
                mSpaceTagEntityList.get(position).setSelect(true);
                tagAdapter.notifyDataSetChanged();
                String name = mSpaceTagEntityList.get(position).getName();
                if (name.startsWith("s") || name.startsWith("d")) {
                    name = name.substring(1);
                }
                etSpaceName.setText(name);
                // Moves the cursor to the end of the inserted name so further typing appends to
                // it.
                etSpaceName.setSelection(etSpaceName.getText().length());
            }
        });
        //房间标签 end

        mLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel sends an empty string, so the caller cannot tell it apart from a value
                // that was cleared.
                mChangeListener.refreshString("");
                dismiss();
            }
        });

        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String inputString = etSpaceName.getText().toString();
                // Blank input shows the not_null toast and leaves the dialog open for another try.
                if (StringUtils.isStringEmpty(inputString)) {
                    ToastUtils.toast(context, R.string.not_null);
                } else {
                    //宽度说明、高度说明：需填写A位置到B位置的描述说明，不可仅填数字
                    if ((titleName.contains("宽度说明") || titleName.contains("高度说明")) && TextUtils.isDigitsOnly(inputString.trim())) {
                        ToastUtils.toast(context, "宽度/高度说明：需正确填写A位置到B位置的描述说明，不可仅填写纯数字，请注意！");
                    } else {
                        mChangeListener.refreshString(inputString);
                        dismiss();
                    }
                }
            }
        });
    }
}
