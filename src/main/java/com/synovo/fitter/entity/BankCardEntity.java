/*
 * Serializable holder of bank card data; status is a String here, not an int.
 */
package com.synovo.fitter.entity;

import java.io.Serializable;

public class BankCardEntity implements Serializable {

    public int id;

    public String bankName;

    public String bankNameEn;

    public String bankLogo;

    public String feature;

    public String status;

    public String bankPhone;

}
