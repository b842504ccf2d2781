package com.synovo.fitter.adapter;

import android.content.Context;

import com.synovo.fitter.entity.ShopMallEntity;

import java.util.List;

/**
 * The goods of the point shop: name, points, stock. A tap opens the goods.
 */
public class PointShopAdapter extends TextRowAdapter {

    public PointShopAdapter(Context context, List goods) {
        super(context, goods);
    }

    @Override
    protected void bind(Holder holder, Object item) {
        ShopMallEntity goods = (ShopMallEntity) item;
        holder.title.setText(goods.goodsName);
        holder.content.setText(goods.goodsIntegral + "  " + goods.goodsRemark);
        holder.time.setText(String.valueOf(goods.goodsStock));
    }
}
