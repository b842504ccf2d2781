package com.synovo.fitter.activity.fragment;

public class MessageListHelper {
}
