/*
 * Serializable holder of one task, with plain public fields and no behaviour: contact and address
 * data, price and fee amounts, user and worker ids, several status flags held as ints, schedule
 * times, location, image and center strings, and counters.
 */
package com.synovo.fitter.entity;

import java.io.Serializable;

public class TaskEntity implements Serializable{
    /**
     * The task id is a String, matching the String taskId fields of MessageQueueItem and
     * MeasureRecordEntity, while userId and workerId are long.
     */
    public String id;

    public String skillId;

    public String contactPhone;

    public String contactName;

    public String area;

    public String province;

    public String city;

    public String address;

    public String picUrls;

    public int price;

    public long userId;

    public long workerId;

    public int status;

    public String memo;

    public String feature;


    public long gmtCreated;


    public long gmtModified;

    public int version;

    public int applicationStatus;

    public int isTask;

    public int isCorrectly;

    public int isModifyPrice;

    public int tmWorkerPrice;

    public boolean support;

    public int supportId;

    public String workFeePrepareId;

    public String serveFeePrepareId;

    /**
     * serveFee, paidFee and totalFee are long, whereas price, workerPrice and tmWorkerPrice are
     * int.
     */
    public long serveFee;


    public String companyNameShort;


    public String userImgs;


    public String workerImgs;

    public String userCenter;

    public String workerCenter;


    public String refuseCenter;


    public String refuseContent;

    public String refuseImgs;


    public String userName;

    public String userPhone;

    public long startDate;

    public long endDate;

    public long actualStartDate;


    public long actualEndDate;

    public String orderedDate;

    public double distance;

    public int workerCount;

    public String workerNick;


    public int rate;


    public double latitude;
    public double longitude;

    public int measureType;


    public int workerPrice;


    public int reservationCount;

    public int measureProjectCount;

    public long paidFee;

    public long totalFee;

    public int frozen;

    public String bail;


    /**
     * Five String fields share this one declaration; like the rest they start as null.
     */
    public String decoration, name, taskAddress, taskContackName, taskContackPhone;

    public int number;


    public String priceRemark;

    public String reservationRemark;

    public int isWorkerComment;

    public int taskExplain;


    public String listString;

    public String costCenter;
}
