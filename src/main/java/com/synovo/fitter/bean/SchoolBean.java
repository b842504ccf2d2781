package com.synovo.fitter.bean;

import java.util.List;

/**
 * A course article of the school, or one page of them in list. limits, limitStr and grade decide
 * who may open it.
 */
public class SchoolBean {
    private long id;
    private String title;
    private String overview;
    private String imgs;
    private String link;
    private long putawayTime;
    private int viewCount;
    private String limits;
    private String limitStr;
    private int grade;
    private List<SchoolBean> list;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getOverview() {
        return overview;
    }

    public String getImgs() {
        return imgs;
    }

    public String getLink() {
        return link;
    }

    public long getPutawayTime() {
        return putawayTime;
    }

    public int getViewCount() {
        return viewCount;
    }

    public String getLimits() {
        return limits;
    }

    public String getLimitStr() {
        return limitStr;
    }

    public int getGrade() {
        return grade;
    }

    public List<SchoolBean> getList() {
        return list;
    }
}
