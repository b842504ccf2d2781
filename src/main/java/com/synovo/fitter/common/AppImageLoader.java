package com.synovo.fitter.common;

public class AppImageLoader {
}
