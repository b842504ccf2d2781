/*
 * Builds one list row per order goods item, showing a title, a video button and a flow of tags
 * that summarise the item. getView picks one of four layouts: auction items (non-empty tpId),
 * items with a product name, items with a handled-goods id, and ordinary goods whose title and
 * tags come from category, ordered attributes, width, area, model and quantity. Each layout fills
 * a fresh list of OrderGoodsBean objects, used as tag carriers through their attrName, and hands
 * it to a new TagAdapter on the row's TagFlowLayout.
 */
package com.synovo.fitter.module.order;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.publicmodel.bean.OrderGoodsModel;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.view.tag.TagAdapter;
import com.synovo.publicmodel.view.tag.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表
 */
public class GoodsListAdapter extends BaseAdapter {
	private static final String TAG = "GoodsListAdapter";

	private Context mContext;
	private LayoutInflater mInflater = null;
	/**
	 * Same list instance the caller passed in, so the caller's later changes show after a data-set
	 * refresh; getCount treats null as empty, while getItem and getView index it directly.
	 */
	private List<OrderGoodsModel.OrderGoodsBean> mGoodsList;
	private boolean isAbkOrder = true;

	public GoodsListAdapter(Context context , List<OrderGoodsModel.OrderGoodsBean> list) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.mGoodsList = list;
	}

	@Override
	public int getCount() {
		return mGoodsList == null ? 0 : mGoodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return mGoodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Recycles rows through a ViewHolder kept as the view's tag, then sets every per-row state
	 * (button visibility, click target, title, tag adapter) again so a reused row keeps nothing
	 * from its previous position.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder vHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.lv_item_goods_list, parent, false);
			vHolder = new ViewHolder(convertView);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}

		final OrderGoodsModel.OrderGoodsBean goodsEntity = mGoodsList.get(position);

		// The video button is visible only when course is non-empty; the listener is attached
		// either way and sends that value as the "data" extra to WebViewActivity.
		if(StringUtils.isStringEmpty(goodsEntity.getCourse())){
			vHolder.btnVideo.setVisibility(View.GONE);
		}else {
			vHolder.btnVideo.setVisibility(View.VISIBLE);
		}
		vHolder.btnVideo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, WebViewActivity.class);
				intent.putExtra("data",goodsEntity.getCourse());
				mContext.startActivity(intent);
			}
		});

		// Placeholder beans added here carry only an attrName, while beans copied from getAttr()
		// keep their parentAttrName as well, which the tag renderer below can use.
		List<OrderGoodsModel.OrderGoodsBean> listTag = new ArrayList<>();

		// An empty tpId selects the non-auction layouts; any other value falls through to the
		// auction layout at the end.
		if (StringUtils.isStringEmpty(goodsEntity.getTpId())) {//不是拍卖
			// A product name takes precedence over a handled-goods id: such items get just that
			// title and one quantity tag.
			if (!StringUtils.isStringEmpty(goodsEntity.getProductName())){
				vHolder.tvSpaceName.setText(goodsEntity.getProductName());
				OrderGoodsModel.OrderGoodsBean tagModel1 = new OrderGoodsModel.OrderGoodsBean();
				tagModel1.setAttrName("数量:" + goodsEntity.getNum());
				listTag.add(tagModel1);
			}else if (!StringUtils.isStringEmpty(goodsEntity.getProductDetailId())){

				// Reached only when productName is empty and productDetailId is set: the goods
				// name is the title, with tags for goods id, handled-goods id and install count.
				vHolder.tvSpaceName.setText(goodsEntity.getGoodsName());
				OrderGoodsModel.OrderGoodsBean tagModel1 = new OrderGoodsModel.OrderGoodsBean();
				tagModel1.setAttrName("商品编号:" +goodsEntity.getGoodsId() );
				listTag.add(tagModel1);
				OrderGoodsModel.OrderGoodsBean tagMode2 = new OrderGoodsModel.OrderGoodsBean();
				tagMode2.setAttrName("受理物品id:" + goodsEntity.getProductDetailId());
				listTag.add(tagMode2);
				OrderGoodsModel.OrderGoodsBean tagModel3 = new OrderGoodsModel.OrderGoodsBean();
				tagModel3.setAttrName("×" +goodsEntity.getInstallNum() );
				listTag.add(tagModel3);
			}else {//没有受理物品id
				// With no attributes the title is the category name, followed by the wall-spec
				// tag, a base-film tag only when basalLaminaName is exactly "有", and a
				// flower-distance tag when that value is non-empty.
				if (goodsEntity.getAttr() == null || goodsEntity.getAttr().size() == 0){
					//没有属性的商品
					vHolder.tvSpaceName.setText(goodsEntity.getCategoryName());
					OrderGoodsModel.OrderGoodsBean tagModel1 = new OrderGoodsModel.OrderGoodsBean();
					tagModel1.setAttrName(goodsEntity.getWallSpecsName());
					listTag.add(tagModel1);
					if ("有".equals(goodsEntity.getBasalLaminaName())){
						OrderGoodsModel.OrderGoodsBean tagModel2 = new OrderGoodsModel.OrderGoodsBean();
						tagModel2.setAttrName("刷基膜");
						listTag.add(tagModel2);
					}
					if (!StringUtils.isStringEmpty(goodsEntity.getFlowerDistance())){//花距
						OrderGoodsModel.OrderGoodsBean tagModel3 = new OrderGoodsModel.OrderGoodsBean();
						tagModel3.setAttrName( "花距:" + goodsEntity.getFlowerDistance());
						listTag.add(tagModel3);
					}
				}else {//有属性的商品
					//设置标题 空间(商品)    名称
					vHolder.tvSpaceName.setText(goodsEntity.getCategoryName() + "(" + goodsEntity.getTypeName() + ")    " + goodsEntity.getGoodsName());
					// 添加TagFlowLayout中的数据对象 通过 goodsEntity.getAttr()(属性) 显示下单时的属性
					for(int i = 0; i< goodsEntity.getAttr().size(); i++){
						// Only attributes whose parent name passes one of these checks become
						// tags, kept in their original order; some parent names must match exactly
						// and others only contain the key, and several also require the value to
						// be "是" or "有", or anything but "无". Attributes with any other parent
						// name are dropped.
						if(goodsEntity.getAttr().get(i).getParentAttrName().equals("窗帘")){
							if(!goodsEntity.getAttr().get(i).getAttrName().equals("无")){
								listTag.add(goodsEntity.getAttr().get(i));
							}
						}else if(goodsEntity.getAttr().get(i).getParentAttrName().equals("层数")){
							listTag.add(goodsEntity.getAttr().get(i));
						}else if(goodsEntity.getAttr().get(i).getParentAttrName().contains("高窗")){
							if(goodsEntity.getAttr().get(i).getAttrName().equals("是")){
								listTag.add(goodsEntity.getAttr().get(i));
							}
						}else if(goodsEntity.getAttr().get(i).getParentAttrName().equals("四叉钩")){
							if(goodsEntity.getAttr().get(i).getAttrName().equals("有")){
								listTag.add(goodsEntity.getAttr().get(i));
							}
						}else if(goodsEntity.getAttr().get(i).getParentAttrName().contains("规格")){
							listTag.add(goodsEntity.getAttr().get(i));
						}else if(goodsEntity.getAttr().get(i).getParentAttrName().contains("门体")){
							listTag.add(goodsEntity.getAttr().get(i));
						}else if(goodsEntity.getAttr().get(i).getParentAttrName().contains("材质")){
							listTag.add(goodsEntity.getAttr().get(i));
						}else if(goodsEntity.getAttr().get(i).getParentAttrName().contains("施工方式")){
							listTag.add(goodsEntity.getAttr().get(i));
						}else if(goodsEntity.getAttr().get(i).getParentAttrName().contains("施工工艺")){
							listTag.add(goodsEntity.getAttr().get(i));
						}else if(goodsEntity.getAttr().get(i).getParentAttrName().equals("开孔")){
							if(!goodsEntity.getAttr().get(i).getAttrName().equals("无")){
								listTag.add(goodsEntity.getAttr().get(i));
							}
						}else if(goodsEntity.getAttr().get(i).getParentAttrName().equals("辅料")){
							if(!goodsEntity.getAttr().get(i).getAttrName().equals("无")){
								listTag.add(goodsEntity.getAttr().get(i));
							}
						}else if(goodsEntity.getAttr().get(i).getParentAttrName().equals("刷基膜")){
							if(!goodsEntity.getAttr().get(i).getAttrName().equals("无")){
								listTag.add(goodsEntity.getAttr().get(i));
							}
						}else if(goodsEntity.getAttr().get(i).getParentAttrName().equals("拆旧")){
							if(!goodsEntity.getAttr().get(i).getAttrName().equals("无")){
								listTag.add(goodsEntity.getAttr().get(i));
							}
						}else if(goodsEntity.getAttr().get(i).getParentAttrName().equals("驱动方式")){
							listTag.add(goodsEntity.getAttr().get(i));
						}else if(goodsEntity.getAttr().get(i).getParentAttrName().equals("产品型号")){
							listTag.add(goodsEntity.getAttr().get(i));
						}else if(goodsEntity.getAttr().get(i).getParentAttrName().equals("安装面")){
							listTag.add(goodsEntity.getAttr().get(i));
						}else if(goodsEntity.getAttr().get(i).getParentAttrName().contains("离地距离")){
							if(goodsEntity.getAttr().get(i).getAttrName().equals("是")){
								listTag.add(goodsEntity.getAttr().get(i));
							}
						}
					}

					//非晾衣架、墙类、智能类商品显示宽度
					if (!goodsEntity.getCategoryName().equals("晾衣架") && !goodsEntity.getCategoryName().contains("墙") && !goodsEntity.getCategoryName().contains("智能")){
						// Width tag for categories other than these: 0 reads as uncertain, a whole
						// number such as 2.0 gives "宽≤2.0米", a fraction above 0.11 such as 2.5
						// gives "宽:2.5米", and a small fraction such as 2.1 (remainder about 0.1)
						// gives "宽>2.0米" after subtracting 0.1.
						OrderGoodsModel.OrderGoodsBean tagModel5 = new OrderGoodsModel.OrderGoodsBean();
						if (goodsEntity.getWidth() == 0) {
							tagModel5.setAttrName("宽: 不确定");
						}else if (goodsEntity.getWidth() % 1 == 0){
							tagModel5.setAttrName(String.format("宽≤%.1f米", goodsEntity.getWidth()));
						} else if (goodsEntity.getWidth() % 1 > 0.11 ){
							tagModel5.setAttrName(String.format("宽:%.1f米", goodsEntity.getWidth()));
						}else {
							tagModel5.setAttrName(String.format("宽>%.1f米", goodsEntity.getWidth() - 0.1));
						}
						listTag.add(tagModel5);
					}

					// Area tag only for a positive pm value.
					if (goodsEntity.getPm() > 0){
						OrderGoodsModel.OrderGoodsBean tagModel6 = new OrderGoodsModel.OrderGoodsBean();
						tagModel6.setAttrName(goodsEntity.getPm() + "㎡");
						listTag.add(tagModel6);
					}


					// A non-empty product model becomes its own tag after width and area.
					if (!StringUtils.isStringEmpty(goodsEntity.getProductModel())){
						OrderGoodsModel.OrderGoodsBean tagModel5 = new OrderGoodsModel.OrderGoodsBean();
						tagModel5.setAttrName(goodsEntity.getProductModel());
						listTag.add(tagModel5);
					}

					//设置数量/套数
					OrderGoodsModel.OrderGoodsBean tagModel3 = new OrderGoodsModel.OrderGoodsBean();
					// Every attribute-based row ends with this quantity tag: rolls for wallpaper
					// categories, width in metres for wall-cloth categories, otherwise sets; the
					// wallpaper check runs first, so a name containing both words gets rolls.
					if (goodsEntity.getCategoryName().contains("墙纸")){
						tagModel3.setAttrName(goodsEntity.getNumber() + "卷");
					}else if (goodsEntity.getCategoryName().contains("墙布")){
						tagModel3.setAttrName("宽" + goodsEntity.getWidth() + "米");
					}else {
						tagModel3.setAttrName("×" + goodsEntity.getNumber() + "套");
					}
					listTag.add(tagModel3);
				}
			}
		} else {//拍卖单子
			//设置标题
			vHolder.tvSpaceName.setText(goodsEntity.getAuctionName());
			// Auction rows use the auction name as title and carry exactly three tags: auctionLm,
			// brand and buy amount in sets.
			OrderGoodsModel.OrderGoodsBean tagModel1 = new OrderGoodsModel.OrderGoodsBean();
			tagModel1.setAttrName(goodsEntity.getAuctionLm());
			listTag.add(tagModel1);
			OrderGoodsModel.OrderGoodsBean tagModel2 = new OrderGoodsModel.OrderGoodsBean();
			tagModel2.setAttrName(goodsEntity.getBrand());
			listTag.add(tagModel2);
			OrderGoodsModel.OrderGoodsBean tagModel3 = new OrderGoodsModel.OrderGoodsBean();
			tagModel3.setAttrName( "×" + goodsEntity.getBuyAmount() + "套");
			listTag.add(tagModel3);
		}

		// A new TagAdapter is set on each bind because the tag list is rebuilt per item.
		vHolder.flGoodsTag.setAdapter(new TagAdapter<OrderGoodsModel.OrderGoodsBean>(listTag) {
			@Override
			protected View getView(ViewGroup parent, int position, OrderGoodsModel.OrderGoodsBean model) {
				TextView tv = (TextView) mInflater.inflate(R.layout.tag_tv_item, parent, false);
				tv.setText(model.getAttrName());
				// A tag whose value is "有" or "是" shows its parent attribute name instead, so
				// yes-type attributes read as their own label; an empty or null attrName keeps the
				// text set just above.
				if (!StringUtils.isStringEmpty(model.getAttrName())){
					if (model.getAttrName().equals("有") || model.getAttrName().equals("是")){
						tv.setText(model.getParentAttrName());
					}
				}
				// Every tag is drawn at size 10 in the TextView default scaled-pixel unit.
				tv.setTextSize(10);
				return tv;
			}
		});

		return convertView;
	}

	/**
	 * Looks up the three row views once and stores itself as the row's tag, which getView reads
	 * back when convertView is recycled.
	 */
	static class ViewHolder {
		TextView tvSpaceName;
		TagFlowLayout flGoodsTag;
		ImageView btnVideo;

		ViewHolder(View view) {
			tvSpaceName = (TextView) view.findViewById(R.id.tv_space_name);
			flGoodsTag = (TagFlowLayout) view.findViewById(R.id.all_foods_tag);
			btnVideo = (ImageView) view.findViewById(R.id.btn_video);
			view.setTag(this);
		}
	}

	private OnItemButtonClickListener mOnItemButtonClickeListner;

	/**
	 * 条目按钮点击回调接口
	 */
	public interface OnItemButtonClickListener {
		void onClick(OrderGoodsModel.OrderGoodsBean model, int position);
	}

	public void setOnItemButtonClickLitener(OnItemButtonClickListener onItemButtonClickeListner) {
		this.mOnItemButtonClickeListner = onItemButtonClickeListner;
	}
}
