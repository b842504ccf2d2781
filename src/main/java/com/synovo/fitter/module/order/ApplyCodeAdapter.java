/*
 * Backs a list of editable code rows, one per string in the supplied list, each with a delete icon
 * and a second icon. Taps on either icon go to the registered OnItemButtonClickListener with the
 * row position and the row's EditText. Each text change is saved through the hosting activity's
 * saveEditData, under the position stored in the EditText's tag. Views are recycled, so the tag is
 * rewritten on every getView and the single watcher per view follows whichever row the view
 * currently shows.
 */
package com.synovo.fitter.module.order;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.utils.StringUtils;

import java.util.List;

/**
 * List adapter of editable code rows. Each edit is reported to the hosting ApplyTaskActivity or
 * SignSuccessActivity under the row's position.
 */
public class ApplyCodeAdapter extends BaseAdapter {

	private static final String TAG = GoodsListAdapter.class.getSimpleName();
	private Context mContext;
	private LayoutInflater mInflater = null;
	private List<String> mList;

	/**
	 * Must be set through setOnItemButtonClickLitener before any icon is tapped, because the click
	 * handlers call it directly.
	 */
	private OnItemButtonClickListener mOnItemButtonClickeListner;
	String content;
	int pos=-1;
	boolean isService;

	public interface OnItemButtonClickListener {
		/**
		 * type is 0 for the delete icon and 1 for the code icon; editText is the row's input, so
		 * the host can read or fill it.
		 */
		void onClick(int position, int type, EditText editText);
	}

	public ApplyCodeAdapter(Context context, List<String> shoppingCartList) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.mList = shoppingCartList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are drawn.
		return mList == null ? 0 : mList.size();

	}


	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setValue(int position, String text){
		pos=position;
		content=text;
	}
	
	public void setIsService(boolean is){
		isService=is;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.sn_edit_list_item, parent, false);
			holder = new ViewHolder(convertView, position);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
 		
		// Listeners are replaced on every bind, so a recycled view reports the position it now
		// shows and not the one it was inflated for.
		holder.mImgDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mOnItemButtonClickeListner.onClick(position, 0, holder.mEdCode);
 			}
		});
		
		holder.mImgCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mOnItemButtonClickeListner.onClick(position, 1, holder.mEdCode);
			}
		});
		
		// The tag must be updated before the setText below, because setText fires the
		// TextSwitcher, which reads this tag; the bound text is then saved under the current
		// position instead of a stale one.
		holder.mEdCode.setTag(position);
		
		String type = (String) getItem(position);
		holder.mEdCode.setText(StringUtils.formatString(type));
		
		if(isService) {
			holder.mEdCode.setHint("输入服务码");
		}

		
		return convertView;

	}

	public void setOnItemButtonClickLitener(OnItemButtonClickListener mOnItemButtonClickLitener) {
		this.mOnItemButtonClickeListner = mOnItemButtonClickLitener;
	}

	class ViewHolder {
		EditText mEdCode;
		ImageView mImgDelete;
		ImageView mImgCode;
		
		/**
		 * Runs only for freshly inflated views, so each EditText gets exactly one watcher; adding
		 * it in getView would stack watchers on recycled views.
		 */
		ViewHolder(View view, int position) {
			mEdCode = (EditText) view.findViewById(R.id.edit_code);
 			mImgDelete = (ImageView) view.findViewById(R.id.img_delete);
 			mImgCode = (ImageView) view.findViewById(R.id.img_code);
 			mEdCode.setTag(position);
			mEdCode.addTextChangedListener(new TextSwitcher(this));
			view.setTag(this);
		}

	}

	class TextSwitcher implements TextWatcher {
		private ViewHolder mHolder;

		public TextSwitcher(ViewHolder holder) {
			mHolder = holder;
		}

		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			// The context given to the constructor is the hosting ApplyTaskActivity or
			// SignSuccessActivity.
			int pos = (int) mHolder.mEdCode.getTag();
			// Any context other than ApplyTaskActivity is cast to SignSuccessActivity, so the
			// adapter has to be built with one of those two activities.
			if (mContext instanceof ApplyTaskActivity) {
				((ApplyTaskActivity) mContext).saveEditData(pos, charSequence.toString());
			} else {
				((SignSuccessActivity) mContext).saveEditData(pos, charSequence.toString());
			}
		}

		@Override
		public void afterTextChanged(Editable editable) {}

	}

 
}
