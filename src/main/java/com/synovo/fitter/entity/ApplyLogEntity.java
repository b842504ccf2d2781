/*
 * Serializable record linking task, worker and user ids with a status, timestamps, and image and
 * center strings for both sides.
 */
package com.synovo.fitter.entity;

import java.io.Serializable;

public class ApplyLogEntity implements Serializable {

    public int id;

    public int taskId;

    public int workerId;

    public int userId;
    public int status;

    public long gmtCreated;
    public long gmtModified;

    public String feature;

    public String userCenter;


    public String workerImgs;

    public String workerCenter;

    public String userImgs;
}
