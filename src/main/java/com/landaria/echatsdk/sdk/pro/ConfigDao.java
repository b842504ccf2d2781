package com.landaria.echatsdk.sdk.pro;

/**
 * Data access for the configs table. Nothing in the SDK queries it yet.
 */
public interface ConfigDao {
}
