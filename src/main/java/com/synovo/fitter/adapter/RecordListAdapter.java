package com.synovo.fitter.adapter;

public class RecordListAdapter {
}
