/*
 * Shows wallet entries in a RecyclerView through TextRowAdapter: the description as title,
 * workerPrice as detail, and the creation time.
 */
package com.synovo.fitter.adapter;

import android.content.Context;

import com.synovo.fitter.entity.WalletInfo;

import java.util.List;

/**
 * The worker's installation-fee entries: what for, the amount, when.
 */
public class WalletInfoAdapter extends TextRowAdapter {

    public WalletInfoAdapter(Context context, List walletInfos) {
        super(context, walletInfos);
    }

    @Override
    protected void bind(Holder holder, Object item) {
        WalletInfo info = (WalletInfo) item;
        holder.title.setText(info.content);
        holder.content.setText(String.valueOf(info.workerPrice));
        // day() leaves the time empty when gmtCreated is 0 or less.
        holder.time.setText(day(info.gmtCreated));
    }
}
