/*
 * Serializable holder of the same fields as IndustryInfoEntity, without the JSON conversion
 * methods.
 */
package com.synovo.fitter.entity;

import java.io.Serializable;

public class IndustryEntity implements Serializable {

    public int id;
    public int parentId;

    public int level;

    public String description;
    public String title;
    public String feature;

    public long gmtCreated;

    public long gmtModified;

    public boolean leaf;


}
