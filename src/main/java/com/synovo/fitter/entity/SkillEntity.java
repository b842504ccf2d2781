package com.synovo.fitter.entity;

import java.io.Serializable;

/**
 * A skill of an industry. The old profile screens hold one per skill offered, id -1 while it is
 * not chosen.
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
