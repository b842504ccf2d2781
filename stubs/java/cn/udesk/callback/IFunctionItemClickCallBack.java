package cn.udesk.callback;

import android.content.Context;

import cn.udesk.aac.UdeskViewMode;

/** Stands in for the Udesk SDK's callback for the chat's extra function buttons. */
public interface IFunctionItemClickCallBack {
    void callBack(Context context, UdeskViewMode viewMode, int id, String name);
}
