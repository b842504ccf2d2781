/*
 * Serializable holder of an image resource id, a subtype and an id; TAG is the simple class name.
 */
package com.synovo.fitter.entity;

import java.io.Serializable;

public class WindowBayTypeEntity implements Serializable{
    public static final String TAG = WindowBayTypeEntity.class.getSimpleName();

    public int resImgId;

    public int subType;

    public int id;

}
