/*
 * Fills TextRowAdapter rows from ShopMallExchangeLog items: goods and points as title, the
 * recipient's name, phone and address as content, and the creation day.
 */
package com.synovo.fitter.adapter;

import android.content.Context;

import com.synovo.fitter.entity.ShopMallExchangeLog;

import java.util.List;

/**
 * The point-shop exchanges: goods and points, where they were sent, when.
 */
public class ExchangeRecordAdapter extends TextRowAdapter {

    public ExchangeRecordAdapter(Context context, List records) {
        super(context, records);
    }

    @Override
    protected void bind(Holder holder, Object item) {
        ShopMallExchangeLog log = (ShopMallExchangeLog) item;
        // Two spaces separate name and points, so goods named "Mug" costing 200 shows as "Mug
        // 200".
        holder.title.setText(log.goodsName + "  " + log.goodsIntegral);
        holder.content.setText(log.exchangeName + " " + log.exchangePhone + " " + log.exchangeAddress);
        holder.time.setText(day(log.gmtCreated));
    }
}
