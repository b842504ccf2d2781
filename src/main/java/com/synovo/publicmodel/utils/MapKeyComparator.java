package com.synovo.publicmodel.utils;

import java.util.Comparator;

/**
 * Orders map keys alphabetically, as the request signature needs.
 */
public class MapKeyComparator implements Comparator<String> {
    @Override
    public int compare(String str1, String str2) {
        return str1.compareTo(str2);
    }
}
