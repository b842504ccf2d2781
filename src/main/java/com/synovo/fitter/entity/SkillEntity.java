package com.synovo.fitter.entity;

import java.io.Serializable;

/**
 * A skill of an industry; id -1 stands for "all".
 */
public class SkillEntity implements Serializable {
    public int id;
    public int industryId;
    public String title;
    public String description;
    public String feature;
    public long gmtCreated;
    public long gmtModified;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
