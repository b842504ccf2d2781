package com.synovo.fitter.utils;

public class AppImageLoader {
}
