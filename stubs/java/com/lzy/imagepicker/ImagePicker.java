package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

/**
 * Stands in for the lzy image picker's settings, shared by its screens. The app calls it both by
 * name and by the short names of an obfuscated build (a(), a(int) ...), so both are here.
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

    public static ImagePicker a() {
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

    public void a(ImageLoader imageLoader) {
        setImageLoader(imageLoader);
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public void a(CropImageView.Style style) {
        setStyle(style);
    }

    /** Multi mode. */
    public void a(boolean multiMode) {
        this.multiMode = multiMode;
    }

    /** Selection limit. */
    public void a(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    /** Crop (one picture only). */
    public void b(boolean crop) {
        this.crop = crop;
    }

    /** Saved width. */
    public void b(int outPutX) {
        this.outPutX = outPutX;
    }

    /** Camera cell. */
    public void c(boolean showCamera) {
        this.showCamera = showCamera;
    }

    /** Saved height. */
    public void c(int outPutY) {
        this.outPutY = outPutY;
    }

    /** Save the crop as the focus rectangle. */
    public void d(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    /** Focus frame width. */
    public void d(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    /** Focus frame height. */
    public void e(int focusHeight) {
        this.focusHeight = focusHeight;
    }
}
