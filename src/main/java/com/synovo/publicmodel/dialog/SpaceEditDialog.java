/*
 * Shows a non-cancelable dialog with a title, a text field and a row of tag chips, and hands the
 * final text to a ChangeListener. Tapping a chip copies its name into the field, with a leading
 * "s" or "d" removed, and the user may then edit it. Cancel reports an empty string. Confirm
 * reports the field text but refuses empty text with a toast. Both buttons dismiss the dialog
 * after reporting. The chips come from a new list holding the same elements as the one passed in.
 */
package com.synovo.publicmodel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.synovo.publicmodel.R;
import com.synovo.publicmodel.bean.TagsModel;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.view.tag.TagAdapter;
import com.synovo.publicmodel.view.tag.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SpaceEditDialog extends Dialog {

    private Context mContext;
    private EditText etSpaceName;
    private TextView mLeftText;
    private TextView mRightText;
    private TextView mTvTitle;

    private List<TagsModel.TagsBean> mSpaceTagEntityList;
    TagFlowLayout tagFlowLayout;
    private LayoutInflater mInflater;
    private ChangeListener mChangeListener;


    /**
     * context is final because the confirm handler uses it for its toast. strTitle must be
     * non-null, since equals is called on it below.
     */
    public SpaceEditDialog(final Context context, String strTitle, String strHit, String strEditText, List<TagsModel.TagsBean> listSpaceTag, ChangeListener changeListener) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.space_edit_dialog);
        mContext = context;
        mChangeListener = changeListener;
        // With cancel disabled, back presses and outside taps do not close the dialog, so its
        // usual exits are the two buttons, and each of them calls the listener.
        setCancelable(false);
        mTvTitle = (TextView) this.findViewById(R.id.tv_space_name);
        mLeftText = (TextView) this.findViewById(R.id.tv_cancel);
        mRightText = (TextView) this.findViewById(R.id.tv_confirm);
        etSpaceName = (EditText) this.findViewById(R.id.et_space_tag);

        mTvTitle.setText(strTitle);
        etSpaceName.setHint(strHit);
        etSpaceName.setText(StringUtils.formatString(strEditText));

        // Only this exact title caps input at 10 characters; any other title adds no filter here.
        if (strTitle.equals("房间名称")) {
            etSpaceName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }

        // The field starts out null at construction, so a fresh list is made here. The result is a
        // new list holding the given tags, or an empty one when listSpaceTag is null.
        if (mSpaceTagEntityList == null) {
            mSpaceTagEntityList = new ArrayList<>();
        }
        if (mSpaceTagEntityList.size() > 0) {
            mSpaceTagEntityList.clear();
        }
        if (listSpaceTag != null) {
            mSpaceTagEntityList.addAll(listSpaceTag);
        }
        tagFlowLayout = (TagFlowLayout) this.findViewById(R.id.id_tagFlowLayout);
        mInflater = LayoutInflater.from(mContext);
        tagFlowLayout.setCheckable(false);
        tagFlowLayout.setAdapter(new TagAdapter<TagsModel.TagsBean>(mSpaceTagEntityList) {
            @Override
            protected View getView(ViewGroup parent, int position, TagsModel.TagsBean s) {
                TextView textView = (TextView) mInflater.inflate(R.layout.tag_tv_item, parent, false);
                // A name starting with "s" or "d" loses that first character, for example
                // "s客厅" becomes "客厅". onSelect and onUnSelect apply the same rule, so the field
                // matches the chip text.
                if (s.getName().startsWith("s") || s.getName().startsWith("d")) {
                    textView.setText(s.getName().substring(1));
                } else {
                    textView.setText(s.getName());
                }
                return textView;
            }

            @Override
            protected void onSelect(ViewGroup parent, View view, int position) {
                // The name is read from the same list handed to TagAdapter, so the position
                // indexes the chip that was tapped.
                String str = mSpaceTagEntityList.get(position).getName();
                if (str.startsWith("s") || str.startsWith("d")) {
                    str = str.substring(1);
                }
                etSpaceName.setText(str);
                // Moving the cursor to the end lets further typing extend the chip text.
                etSpaceName.setSelection(etSpaceName.getText().length());

            }

            @Override
            protected void onUnSelect(ViewGroup parent, View view, int position) {
                // Unselecting fills the field exactly as selecting does, so tapping a chip off
                // does not clear the text.
                String str = mSpaceTagEntityList.get(position).getName();
                if (str.startsWith("s") || str.startsWith("d")) {
                    str = str.substring(1);
                }
                etSpaceName.setText(str);
                etSpaceName.setSelection(etSpaceName.getText().length());
            }
        });

        mLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel sends an empty string to the listener before closing, rather than
                // skipping the call.
                mChangeListener.refreshString("");
                dismiss();
            }

        });

        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strEdit = etSpaceName.getText().toString();
                // When StringUtils.isStringEmpty accepts the text, a toast is shown, the listener
                // is not called and the dialog stays open.
                if (StringUtils.isStringEmpty(strEdit)) {
                    ToastUtils.toast(context, R.string.not_null);
                    return;
                }
                mChangeListener.refreshString(strEdit);
                dismiss();
            }
        });
    }


}
