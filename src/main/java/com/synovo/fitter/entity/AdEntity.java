/*
 * Plain Serializable holder of an ad entry: ids, image and text, type, action data and two
 * timestamps.
 */
package com.synovo.fitter.entity;

import java.io.Serializable;

public class AdEntity implements Serializable {
    public int id;
    public int bannerId;
    public String image;
    public String word;
    public int type;
    public String actionData;
    public int actionType;
    public long gmtCreate;
    public long gmtModify;

}
