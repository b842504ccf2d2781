/*
 * Serializable holder of a timestamp, status, text and integer worker price.
 */
package com.synovo.fitter.entity;

import java.io.Serializable;

public class WalletInfo implements Serializable {

    public long gmtCreated;

    public int status;

    public String content;

    public int workerPrice;

}
