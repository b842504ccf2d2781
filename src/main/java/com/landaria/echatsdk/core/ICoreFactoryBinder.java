package com.landaria.echatsdk.core;

/**
 * Hands out the core the SDK runs on.
 */
public interface ICoreFactoryBinder {
    ICore getCoreFactory();
}
