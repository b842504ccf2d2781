package com.synovo.fitter.utils;

/**
 * com.synovo.fitter.common.AppImageLoader under the package the profile screen imports.
 */
public class AppImageLoader extends com.synovo.fitter.common.AppImageLoader {
}
