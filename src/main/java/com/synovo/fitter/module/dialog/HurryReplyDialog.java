/*
 * Reply dialog that shows the given tags as a single-choice flow next to a text field, then hands
 * the typed text to ChangeListener.refreshString. Tapping a tag marks it on the bean itself and
 * redraws through the adapter; confirm is refused until a tag has been tapped in this dialog. Back
 * and outside taps do nothing, so it closes only through cancel or a successful confirm.
 */
package com.synovo.fitter.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.TagsModel;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.view.tag.TagAdapter;
import com.synovo.publicmodel.view.tag.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HurryReplyDialog extends Dialog {

    private Context mContext;
    private ChangeListener mChangeListener;
    private TextView mLeftText, mRightText, mTvTitle;
    private EditText etSpaceName;
    private LayoutInflater mInflater;
    TagFlowLayout tagFlowLayout;
    private List<TagsModel.TagsBean> mSpaceTagEntityList;
    /**
     * Set only by a tag tap and never cleared, so once any tag is tapped confirm stays enabled.
     */
    private boolean isSelect = false;
    private TagAdapter tagAdapter;

    /**
     * list must be non-null; its beans are shared with the caller, so selections made here show up
     * on the caller's objects.
     */
    public HurryReplyDialog(final Context context, List<TagsModel.TagsBean> list, final ChangeListener changeListener) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.hurry_reply_dialog);
        mContext = context;
        mChangeListener = changeListener;
        setCancelable(false);
        mTvTitle = (TextView) findViewById(R.id.tv_space_name);
        mLeftText = (TextView) findViewById(R.id.tv_cancel);
        mRightText = (TextView) findViewById(R.id.tv_confirm);
        etSpaceName = (EditText) findViewById(R.id.et_space_tag);


        // The field is still null at this point, so this starts from a new empty list before the
        // caller's entries are copied in.
        if (mSpaceTagEntityList == null) {
            mSpaceTagEntityList = new ArrayList<>();

        }
        if (mSpaceTagEntityList.size() > 0) {
            mSpaceTagEntityList.clear();
        }
        mSpaceTagEntityList.addAll(list);
        mTvTitle.setVisibility(View.GONE);
        etSpaceName.setHint("请输入回复内容");


        tagFlowLayout = (TagFlowLayout) findViewById(R.id.id_tagFlowLayout);

        mInflater = LayoutInflater.from(mContext);
        // Checking is turned off in the layout; the highlight instead comes from each bean's
        // select flag read in getView.
        tagFlowLayout.setCheckable(false);
        tagAdapter = new TagAdapter<TagsModel.TagsBean>(mSpaceTagEntityList) {

            @Override
            protected View getView(ViewGroup parent, int position, TagsModel.TagsBean spaceTagEntity) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tag_tv_item,
                        parent, false);
                tv.setText(spaceTagEntity.getName());
                // Selected tags get the blue shape with white text, others the plain tag
                // background with grey text.
                if (spaceTagEntity.isSelect()) {
                    tv.setBackgroundResource(R.drawable.shape_btn_blue);
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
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
                // Clearing every flag before setting the tapped one keeps at most one tag
                // selected; notifyDataSetChanged rebuilds the views so the colours follow.
                for (int i = 0; i < mSpaceTagEntityList.size(); i++) {
                    mSpaceTagEntityList.get(i).setSelect(false);
                }
                isSelect = true;
                mSpaceTagEntityList.get(position).setSelect(true);
                tagAdapter.notifyDataSetChanged();

            }
        });


        mLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel sends the literal "cancel".
                changeListener.refreshString("cancel");
                dismiss();
            }
        });

        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm sends the typed text, which may be empty, not the tapped tag's name; the
                // chosen tag is only recorded in the bean flags.
                String spaceContent = etSpaceName.getText().toString();
                // isSelect starts false even if some beans arrive already selected, so a tag must
                // be tapped here first.
                if (!isSelect) {
                    ToastUtils.toast(context, "请选择回复标签!");
                    return;
                }
                changeListener.refreshString(spaceContent);
                dismiss();
            }
        });
    }


}
