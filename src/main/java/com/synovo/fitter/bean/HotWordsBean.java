package com.synovo.fitter.bean;

/**
 * A hot search keyword of the school (courses) search.
 */
public class HotWordsBean {
    private long id;
    private String keyWord;

    public long getId() {
        return id;
    }

    public String getKeyWord() {
        return keyWord;
    }
}
