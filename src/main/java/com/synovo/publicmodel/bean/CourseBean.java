/*
 * Holds one course record as a serializable data object: course and product names, a completion
 * flag, the prerequisite course name, a template image, tutorial content and a tutorial type. Each
 * value is read and written through plain getters and setters with no checks, so String fields
 * stay null and int fields stay 0 until set.
 */
package com.synovo.publicmodel.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and adding or
 * removing fields changes it.
 */
public class CourseBean implements Serializable {
    private String courseId;//	课程id	string
    private String courseName;//	课程名称	string
    private String goodsName;//	产品名称	string
    /**
     * Any int is stored as given.
     */
    private int isComplete;//	是否已完成	int
    private String proCourse;//	前置课程名称	string
    private String templateImg;//	模版展示图	string
    private String tutorialContent;//	教程内容	string

    public String getCourseId() {
        return courseId;
    }

    public String getTutorialContent() {
        return tutorialContent;
    }

    public void setTutorialContent(String tutorialContent) {
        this.tutorialContent = tutorialContent;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public int getTutorialType() {
        return tutorialType;
    }

    public void setTutorialType(int tutorialType) {
        this.tutorialType = tutorialType;
    }

    /**
     * Field order does not matter to its accessors.
     */
    private int tutorialType;//	教程类型	int

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getProCourse() {
        return proCourse;
    }

    public void setProCourse(String proCourse) {
        this.proCourse = proCourse;
    }

    public String getTemplateImg() {
        return templateImg;
    }

    public void setTemplateImg(String templateImg) {
        this.templateImg = templateImg;
    }
}
