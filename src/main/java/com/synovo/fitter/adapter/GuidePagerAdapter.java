package com.synovo.fitter.adapter;

public class GuidePagerAdapter {
}
