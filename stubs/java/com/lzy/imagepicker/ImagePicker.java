package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

/**
 * Stands in for the lzy image picker's settings, shared by its screens.
 */
public class ImagePicker {

    private static final ImagePicker INSTANCE = new ImagePicker();

    ImageLoader imageLoader;
    /** Several pictures (true) or one. */
    boolean multiMode = true;
    int selectLimit = 9;
    boolean showCamera = true;
    /** One picture is cropped to the focus frame's shape and saved at outPutX x outPutY. */
    boolean crop;
    boolean saveRectangle;
    CropImageView.Style style = CropImageView.Style.RECTANGLE;
    int focusWidth = 800;
    int focusHeight = 800;
    int outPutX = 1000;
    int outPutY = 1000;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public boolean isCrop() {
        return crop;
    }

    public int getFocusWidth() {
        return focusWidth;
    }

    public int getFocusHeight() {
        return focusHeight;
    }

    public int getOutPutX() {
        return outPutX;
    }

    public int getOutPutY() {
        return outPutY;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    /** Crop (one picture only). */
    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }

    /** Save the crop as the focus rectangle. */
    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }
}
