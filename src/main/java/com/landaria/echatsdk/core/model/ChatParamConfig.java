package com.landaria.echatsdk.core.model;

/**
 * Parameters of one chat as the platform set them up: echatTag picks the reception (staff group),
 * myData is the visitor's data shown to the staff, visEvt the visitor event the chat starts from
 * (any object, sent as JSON).
 */
public class ChatParamConfig {
    private String echatTag;
    private String myData;
    private Object visEvt;

    public String getEchatTag() {
        return echatTag;
    }

    public void setEchatTag(String echatTag) {
        this.echatTag = echatTag;
    }

    public String getMyData() {
        return myData;
    }

    public void setMyData(String myData) {
        this.myData = myData;
    }

    public Object getVisEvt() {
        return visEvt;
    }

    public void setVisEvt(Object visEvt) {
        this.visEvt = visEvt;
    }
}
