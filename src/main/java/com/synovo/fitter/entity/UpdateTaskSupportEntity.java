/*
 * Plain serializable holder of public fields linking a task, worker and user; it has no parsing or
 * other logic.
 */
package com.synovo.fitter.entity;

import java.io.Serializable;

public class UpdateTaskSupportEntity implements Serializable {

    public long id;

    public int status;

    public int taskId;

    public long workerId;

    public int userId;

    public int supportType;

    public String supportContext;

    public String supportImgs;

    public long gmtCreated;

    public long gmtModified;

}
