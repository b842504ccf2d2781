package com.synovo.fitter.bean;

/**
 * A place found by the AMap web service.
 */
public class AmapEntity {
}
