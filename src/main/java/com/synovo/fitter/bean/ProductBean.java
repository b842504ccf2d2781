/*
 * Holds one order or order group as mutable state: identifiers, a flow status, cost, reservation
 * and creation times, contact and address text, group name, amount and status, plus task data as
 * TaskVO objects. A ProductBean can contain a list of further ProductBeans, so instances form a
 * tree of any depth. All methods are plain getters and setters with no checks, and the class is
 * Serializable so whole instances, nested list and tasks included, can be written with Java object
 * serialization.
 */
package com.synovo.fitter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and bytes written before the change then fail to read with
 * InvalidClassException.
 */
public class ProductBean implements Serializable {

    String id;

    int orderFlowStatus;
    String orderDetailsId;
    /**
     * Held as a float, so a decimal amount may be stored only approximately and sums can drift in
     * the last digits.
     */
    float orderServiceCost;
    /**
     * Times are raw longs; their unit and zone are set by the caller, and an unset time reads 0.
     */
    long orderReservationTime;
    String contactName;
    String contactPhone;
    String groupName;
    String industryId;

    int groupAmount;
    String contactAddress;
    String fullAddress;
    long gmtCreated;
    /**
     * number is an int and orderNum a String; nothing here links the two.
     */
    int number;
    String orderNum;
    /**
     * groupStatus and groupStatusName are set separately, so the name is not derived from the
     * code.
     */
    int groupStatus;
    String contactAddressCity;
    String groupStatusName;
    int lastReservationStatus;
    String taskDynamics;
    /**
     * Elements are ProductBeans themselves; serializing this bean writes the whole nested list,
     * and every element in it and any TaskVO must be serializable or writing throws
     * NotSerializableException.
     */
    List<ProductBean> list;

    String lastUpdateAppId;

    /**
     * taskVO and taskVOList are independent; setting one does not update the other.
     */
    TaskVO taskVO;
    List<TaskVO> taskVOList;


    public String getContactName() {
        return contactName;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean, and it is null
     * until setList is called.
     */
    public List<ProductBean> getList() {
        return list;
    }

    public String getTaskDynamics() {
        return taskDynamics;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getContactAddressCity() {
        return contactAddressCity;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public void setContactAddressCity(String contactAddressCity) {
        this.contactAddressCity = contactAddressCity;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public float getOrderServiceCost() {
        return orderServiceCost;
    }

    public void setOrderServiceCost(float orderServiceCost) {
        this.orderServiceCost = orderServiceCost;
    }

    public long getOrderReservationTime() {
        return orderReservationTime;
    }

    public void setOrderReservationTime(long orderReservationTime) {
        this.orderReservationTime = orderReservationTime;
    }

    public TaskVO getTaskVO() {
        return taskVO;
    }

    public void setTaskVO(TaskVO taskVO) {
        this.taskVO = taskVO;
    }

    public List<TaskVO> getTaskVOList() {
        return taskVOList;
    }

    public void setTaskVOList(List<TaskVO> taskVOList) {
        this.taskVOList = taskVOList;
    }

    public void setTaskDynamics(String taskDynamics) {
        this.taskDynamics = taskDynamics;
    }

    public void setList(List<ProductBean> list) {
        this.list = list;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getGroupAmount() {
        return groupAmount;
    }

    public void setGroupAmount(int groupAmount) {
        this.groupAmount = groupAmount;
    }

    public long getGmtCreated() {
        return gmtCreated;
    }

    public void setGmtCreated(long gmtCreated) {
        this.gmtCreated = gmtCreated;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public String getGroupStatusName() {
        return groupStatusName;
    }

    public void setGroupStatusName(String groupStatusName) {
        this.groupStatusName = groupStatusName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLastReservationStatus() {
        return lastReservationStatus;
    }

    public void setLastReservationStatus(int lastReservationStatus) {
        this.lastReservationStatus = lastReservationStatus;
    }

    public String getLastUpdateAppId() {
        return lastUpdateAppId;
    }

    public void setLastUpdateAppId(String lastUpdateAppId) {
        this.lastUpdateAppId = lastUpdateAppId;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getOrderDetailsId() {
        return orderDetailsId;
    }

    public void setOrderDetailsId(String orderDetailsId) {
        this.orderDetailsId = orderDetailsId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public int getOrderFlowStatus() {
        return orderFlowStatus;
    }

    public void setOrderFlowStatus(int orderFlowStatus) {
        this.orderFlowStatus = orderFlowStatus;
    }
}
