package com.landaria.echatsdk.core.model;

import java.util.HashMap;

/**
 * Extra parameters of a chat: fm holds the fields of the host's form, name to value.
 */
public class ExtraParamConfig {
    private HashMap<String, String> fm;

    public HashMap<String, String> getFm() {
        return fm;
    }

    public void setFm(HashMap<String, String> fm) {
        this.fm = fm;
    }
}
