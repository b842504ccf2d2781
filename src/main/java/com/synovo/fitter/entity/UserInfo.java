/*
 * Serializable holder of a user id, phone and nick; no logic.
 */
package com.synovo.fitter.entity;

import java.io.Serializable;

public class UserInfo implements Serializable {

    public long uid;

    public String phone;

    public String nick;


}
