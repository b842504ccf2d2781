/*
 * Builds one row per ordered goods record for a list view: each row shows a title plus a single
 * line of details joined with " | ". getView picks the title and the detail entries by checking,
 * in a fixed order, which fields the record carries. It collects the entries in a temporary list
 * of beans that serve only as text holders, joins them into an HTML string and hides the divider
 * under the last row. Rows are recycled through ViewHolder, which stores itself as the row view's
 * tag so that later calls can find the cached child views.
 */
package com.synovo.fitter.module.order;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.OrderGoodsModel;
import com.synovo.publicmodel.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopListAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;
    private Context mContext;
    /**
     * Backing data, held by reference rather than copied; getCount, getItem and getView all read
     * this same list, and the last index decides which row drops its divider.
     */
    private List<OrderGoodsModel.OrderGoodsBean> mGoodsList;

    public ShopListAdapter(Context context, List<OrderGoodsModel.OrderGoodsBean> goodslist) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mGoodsList = goodslist;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows and getView is never
        // called against it.
        return mGoodsList == null ? 0 : mGoodsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this does not guard against a null list.
        return mGoodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable id of their own, so the id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh convertView is inflated and given a new holder, which tags the view; a recycled
        // one already carries that tag, so the cast on the else path depends on ViewHolder's
        // constructor having run for every inflated row.
        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.shop_list_item_new, parent, false);
            mViewHolder = new ViewHolder(convertView);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        OrderGoodsModel.OrderGoodsBean model = mGoodsList.get(position);
        // Collects the detail entries in display order; only attrName is read for every entry, and
        // parentAttrName is read only when attrName is "有" or "是".
        List<OrderGoodsModel.OrderGoodsBean> mArray = new ArrayList<>();

        // An empty tpId selects the local product branches below; a non-empty one selects the
        // auction-style row at the end of the method.
        if (StringUtils.isStringEmpty(model.getTpId())) {
            // The checks go productName, then productDetailId, then a non-empty attr list, then
            // the no-attribute fallback. Only the first match applies, so a record with a product
            // name never shows its attributes.
            if (!StringUtils.isStringEmpty(model.getProductName())) {
                mViewHolder.mTvTitle.setText(model.getProductName());
                OrderGoodsModel.OrderGoodsBean goodsModel = new OrderGoodsModel.OrderGoodsBean();
                goodsModel.setAttrName("数量:" + model.getNum());
                mArray.add(goodsModel);
            } else if (!StringUtils.isStringEmpty(model.getProductDetailId())) {
                mViewHolder.mTvTitle.setText(model.getGoodsName());

                OrderGoodsModel.OrderGoodsBean goodsModel2 = new OrderGoodsModel.OrderGoodsBean();
                goodsModel2.setAttrName("商品编号:" + model.getGoodsId());
                mArray.add(goodsModel2);

                OrderGoodsModel.OrderGoodsBean goodsModel = new OrderGoodsModel.OrderGoodsBean();
                goodsModel.setAttrName("受理物品id:" + model.getProductDetailId());
                mArray.add(goodsModel);

                OrderGoodsModel.OrderGoodsBean goodsModel1 = new OrderGoodsModel.OrderGoodsBean();
                // The install number is added as raw text with no label, unlike the two entries
                // before it.
                goodsModel1.setAttrName(model.getInstallNum());
                mArray.add(goodsModel1);


            } else if (model.getAttr() != null && model.getAttr().size() != 0) {
                mViewHolder.mTvTitle.setText(model.getCategoryName() + "(" + model.getGoodsName() + ")");

                OrderGoodsModel.OrderGoodsBean mTypeModel = new OrderGoodsModel.OrderGoodsBean();
                mTypeModel.setAttrName(model.getTypeName());
                mArray.add(mTypeModel);

                // Each attribute's parent name is matched against a chain where only the first
                // match counts. Some groups are always kept, some only when the value is not "无"
                // or "否", and "高窗" and "离地距离" groups only when the value is "是". Parents that
                // match nothing are dropped. Because many tests use contains, the order matters: a
                // parent containing both "规格" and "门体" is handled by the "规格" test.
                for (int i = 0; i < model.getAttr().size(); i++) {
                    if (model.getAttr().get(i).getParentAttrName().equals("层数")) {
                        mArray.add(model.getAttr().get(i));
                    } else if (model.getAttr().get(i).getParentAttrName().equals("窗幔")) {
                        if (!model.getAttr().get(i).getAttrName().equals("无")) {
                            mArray.add(model.getAttr().get(i));
                        }
                    } else if (model.getAttr().get(i).getParentAttrName().equals("产品")) {
                        mArray.add(model.getAttr().get(i));
                    } else if (model.getAttr().get(i).getParentAttrName().contains("高窗")) {
                        if (model.getAttr().get(i).getAttrName().equals("是")) {
                            mArray.add(model.getAttr().get(i));
                        }
                    } else if (model.getAttr().get(i).getParentAttrName().equals("四叉钩")) {
                        if (!model.getAttr().get(i).getAttrName().equals("无")) {
                            mArray.add(model.getAttr().get(i));
                        }
                    } else if (model.getAttr().get(i).getParentAttrName().contains("规格")) {
                        mArray.add(model.getAttr().get(i));
                    } else if (model.getAttr().get(i).getParentAttrName().contains("门体")) {
                        mArray.add(model.getAttr().get(i));
                    } else if (model.getAttr().get(i).getParentAttrName().contains("材质")) {
                        mArray.add(model.getAttr().get(i));
                    } else if (model.getAttr().get(i).getParentAttrName().contains("施工方式")) {
                        mArray.add(model.getAttr().get(i));
                    } else if (model.getAttr().get(i).getParentAttrName().contains("铺贴方式")) {
                        mArray.add(model.getAttr().get(i));
                    } else if (model.getAttr().get(i).getParentAttrName().contains("施工工艺")) {
                        mArray.add(model.getAttr().get(i));
                    } else if (model.getAttr().get(i).getParentAttrName().contains("键位")) {
                        mArray.add(model.getAttr().get(i));
                    } else if (model.getAttr().get(i).getParentAttrName().equals("组网")) {
                        if (!model.getAttr().get(i).getAttrName().equals("否")) {
                            mArray.add(model.getAttr().get(i));
                        }
                    } else if (model.getAttr().get(i).getParentAttrName().contains("打底找平")) {
                        if (!model.getAttr().get(i).getAttrName().equals("否")) {
                            mArray.add(model.getAttr().get(i));
                        }
                    } else if (model.getAttr().get(i).getParentAttrName().contains("吊顶")) {
                        if (!model.getAttr().get(i).getAttrName().equals("无")) {
                            mArray.add(model.getAttr().get(i));
                        }
                    } else if (model.getAttr().get(i).getParentAttrName().contains("墙板")) {
                        if (!model.getAttr().get(i).getAttrName().equals("无")) {
                            mArray.add(model.getAttr().get(i));
                        }
                    } else if (model.getAttr().get(i).getParentAttrName().contains("地板")) {
                        if (!model.getAttr().get(i).getAttrName().equals("无")) {
                            mArray.add(model.getAttr().get(i));
                        }
                    } else if (model.getAttr().get(i).getParentAttrName().contains("阳台柜")) {
                        if (!model.getAttr().get(i).getAttrName().equals("无")) {
                            mArray.add(model.getAttr().get(i));
                        }
                    } else if (model.getAttr().get(i).getParentAttrName().contains("遮阳帘")) {
                        if (!model.getAttr().get(i).getAttrName().equals("无")) {
                            mArray.add(model.getAttr().get(i));
                        }
                    } else if (model.getAttr().get(i).getParentAttrName().contains("晾衣机")) {
                        if (!model.getAttr().get(i).getAttrName().equals("无")) {
                            mArray.add(model.getAttr().get(i));
                        }
                    } else if (model.getAttr().get(i).getParentAttrName().contains("超高")) {
                        if (!model.getAttr().get(i).getAttrName().equals("否")) {
                            mArray.add(model.getAttr().get(i));
                        }
                    } else if (model.getAttr().get(i).getParentAttrName().contains("包窗户")) {
                        if (!model.getAttr().get(i).getAttrName().equals("否")) {
                            mArray.add(model.getAttr().get(i));
                        }
                    } else if (model.getAttr().get(i).getParentAttrName().equals("开孔")) {
                        if (!model.getAttr().get(i).getAttrName().equals("无")) {
                            mArray.add(model.getAttr().get(i));
                        }
                    } else if (model.getAttr().get(i).getParentAttrName().equals("辅料")) {
                        if (!model.getAttr().get(i).getAttrName().equals("无")) {
                            mArray.add(model.getAttr().get(i));
                        }
                    } else if (model.getAttr().get(i).getParentAttrName().equals("刷基膜")) {
                        if (!model.getAttr().get(i).getAttrName().equals("无")) {
                            mArray.add(model.getAttr().get(i));
                        }
                    } else if (model.getAttr().get(i).getParentAttrName().equals("拆旧")) {
                        if (!model.getAttr().get(i).getAttrName().equals("无")) {
                            mArray.add(model.getAttr().get(i));
                        }
                    } else if (model.getAttr().get(i).getParentAttrName().equals("驱动方式")) {
                        mArray.add(model.getAttr().get(i));
                    } else if (model.getAttr().get(i).getParentAttrName().equals("产品型号")) {
                        mArray.add(model.getAttr().get(i));
                    } else if (model.getAttr().get(i).getParentAttrName().equals("安装面")) {
                        mArray.add(model.getAttr().get(i));
                    } else if (model.getAttr().get(i).getParentAttrName().contains("离地距离") && model.getAttr().get(i).getAttrName().equals("是")) {
                        mArray.add(model.getAttr().get(i));
                    }
                }
                // The width entry is added only when the category name matches none of these:
                // equal to "晾衣架", or containing "墙", "智能", "单火", "零火", "超级", "清洗", "板" or "阳台".
                if (!model.getCategoryName().equals("晾衣架") && !model.getCategoryName().contains("墙") && !model.getCategoryName().contains("智能")
                        && !model.getCategoryName().contains("单火") && !model.getCategoryName().contains("零火") && !model.getCategoryName().contains("超级")
                        && !model.getCategoryName().contains("清洗") && !model.getCategoryName().contains("板") && !model.getCategoryName().contains("阳台")) {
                    OrderGoodsModel.OrderGoodsBean mWidthModel = new OrderGoodsModel.OrderGoodsBean();
                    // Zero means the width is unknown. A whole number becomes an upper bound, so 2
                    // gives "宽≤2.0米". A fractional part above 0.11 is shown as is, so 2.5 gives
                    // "宽:2.5米". A small fraction marks "more than", and 0.1 is subtracted first,
                    // so 2.1 gives "宽>2.0米".
                    if (model.getWidth() == 0) {
                        mWidthModel.setAttrName("宽: 不确定");
                    } else if (model.getWidth() % 1 == 0) {
                        mWidthModel.setAttrName(String.format("宽≤%.1f米", (float) model.getWidth()));
                    } else if (model.getWidth() % 1 > 0.11) {
                        mWidthModel.setAttrName(String.format("宽:%.1f米", (float) model.getWidth()));
                    } else {
                        mWidthModel.setAttrName(String.format("宽>%.1f米", (float) model.getWidth() - 0.1));
                    }
                    mArray.add(mWidthModel);
                }

                // An area entry appears only for a positive value, written with the ㎡ unit and no
                // label.
                if (model.getPm() > 0) {
                    OrderGoodsModel.OrderGoodsBean mPmModel = new OrderGoodsModel.OrderGoodsBean();
                    mPmModel.setAttrName(model.getPm() + "㎡");
                    mArray.add(mPmModel);
                }

                // Categories containing "窗帘清洗" skip the width entry above because they contain
                // "清洗". Here they get the width again as a total length, before the quantity
                // entry.
                if (model.getCategoryName().contains("窗帘清洗")) {
                    OrderGoodsModel.OrderGoodsBean mPmModel = new OrderGoodsModel.OrderGoodsBean();
                    mPmModel.setAttrName("共" + model.getWidth() + "米");
                    mArray.add(mPmModel);
                }

                if (!StringUtils.isStringEmpty(model.getProductModel())) {
                    OrderGoodsModel.OrderGoodsBean mProModel = new OrderGoodsModel.OrderGoodsBean();
                    mProModel.setAttrName(model.getProductModel());
                    mArray.add(mProModel);
                }


                // The quantity entry's unit and source field depend on the first category test
                // that matches. For example, a "墙纸" category shows getNumber() rolls, while any
                // category containing "板" shows getWidth() as area. This happens even when it also
                // contains "背景墙", because the "板" test comes first.
                OrderGoodsModel.OrderGoodsBean mNumberModel = new OrderGoodsModel.OrderGoodsBean();
                if (model.getCategoryName().contains("墙纸")) {
                    mNumberModel.setAttrName(model.getNumber() + "卷");
                } else if (model.getCategoryName().contains("墙布")) {
                    mNumberModel.setAttrName("宽" + model.getWidth() + "米");
                } else if (model.getCategoryName().contains("窗帘清洗")) {
                    mNumberModel.setAttrName("×" + model.getNumber());
                } else if (model.getCategoryName().contains("地毯")) {
                    mNumberModel.setAttrName("共" + model.getWidth() + "㎡");
                } else if (model.getCategoryName().contains("板")) {
                    mNumberModel.setAttrName(model.getWidth() + "㎡");
                } else if (model.getCategoryName().contains("背景墙")) {
                    mNumberModel.setAttrName("×" + model.getWidth());
                } else {
                    mNumberModel.setAttrName("×" + model.getNumber());
                }
                // The quantity entry is built for every category but added only when the name
                // lacks "阳台".
                if (!model.getCategoryName().contains("阳台")) {//阳台不显示数量
                    mArray.add(mNumberModel);
                }

            } else {//没有属性的
                mViewHolder.mTvTitle.setText(model.getCategoryName());

                OrderGoodsModel.OrderGoodsBean goodsModel1 = new OrderGoodsModel.OrderGoodsBean();
                // Added without an emptiness check; an empty wall spec name is dropped later by
                // the join loop.
                goodsModel1.setAttrName(model.getWallSpecsName());
                mArray.add(goodsModel1);

                // The constant is compared against the field, so a null basal lamina name just
                // skips the entry.
                if ("有".equals(model.getBasalLaminaName())) {
                    OrderGoodsModel.OrderGoodsBean goodsModel2 = new OrderGoodsModel.OrderGoodsBean();
                    goodsModel2.setAttrName("刷基膜");
                    mArray.add(goodsModel2);
                }


                if (!StringUtils.isStringEmpty(model.getFlowerDistance())) {
                    OrderGoodsModel.OrderGoodsBean goodsModel3 = new OrderGoodsModel.OrderGoodsBean();
                    goodsModel3.setAttrName("花距:" + model.getFlowerDistance());
                    mArray.add(goodsModel3);
                }
            }
        } else {
            // Records with a tpId take their title, category text, brand and set count from the
            // auction fields, and ignore every product branch above.
            mViewHolder.mTvTitle.setText(model.getAuctionName());

            OrderGoodsModel.OrderGoodsBean goodsModel1 = new OrderGoodsModel.OrderGoodsBean();
            goodsModel1.setAttrName(model.getAuctionLm());
            mArray.add(goodsModel1);

            OrderGoodsModel.OrderGoodsBean goodsModel2 = new OrderGoodsModel.OrderGoodsBean();
            goodsModel2.setAttrName(model.getBrand());
            mArray.add(goodsModel2);

            OrderGoodsModel.OrderGoodsBean goodsModel3 = new OrderGoodsModel.OrderGoodsBean();
            goodsModel3.setAttrName(model.getBuyAmount() + "套");
            mArray.add(goodsModel3);

        }
        // The loop joins every non-empty entry with " | ", so three entries A, B, C produce "A | B
        // | C | " before trimming.
        String orderContent = "";
        for (int i = 0; i < mArray.size(); i++) {
            if (!StringUtils.isStringEmpty(mArray.get(i).getAttrName())) {
                // A yes-style value ("有" or "是") carries no information by itself, so the parent
                // group name is shown instead. The parent "高窗>3.5米" is wrapped in red bold font
                // markup that Html.fromHtml renders below.
                if (mArray.get(i).getAttrName().equals("有") || mArray.get(i).getAttrName().equals("是")) {
                    if (mArray.get(i).getParentAttrName().equals("高窗>3.5米")) {
                        String html = String.format("<font color='#ff0000'><b>%s</b></font>", mArray.get(i).getParentAttrName());
                        orderContent += html + " | ";
                    } else {
                        orderContent += mArray.get(i).getParentAttrName() + " | ";
                    }
                } else {
                    orderContent += mArray.get(i).getAttrName() + " | ";
                }
            }

        }
        // Only the final row hides its divider. Visibility is set in both directions because a
        // recycled view may still hold the previous row's setting.
        if (position == mGoodsList.size() - 1) {
            mViewHolder.mImgLine.setVisibility(View.GONE);
        } else {
            mViewHolder.mImgLine.setVisibility(View.VISIBLE);
        }
        // Removing the last two characters drops the trailing "| " and keeps one trailing space,
        // so "A | B | " becomes "A | B ". An empty string is left as it is.
        if (orderContent.length() > 2)
            orderContent = orderContent.substring(0, orderContent.length() - 2);
        // The text goes through Html.fromHtml so the font tag added for the high-window entry is
        // rendered as styling instead of shown literally.
        mViewHolder.mTvContent.setText(Html.fromHtml(orderContent));
        return convertView;
    }


    /**
     * Caches the three child views so that recycled rows skip the view lookups; one holder is
     * created per inflated row.
     */
    static class ViewHolder {
        TextView mTvTitle, mTvContent;
        ImageView mImgLine;

        ViewHolder(View view) {
            this.mTvTitle = view.findViewById(R.id.tv_title);
            this.mTvContent = view.findViewById(R.id.tv_content);
            this.mImgLine = view.findViewById(R.id.img_line);
            // Storing the holder as the view's tag is what lets getView recover it from a recycled
            // convertView.
            view.setTag(this);
        }
    }


}
