/*
 * Forms a tree of fault types or reasons, where each node holds its next level in data. subName is
 * the only mutable field, so a screen can set a display label on a picked node.
 */
package com.synovo.fitter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A fault type, or a change-appointment reason; data holds the next level.
 */
public class YunMiFaultType implements Serializable {
    private String code;
    private String name;
    private String subName;
    /**
     * The snake_case name is kept as it stands, so a name-matching deserializer maps the key of
     * the same spelling.
     */
    private String service_measures;
    /**
     * Child nodes; null on leaves that were never filled. Because the type is Serializable, a
     * subtree can be written by Java serialization when every list is serializable too.
     */
    private List<YunMiFaultType> data;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getService_measures() {
        return service_measures;
    }

    public List<YunMiFaultType> getData() {
        return data;
    }
}
