/*
 * Like OrderDetailEntity, a Serializable type that declares no fields or methods.
 */
package com.synovo.fitter.entity;

import java.io.Serializable;

public class OrderEntity implements Serializable {


}
