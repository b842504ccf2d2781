/*
 * Holds one report's values as a mutable bean: an int action value, start and end time strings, a
 * remark and two lists of image strings, each read and written through a matching getter and
 * setter with no checks.
 */
package com.synovo.publicmodel.bean;

import java.util.ArrayList;

public class WorkReportEntity {

    /**
     * The fields are package-private, so classes in this package can read or write them directly,
     * bypassing the accessors.
     */
    int actionData;
    String mTimeString;
    String mTimeEndString;
    String remark;
    ArrayList<String> mImgList;
    ArrayList<String> mImgUpLoadList;

    public int getActionData() {
        return actionData;
    }

    public void setActionData(int actionData) {
        this.actionData = actionData;
    }

    public String getmTimeString() {
        return mTimeString;
    }

    public void setmTimeString(String mTimeString) {
        this.mTimeString = mTimeString;
    }

    public String getmTimeEndString() {
        return mTimeEndString;
    }

    public void setmTimeEndString(String mTimeEndString) {
        this.mTimeEndString = mTimeEndString;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ArrayList<String> getmImgList() {
        return mImgList;
    }

    /**
     * Both list setters store the caller's list itself rather than a copy, so changes made through
     * either reference are seen by both.
     */
    public void setmImgList(ArrayList<String> mImgList) {
        this.mImgList = mImgList;
    }

    public ArrayList<String> getmImgUpLoadList() {
        return mImgUpLoadList;
    }

    public void setmImgUpLoadList(ArrayList<String> mImgUpLoadList) {
        this.mImgUpLoadList = mImgUpLoadList;
    }
}
