package com.landaria.echatsdk.sdk.pro;

/**
 * Data access for the talk_list table. Nothing in the SDK queries it yet (TalkDao declares the
 * talk queries, with no implementation and no caller).
 */
public interface TalkListDao {
}
