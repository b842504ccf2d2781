package com.synovo.fitter.adapter;

public class ImageGridAdapter2 {
}
