/*
 * Binds banner pages: for each AdviceBean the banner inflates image_gallery_item, and onBind loads
 * the bean's image address into the page's Fresco SimpleDraweeView.
 */
package com.synovo.fitter.module.home;

import android.net.Uri;
import android.view.View;

import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.AdviceModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhpan.bannerview.holder.ViewHolder;

public class ImageResourceViewHolder implements ViewHolder<AdviceModel.AdviceBean> {

    @Override
    public void onBind(View itemView, AdviceModel.AdviceBean data, final int position, int size) {
        // 数据绑定
        SimpleDraweeView simpleDraweeView = itemView.findViewById(R.id.image);
        // The image string is parsed as a Uri, which Fresco then loads.
        simpleDraweeView.setImageURI(Uri.parse(data.getImages()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.image_gallery_item;
    }

}
