/*
 * Describes a task of a project order assigned to a worker, or, through list, one page of such
 * tasks. The same type carries the friend* fields when a page lists the worker's friends to hand a
 * task to. taskAmount and show are the only mutable fields, so a screen can edit an amount or
 * expand a row in place. It is Serializable, so a task can be written by Java serialization as
 * long as list is serializable too.
 */
package com.synovo.fitter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A task of a project order given to a worker (workerType 1 the leader), or one page of the
 * worker's friends to give it to (friend*).
 */
public class TaskVO implements Serializable {
    private String id;
    private String userId;
    private String userName;
    private String userMobile;
    /**
     * An int. The class comment names 1 as the leader, and workerTypeName carries the text to
     * display.
     */
    private int workerType;
    private String workerTypeName;
    /**
     * A float amount with a setter, so an edited amount replaces the received one in this object.
     * Float rounding applies, so 0.1f is not exactly 0.1.
     */
    private float taskAmount;
    /**
     * Numeric state; taskStatusName is its display text.
     */
    private int taskStatus;
    private String taskStatusName;
    private String taskRemark;
    private String taskImg;
    private String eventContext;
    private long gmtCreated;
    /**
     * Filled only on friend entries, where the task fields stay at their defaults (null, 0 or
     * false).
     */
    private String friendUserId;
    private String friendName;
    private String friendMobile;
    /**
     * Screen-side flag that starts false; setShow toggles it without any server round trip.
     */
    private boolean show;
    /**
     * Holds elements of this same type when the object is a page container.
     */
    private List<TaskVO> list;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public int getWorkerType() {
        return workerType;
    }

    public String getWorkerTypeName() {
        return workerTypeName;
    }

    public float getTaskAmount() {
        return taskAmount;
    }

    public void setTaskAmount(float taskAmount) {
        this.taskAmount = taskAmount;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public String getTaskStatusName() {
        return taskStatusName;
    }

    public String getTaskRemark() {
        return taskRemark;
    }

    public String getTaskImg() {
        return taskImg;
    }

    public String getEventContext() {
        return eventContext;
    }

    public long getGmtCreated() {
        return gmtCreated;
    }

    public String getFriendUserId() {
        return friendUserId;
    }

    public String getFriendName() {
        return friendName;
    }

    public String getFriendMobile() {
        return friendMobile;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public List<TaskVO> getList() {
        return list;
    }
}
