package com.synovo.fitter.bean;

/**
 * The order card sent along when a customer-service connection opens.
 */
public class TOSConnectOrderBean {
}
