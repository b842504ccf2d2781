/*
 * Serializable holder of a type name, type number, image resource id, id and a flag for whether a
 * subtype is needed.
 */
package com.synovo.fitter.entity;

import java.io.Serializable;

public class WindowTypeEntity implements Serializable {
    public static final String TAG = WindowTypeEntity.class.getSimpleName();

    public String typeName;

    public boolean isNeedSubType;

    public int windowType;

    public int resImgId;

    public int id;

}
