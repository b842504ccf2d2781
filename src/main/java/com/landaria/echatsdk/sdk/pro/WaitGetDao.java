/*
 * Declares the wgets operations: batch insert returning row ids, read all, and delete by id or by
 * entity list.
 */
package com.landaria.echatsdk.sdk.pro;

import com.landaria.echatsdk.datalib.entity.WaitGet;

import java.util.List;

/**
 * Data access for the wgets table.
 */
public interface WaitGetDao {

    List<Long> insertAll(List<WaitGet> waitGets);

    List<WaitGet> getAll();

    int deleteById(Integer echatId);

    int deleteAll(List<WaitGet> waitGets);
}
