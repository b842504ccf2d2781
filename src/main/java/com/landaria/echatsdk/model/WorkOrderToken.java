package com.landaria.echatsdk.model;

/**
 * The token and nonce a work order's file uploads are signed with.
 */
public class WorkOrderToken {
    public String token;
    public String nonce;

    public WorkOrderToken(String token, String nonce) {
        this.token = token;
        this.nonce = nonce;
    }
}
