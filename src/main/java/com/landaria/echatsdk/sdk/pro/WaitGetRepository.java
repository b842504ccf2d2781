/*
 * Has the same four method signatures as WaitGetDao, so an implementation can pass each call
 * straight through to it.
 */
package com.landaria.echatsdk.sdk.pro;

import com.landaria.echatsdk.datalib.entity.WaitGet;

import java.util.List;

/**
 * The URLs still to be fetched.
 */
public interface WaitGetRepository {

    List<Long> insertAll(List<WaitGet> waitGets);

    List<WaitGet> getAll();

    int deleteById(Integer echatId);

    int deleteAll(List<WaitGet> waitGets);
}
