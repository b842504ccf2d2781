/*
 * Turns a measurement context into the list of label beans offered for a width or height entry.
 * widthHeightTag folds the w and h flags into a header code from 0 to 3 and the type1 text into a
 * typeFlag from 1 to 3. Nested switches on the type code, on whether position is 1, on typeFlag
 * and on header then pick one of the private static String tables below. addTagsList wraps each
 * string of that table, in order, in a new TagsModel.TagsBean. The tables are only read, so the
 * same arguments always give a list with the same names; unknown type codes give null, and some
 * known combinations give an empty list.
 */
package com.synovo.publicmodel.utils;

import com.synovo.publicmodel.bean.TagsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members, so callers use the constants and widthHeightTag through the class
 * name.
 */
public class AbkValueUtils {

    public final static String USER_ID = "TextField_32162";//系统用户名
    public final static String APPID = "TextField_32262";//系统密码
    /**
     * REGISTER_PWD and FORGET_PWD are distinct codes, 1 and 2, so a caller can tell the two flows
     * apart with a plain equality check or switch.
     */
    public final static int REGISTER_PWD = 1;//注册密码
    public final static int FORGET_PWD = 2;//忘记密码

    /**
     * 宽度高度补充字段
     *
     * @return
     */
    public static List<TagsModel.TagsBean> widthHeightTag(int position, int type, String type1, int w, int h) {
        //判断是否有头  0=无头  1=有头
        int header = 0;

        // Only the exact pairs (1,0), (0,1) and (1,1) change header; any other pair, such as
        // (0,0), (2,1) or negative values, leaves it at 0. Example: w = 0, h = 1 gives header 2.
        // For widths that usually reuses the header-0 table, but for heights it picks the third
        // table of the group.
        if (w == 1 && h == 0) {
            header = 1;
        } else if (w == 0 && h == 1) {
            header = 2;
        } else if (w == 1 && h == 1) {
            header = 3;
        }


        // After this block typeFlag is always 1, 2 or 3, so every typeFlag switch below has a
        // matching case.
        int typeFlag = 0;
        // The rod text is tested first, so a type1 that contains both it and one of the track
        // words gets typeFlag 2, not 1. type1 must not be null: String.contains would throw
        // NullPointerException here before any table is chosen.
        if (type1.contains("罗马杆")) {
            typeFlag = 2;
        } else if (type1.contains("直轨") || type1.contains("弯轨")) {
            typeFlag = 1;
        } else {
            // Any text that matches neither test, including text that names no rod or track at
            // all, falls into group 3.
            typeFlag = 3;
        }
        // Stays null only when type matches none of the case labels 4, 5, 6, 7, 8, 9 or 12. For
        // those codes every inner switch covers header 0 to 3 and typeFlag 1 to 3, so a list is
        // always assigned.
        List<TagsModel.TagsBean> data = null;

        // Position 1 picks the width tables, and any other position value, including 0 or 2, picks
        // the height tables.
        switch (type) {
            case 4://普通门窗

                // Worked example: type 4, position 1, a type1 containing the rod text (typeFlag 2)
                // and w = 1, h = 1 (header 3) reach windowsType2W3, which returns six beans with
                // 满盒尺寸 first.
                if (position == 1) {//宽
                    switch (typeFlag) {
                        case 1:
                            // In width lookups header 2 reuses the header-0 table, so the h flag
                            // alone does not change the width labels. Header 1 gives a one-entry
                            // table, and header 3 gives that same entry followed by the header-0
                            // entries.
                            switch (header) {
                                case 0:
                                    data = addTagsList(windowsSimpleW1);

                                    break;
                                case 1:
                                    data = addTagsList(windowsSimpleW2);

                                    break;
                                case 2:
                                    data = addTagsList(windowsSimpleW1);

                                    break;
                                case 3:
                                    data = addTagsList(windowsSimpleW3);

                                    break;
                            }
                            break;
                        case 2:
                            switch (header) {
                                case 0:
                                    data = addTagsList(windowsType2W1);

                                    break;
                                case 1:
                                    data = addTagsList(windowsType2W2);

                                    break;
                                case 2:
                                    data = addTagsList(windowsType2W1);

                                    break;
                                case 3:
                                    data = addTagsList(windowsType2W3);

                                    break;
                            }
                            break;
                        case 3:
                            switch (header) {
                                case 0:
                                    data = addTagsList(windowsType3W1);

                                    break;
                                case 1:
                                    data = addTagsList(windowsType3W2);

                                    break;
                                case 2:
                                    data = addTagsList(windowsType3W1);

                                    break;
                                case 3:
                                    data = addTagsList(windowsType3W3);

                                    break;
                            }
                            break;
                    }
                } else {//高

                    // Unlike widths, height lookups give each header value its own table: H1 to H4
                    // for headers 0 to 3. Example: w = 0, h = 1 (header 2) with a track type1
                    // selects windowsSimpleH3, which has three entries.
                    switch (typeFlag) {
                        case 1:
                            switch (header) {
                                case 0:
                                    data = addTagsList(windowsSimpleH1);

                                    break;
                                case 1:
                                    data = addTagsList(windowsSimpleH2);

                                    break;
                                case 2:
                                    data = addTagsList(windowsSimpleH3);

                                    break;
                                case 3:
                                    data = addTagsList(windowsSimpleH4);

                                    break;
                            }
                            break;
                        case 2:
                            switch (header) {
                                case 0:
                                    data = addTagsList(windowsType2H1);

                                    break;
                                case 1:
                                    data = addTagsList(windowsType2H2);

                                    break;
                                case 2:
                                    data = addTagsList(windowsType2H3);

                                    break;
                                case 3:
                                    data = addTagsList(windowsType2H4);

                                    break;
                            }
                            break;
                        case 3:
                            switch (header) {
                                case 0:
                                    data = addTagsList(windowsType3H1);

                                    break;
                                case 1:
                                    data = addTagsList(windowsType3H2);

                                    break;
                                case 2:
                                    data = addTagsList(windowsType3H3);

                                    break;
                                case 3:
                                    data = addTagsList(windowsType3H4);

                                    break;
                            }
                            break;
                    }
                }
                break;
            // Type 6 follows the same header rules as type 4 for typeFlag 1 and 2, but for
            // typeFlag 3 it ignores header and always yields an empty list through windowsNull.
            case 6:
                if (position == 1) {//宽

                    switch (typeFlag) {
                        case 1:
                            switch (header) {
                                case 0:
                                    data = addTagsList(windowsOutType1W1);

                                    break;
                                case 1:
                                    data = addTagsList(windowsOutType1W2);

                                    break;
                                case 2:
                                    data = addTagsList(windowsOutType1W1);

                                    break;
                                case 3:
                                    data = addTagsList(windowsOutType1W3);

                                    break;
                            }
                            break;
                        case 2:
                            switch (header) {
                                case 0:
                                    data = addTagsList(windowsOutType2W1);

                                    break;
                                case 1:
                                    data = addTagsList(windowsOutType2W2);

                                    break;
                                case 2:
                                    data = addTagsList(windowsOutType2W1);

                                    break;
                                case 3:
                                    data = addTagsList(windowsOutType2W3);

                                    break;
                            }
                            break;
                        case 3:
                            // windowsNull has no elements, so addTagsList returns an empty,
                            // non-null list. Callers must handle a zero-size result separately
                            // from the null returned for unknown type codes.
                            data = addTagsList(windowsNull);
                            break;
                    }
                } else {//高

                    switch (typeFlag) {
                        case 1:
                            switch (header) {
                                case 0:
                                    data = addTagsList(windowsOutType1H1);

                                    break;
                                case 1:
                                    data = addTagsList(windowsOutType1H2);

                                    break;
                                case 2:
                                    data = addTagsList(windowsOutType1H3);

                                    break;
                                case 3:
                                    data = addTagsList(windowsOutType1H4);

                                    break;
                            }
                            break;
                        case 2:
                            switch (header) {
                                case 0:
                                    data = addTagsList(windowsOutType2H1);

                                    break;
                                case 1:
                                    data = addTagsList(windowsOutType2H2);

                                    break;
                                case 2:
                                    data = addTagsList(windowsOutType2H3);

                                    break;
                                case 3:
                                    data = addTagsList(windowsOutType2H4);

                                    break;
                            }
                            break;
                        case 3:
                            data = addTagsList(windowsNull);
                            break;
                    }
                }
                break;
            // Type 7 uses the same selection pattern as type 4 across all three typeFlag groups,
            // reading the windowsPlace tables. Its height tables are mostly shorter; for example
            // windowsPlaceType1H2 has a single entry.
            case 7:
                if (position == 1) {//宽

                    switch (typeFlag) {
                        case 1:
                            switch (header) {
                                case 0:
                                    data = addTagsList(windowsPlaceType1W1);

                                    break;
                                case 1:
                                    data = addTagsList(windowsPlaceType1W2);

                                    break;
                                case 2:
                                    data = addTagsList(windowsPlaceType1W1);

                                    break;
                                case 3:
                                    data = addTagsList(windowsPlaceType1W3);

                                    break;
                            }
                            break;
                        case 2:
                            switch (header) {
                                case 0:
                                    data = addTagsList(windowsPlaceType2W1);

                                    break;
                                case 1:
                                    data = addTagsList(windowsPlaceType2W2);

                                    break;
                                case 2:
                                    data = addTagsList(windowsPlaceType2W1);

                                    break;
                                case 3:
                                    data = addTagsList(windowsPlaceType2W3);

                                    break;
                            }
                            break;
                        case 3:
                            switch (header) {
                                case 0:
                                    data = addTagsList(windowsPlaceType3W1);

                                    break;
                                case 1:
                                    data = addTagsList(windowsPlaceType3W2);

                                    break;
                                case 2:
                                    data = addTagsList(windowsPlaceType3W1);

                                    break;
                                case 3:
                                    data = addTagsList(windowsPlaceType3W3);

                                    break;
                            }
                            break;
                    }
                } else {//高

                    switch (typeFlag) {
                        case 1:
                            switch (header) {
                                case 0:
                                    data = addTagsList(windowsPlaceType1H1);

                                    break;
                                case 1:
                                    data = addTagsList(windowsPlaceType1H2);

                                    break;
                                case 2:
                                    data = addTagsList(windowsPlaceType1H3);

                                    break;
                                case 3:
                                    data = addTagsList(windowsPlaceType1H4);

                                    break;
                            }
                            break;
                        case 2:
                            switch (header) {
                                case 0:
                                    data = addTagsList(windowsPlaceType2H1);

                                    break;
                                case 1:
                                    data = addTagsList(windowsPlaceType2H2);

                                    break;
                                case 2:
                                    data = addTagsList(windowsPlaceType2H3);

                                    break;
                                case 3:
                                    data = addTagsList(windowsPlaceType2H4);

                                    break;
                            }
                            break;
                        case 3:
                            switch (header) {
                                case 0:
                                    data = addTagsList(windowsPlaceType3H1);

                                    break;
                                case 1:
                                    data = addTagsList(windowsPlaceType3H2);

                                    break;
                                case 2:
                                    data = addTagsList(windowsPlaceType3H3);
                                    break;
                                case 3:
                                    data = addTagsList(windowsPlaceType3H4);

                                    break;
                            }
                            break;
                    }
                }
                break;
            // Type 5 has tables only for typeFlag 1. The rod group (2) and the fallback group (3)
            // always yield an empty list, whatever the header.
            case 5://飘窗
                if (position == 1) {//宽

                    switch (typeFlag) {
                        case 1:
                            // The header mapping here differs from the other types: header 2
                            // selects windows2Type1W3, which is empty, and header 3 reuses the
                            // header-1 table. Example: w = 1, h = 1 with a track type1 returns two
                            // beans, 满盒尺寸 and 轨道实际尺寸.
                            switch (header) {
                                case 0:
                                    data = addTagsList(windows2Type1W1);

                                    break;
                                case 1:
                                    data = addTagsList(windows2Type1W2);

                                    break;
                                case 2:
                                    data = addTagsList(windows2Type1W3);

                                    break;
                                case 3:
                                    data = addTagsList(windows2Type1W2);

                                    break;
                            }
                            break;
                        case 2:
                            data = addTagsList(windowsNull);
                            break;
                        case 3:
                            data = addTagsList(windowsNull);
                            break;
                    }
                } else {//高

                    switch (typeFlag) {
                        case 1:
                            // Heights follow the same pattern. Header 2 picks the empty
                            // windows2Type1H3 and header 3 reuses windows2Type1H2, so h = 1 with w
                            // = 0 gives an empty list.
                            switch (header) {
                                case 0:
                                    data = addTagsList(windows2Type1H1);

                                    break;
                                case 1:
                                    data = addTagsList(windows2Type1H2);

                                    break;
                                case 2:
                                    data = addTagsList(windows2Type1H3);

                                    break;
                                case 3:
                                    data = addTagsList(windows2Type1H2);

                                    break;
                            }
                            break;
                        case 2:
                            data = addTagsList(windowsNull);
                            break;
                        case 3:
                            data = addTagsList(windowsNull);
                            break;
                    }
                }
                break;
            // Type 9 reads the windows3 tables. For typeFlag 1 and 3 widths it follows type 4's
            // header rule, but for typeFlag 2 headers 2 and 3 each get their own table.
            case 9://U型窗
                if (position == 1) {//宽

                    switch (typeFlag) {
                        case 1:
                            switch (header) {
                                case 0:
                                    data = addTagsList(windows3Type1W1);

                                    break;
                                case 1:
                                    data = addTagsList(windows3Type1W2);

                                    break;
                                case 2:
                                    data = addTagsList(windows3Type1W1);

                                    break;
                                case 3:
                                    data = addTagsList(windows3Type1W3);

                                    break;
                            }
                            break;
                        case 2:
                            // In this group header 2 yields windows3Type2W3 with one entry, and
                            // header 3 yields windows3Type2W4, which puts 满盒尺寸 before that entry.
                            switch (header) {
                                case 0:
                                    data = addTagsList(windows3Type2W1);

                                    break;
                                case 1:
                                    data = addTagsList(windows3Type2W2);

                                    break;
                                case 2:
                                    data = addTagsList(windows3Type2W3);

                                    break;
                                case 3:
                                    data = addTagsList(windows3Type2W4);

                                    break;
                            }
                            break;
                        case 3:
                            switch (header) {
                                case 0:
                                    data = addTagsList(windows3Type3W1);

                                    break;
                                case 1:
                                    data = addTagsList(windows3Type3W2);

                                    break;
                                case 2:
                                    data = addTagsList(windows3Type3W1);

                                    break;
                                case 3:
                                    data = addTagsList(windows3Type3W3);

                                    break;
                            }
                            break;
                    }
                } else {//高

                    switch (typeFlag) {
                        case 1:
                            switch (header) {
                                case 0:
                                    data = addTagsList(windows3Type1H1);

                                    break;
                                case 1:
                                    data = addTagsList(windows3Type1H2);

                                    break;
                                case 2:
                                    data = addTagsList(windows3Type1H3);

                                    break;
                                case 3:
                                    data = addTagsList(windows3Type1H4);

                                    break;
                            }
                            break;
                        case 2:
                            switch (header) {
                                case 0:
                                    data = addTagsList(windows3Type2H1);

                                    break;
                                case 1:
                                    data = addTagsList(windows3Type2H2);

                                    break;
                                case 2:
                                    data = addTagsList(windows3Type2H3);

                                    break;
                                case 3:
                                    data = addTagsList(windows3Type2H4);

                                    break;
                            }
                            break;
                        case 3:
                            switch (header) {
                                case 0:
                                    data = addTagsList(windows3Type3H1);

                                    break;
                                case 1:
                                    data = addTagsList(windows3Type3H2);

                                    break;
                                case 2:
                                    data = addTagsList(windows3Type3H3);
                                    break;
                                case 3:
                                    data = addTagsList(windows3Type3H4);

                                    break;
                            }
                            break;
                    }
                }
                break;
            // Type 8 has the same case structure as type 9 but reads the windows4 tables.
            case 8://L型窗
                if (position == 1) {//宽

                    switch (typeFlag) {
                        case 1:
                            switch (header) {
                                case 0:
                                    data = addTagsList(windows4Type1W1);

                                    break;
                                case 1:
                                    data = addTagsList(windows4Type1W2);

                                    break;
                                case 2:
                                    data = addTagsList(windows4Type1W1);

                                    break;
                                case 3:
                                    data = addTagsList(windows4Type1W3);

                                    break;
                            }
                            break;
                        case 2:
                            // As in type 9, headers 2 and 3 get separate tables here.
                            // windows4Type2W4 lists the box entry second, so its order is the
                            // reverse of the type-9 counterpart.
                            switch (header) {
                                case 0:
                                    data = addTagsList(windows4Type2W1);

                                    break;
                                case 1:
                                    data = addTagsList(windows4Type2W2);

                                    break;
                                case 2:
                                    data = addTagsList(windows4Type2W3);

                                    break;
                                case 3:
                                    data = addTagsList(windows4Type2W4);

                                    break;
                            }
                            break;
                        case 3:
                            switch (header) {
                                case 0:
                                    data = addTagsList(windows4Type3W1);

                                    break;
                                case 1:
                                    data = addTagsList(windows4Type3W2);

                                    break;
                                case 2:
                                    data = addTagsList(windows4Type3W1);

                                    break;
                                case 3:
                                    data = addTagsList(windows4Type3W3);

                                    break;
                            }
                            break;
                    }
                } else {//高

                    switch (typeFlag) {
                        case 1:
                            switch (header) {
                                case 0:
                                    data = addTagsList(windows4Type1H1);

                                    break;
                                case 1:
                                    data = addTagsList(windows4Type1H2);

                                    break;
                                case 2:
                                    data = addTagsList(windows4Type1H3);

                                    break;
                                case 3:
                                    data = addTagsList(windows4Type1H4);

                                    break;
                            }
                            break;
                        case 2:
                            switch (header) {
                                case 0:
                                    data = addTagsList(windows4Type2H1);

                                    break;
                                case 1:
                                    data = addTagsList(windows4Type2H2);

                                    break;
                                case 2:
                                    data = addTagsList(windows4Type2H3);

                                    break;
                                case 3:
                                    data = addTagsList(windows4Type2H4);

                                    break;
                            }
                            break;
                        case 3:
                            switch (header) {
                                case 0:
                                    data = addTagsList(windows4Type3H1);

                                    break;
                                case 1:
                                    data = addTagsList(windows4Type3H2);

                                    break;
                                case 2:
                                    data = addTagsList(windows4Type3H3);
                                    break;
                                case 3:
                                    data = addTagsList(windows4Type3H4);

                                    break;
                            }
                            break;
                    }
                }
                break;
            // Type 12 ignores header completely: only typeFlag and position decide the table, so w
            // and h have no effect on the result for this type.
            case 12://罗马杆
                if (position == 1) {//宽
                    switch (typeFlag) {
                        case 1:
                            // Example: position 1 with a track type1 returns one bean, 轨道实际尺寸;
                            // with the rod text it returns windows5Type2W1, which has two beans.
                            data = addTagsList(windows5Type1W1);
                            break;
                        case 2:
                            data = addTagsList(windows5Type2W1);
                            break;
                        case 3:
                            data = addTagsList(windowsNull);
                            break;
                    }

                } else {//高
                    // For heights typeFlag 1 gives two beans and typeFlag 2 gives three; typeFlag
                    // 3 still returns an empty list.
                    switch (typeFlag) {
                        case 1:
                            data = addTagsList(windows5Type1H1);
                            break;
                        case 2:
                            data = addTagsList(windows5Type2H1);
                            break;
                        case 3:
                            data = addTagsList(windowsNull);
                            break;
                    }

                }
                break;
        }

        // Holds a freshly built list for every recognised type, or null for any other type code,
        // so callers should check for null before iterating.
        return data;
    }

    /**
     * Shared empty table for combinations that offer no labels; it produces an empty list rather
     * than null.
     */
    private final static String[] windowsNull = {//门窗标签空
    };


    /**
     * Selected for type 4 widths with typeFlag 1 when header is 0 or 2. windowsOutType1W1 and
     * windowsPlaceType1W1 hold the same three strings, so a label change may need repeating there.
     */
    private final static String[] windowsSimpleW1 = {//简单门窗标签  直轨和弯轨  无头
            "满墙尺寸",
            "轨道实际尺寸",
            "框内尺寸"
    };
    /**
     * Used only when header is 1 (w = 1, h = 0) for type 4 track widths.
     */
    private final static String[] windowsSimpleW2 = {//简单门窗标签  直轨和弯轨  有头
            "满盒尺寸",
    };
    /**
     * Header-3 table: the header-1 entry followed by the three header-0 entries, four beans in
     * all.
     */
    private final static String[] windowsSimpleW3 = {//简单门窗标签  直轨和弯轨  有头和墙
            "满盒尺寸",
            "满墙尺寸",
            "轨道实际尺寸",
            "框内尺寸"
    };

    /**
     * Header-0 height table for type 4 with typeFlag 1; at seven entries it is the longest table
     * in the class.
     */
    private final static String[] windowsSimpleH1 = {//简单门窗标签  直轨和弯轨  无头
            "顶到地面",
            "顶到台面",
            "顶到客户指定位置",
            "框内顶到地面",
            "框内顶到台面",
            "梁下沿到台面",
            "梁下沿到地面"
    };
    private final static String[] windowsSimpleH2 = {//简单门窗标签  直轨和弯轨  有头
            "盒顶到地面",
            "盒顶到台面",
            "盒顶到客户指定位置",
    };
    /**
     * Reached when w = 0 and h = 1 give header 2.
     */
    private final static String[] windowsSimpleH3 = {//简单门窗标签  直轨和弯轨  无头，梁下沿 ，顶到几个地
            "石膏线下沿到地面",
            "石膏线下沿到台面",
            "石膏线下沿到客户指定位置",
    };

    /**
     * windowsSimpleH2 followed by windowsSimpleH3, giving six beans for header 3.
     */
    private final static String[] windowsSimpleH4 = {//简单门窗标签  直轨和弯轨  有头  梁下沿 ，顶到几个地
            "盒顶到地面",
            "盒顶到台面",
            "盒顶到客户指定位置",
            "石膏线下沿到地面",
            "石膏线下沿到台面",
            "石膏线下沿到客户指定位置"
    };

    /**
     * Used for type 4 widths when type1 contains the rod text and header is 0 or 2.
     * windowsOutType2W1 and windowsPlaceType2W1 hold the same five strings.
     */
    private final static String[] windowsType2W1 = {//含头窗标签  罗马杆  无头
            "满墙尺寸",
            "含头尺寸(满墙)",
            "含头尺寸(非满墙)",
            "净杆尺寸(满墙)",
            "净杆尺寸(非满墙)",
    };
    private final static String[] windowsType2W2 = {//含头窗标签  罗马杆  有头
            "满盒尺寸",
    };
    private final static String[] windowsType2W3 = {//含头窗标签  罗马杆  有头和墙
            "满盒尺寸",
            "满墙尺寸",
            "含头尺寸(满墙)",
            "含头尺寸(非满墙)",
            "净杆尺寸(满墙)",
            "净杆尺寸(非满墙)",
    };

    private final static String[] windowsType2H1 = {//含头窗标签  罗马杆  无头
            "顶到地面",
            "顶到台面",
            "顶到客户指定位置",
    };
    private final static String[] windowsType2H2 = {//含头窗标签  罗马杆  有头
            "盒顶到台面",
            "盒顶到地面",
            "盒顶到客户指定位置",
    };
    private final static String[] windowsType2H3 = {//含头窗标签  罗马杆  无头，梁下沿 ，顶到几个地
            "石膏线下沿到地面",
            "石膏线下沿到台面",
            "石膏线下到客户指定位置",
    };

    /**
     * Header-3 table for type 4 rod heights: windowsType2H2 followed by windowsType2H3, six beans.
     */
    private final static String[] windowsType2H4 = {//含头窗标签  罗马杆  有头  梁下沿 ，顶到几个地
            "盒顶到台面",
            "盒顶到地面",
            "盒顶到客户指定位置",
            "石膏线下沿到地面",
            "石膏线下沿到台面",
            "石膏线下到客户指定位置"
    };

    /**
     * Used for type 4 widths in typeFlag group 3, where type1 names neither rod nor track, when
     * header is 0 or 2.
     */
    private final static String[] windowsType3W1 = {//净杆窗标签  无头
            "成品尺寸",
            "框内尺寸",
    };

    private final static String[] windowsType3W2 = {//净杆窗标签  有头
            "满盒尺寸",
    };

    private final static String[] windowsType3W3 = {//净杆窗标签  有头和墙
            "满盒尺寸",
            "成品尺寸",
            "框内尺寸"
    };

    private final static String[] windowsType3H1 = {//净杆窗标签  无头
            "成品尺寸",
            "框内顶到台面",
            "顶到客户指定位置",
    };
    private final static String[] windowsType3H2 = {//净杆窗标签  有头
            "盒顶到台面",
            "盒顶到地面",
            "盒顶到客户指定位置",
    };
    private final static String[] windowsType3H3 = {//净杆窗标签  无头，梁下沿 ，顶到几个地
            "石膏线下沿到台面",
            "石膏线下沿到地面",
            "石膏线下沿到客户指定位置",
    };

    /**
     * Six entries: windowsType3H2 followed by windowsType3H3.
     */
    private final static String[] windowsType3H4 = {//净杆窗标签  有头  梁下沿 ，顶到几个地
            "盒顶到台面",
            "盒顶到地面",
            "盒顶到客户指定位置",
            "石膏线下沿到台面",
            "石膏线下沿到地面",
            "石膏线下沿到客户指定位置"
    };

    /**
     * Type 5 track widths for header 0 only; header 2 does not reuse this table but gets the empty
     * windows2Type1W3.
     */
    private final static String[] windows2Type1W1 = {//飘窗标签  直轨和弯轨  无头
            "飘窗内正面尺寸",
            "飘窗内2边尺寸",
            "飘窗内3边尺寸",
    };

    private final static String[] windows2Type1W2 = {//飘窗标签  直轨和弯轨  有头
            "满盒尺寸",
            "轨道实际尺寸"
    };
    /**
     * Empty, so type 5 track widths with header 2 produce an empty list.
     */
    private final static String[] windows2Type1W3 = {};

    /**
     * Type 5 track heights for header 0: two beans.
     */
    private final static String[] windows2Type1H1 = {//飘窗标签  直轨和弯轨  无头
            "飘窗内顶到地面",
            "飘窗内顶到台面",
    };
    private final static String[] windows2Type1H2 = {//飘窗标签  直轨和弯轨  有头
            "盒顶到台面",
            "盒顶到地面",
    };
    /**
     * Empty, so type 5 track heights with header 2 return no labels.
     */
    private final static String[] windows2Type1H3 = {};


    private final static String[] windows2Type2W1 = {};
    private final static String[] windows2Type2H1 = {};

    private final static String[] windows2Type3W1 = {};
    private final static String[] windows2Type3H1 = {};

    /**
     * The type 6 tables for typeFlag 1 follow type 4's four-table pattern, and widths reuse this
     * table for header 2.
     */
    private final static String[] windowsOutType1W1 = {//罗马杆标签  直轨和弯轨  无头
            "满墙尺寸",
            "轨道实际尺寸",
            "框内尺寸"
    };
    private final static String[] windowsOutType1W2 = {//罗马杆标签  直轨和弯轨  有头
            "满盒尺寸",
    };
    private final static String[] windowsOutType1W3 = {//罗马杆标签  直轨和弯轨  有头和墙
            "满盒尺寸",
            "满墙尺寸",
            "轨道实际尺寸",
            "框内尺寸"
    };

    private final static String[] windowsOutType1H1 = {//罗马杆标签  直轨和弯轨  无头
            "顶到台面",
            "顶到地面",
            "顶到客户自定位置",
    };
    private final static String[] windowsOutType1H2 = {//罗马杆标签  直轨和弯轨  有头
            "盒顶到台面",
            "盒顶到地面",
            "盒顶到客户指定位置",
    };
    private final static String[] windowsOutType1H3 = {//罗马杆标签  直轨和弯轨  无头，梁下沿 ，顶到几个地
            "石膏线下沿到台面",
            "石膏线下沿到地面",
            "石膏线下沿到客户指定位置",
    };
    private final static String[] windowsOutType1H4 = {//罗马杆标签  直轨和弯轨  有头  梁下沿 ，顶到几个地
            "盒顶到台面",
            "盒顶到地面",
            "盒顶到客户指定位置",
            "石膏线下沿到台面",
            "石膏线下沿到地面",
            "石膏线下沿到客户指定位置"
    };

    /**
     * Type 6 widths with the rod text; same strings as windowsType2W1.
     */
    private final static String[] windowsOutType2W1 = {//含头窗标签  罗马杆  无头
            "满墙尺寸",
            "含头尺寸(满墙)",
            "含头尺寸(非满墙)",
            "净杆尺寸(满墙)",
            "净杆尺寸(非满墙)",
    };
    private final static String[] windowsOutType2W2 = {//含头窗标签  罗马杆  有头
            "满盒尺寸",
    };
    private final static String[] windowsOutType2W3 = {//含头窗标签  罗马杆  有头和墙
            "满盒尺寸",
            "满墙尺寸",
            "含头尺寸(满墙)",
            "含头尺寸(非满墙)",
            "净杆尺寸(满墙)",
            "净杆尺寸(非满墙)",
    };

    /**
     * Type 6 rod heights are shorter than their type 4 equivalents: two beans for header 0.
     */
    private final static String[] windowsOutType2H1 = {//含头窗标签  罗马杆  无头
            "顶到地面",
            "梁下沿到地面",
    };
    private final static String[] windowsOutType2H2 = {//含头窗标签  罗马杆  有头
            "盒顶到台面",
            "盒顶到地面",
    };
    private final static String[] windowsOutType2H3 = {//含头窗标签  罗马杆  无头，梁下沿 ，顶到几个地
            "石膏线下沿到地面",
    };
    /**
     * Three beans for header 3: windowsOutType2H2 followed by windowsOutType2H3.
     */
    private final static String[] windowsOutType2H4 = {//含头窗标签  罗马杆  有头  梁下沿 ，顶到几个地
            "盒顶到台面",
            "盒顶到地面",
            "石膏线下沿到地面",
    };

    /**
     * Type 7 track widths for header 0 or 2.
     */
    private final static String[] windowsPlaceType1W1 = {//净杆窗标签  直轨和弯轨  无头
            "满墙尺寸",
            "轨道实际尺寸",
            "框内尺寸"
    };
    private final static String[] windowsPlaceType1W2 = {//净杆窗标签  直轨和弯轨  有头
            "满盒尺寸",
    };
    private final static String[] windowsPlaceType1W3 = {//净杆窗标签  直轨和弯轨  有头和墙
            "满盒尺寸",
            "满墙尺寸",
            "轨道实际尺寸",
            "框内尺寸"
    };

    /**
     * Type 7 track heights: header 0 gives two beans, header 1 one, header 2 one and header 3 two.
     */
    private final static String[] windowsPlaceType1H1 = {//净杆窗标签  直轨和弯轨  无头
            "顶到地面",
            "梁下沿到地面",
    };
    private final static String[] windowsPlaceType1H2 = {//净杆窗标签  直轨和弯轨  有头
            "盒顶到地面",
    };
    private final static String[] windowsPlaceType1H3 = {//净杆窗标签  直轨和弯轨  无头，梁下沿 ，顶到几个地
            "石膏线下沿到地面",
    };

    private final static String[] windowsPlaceType1H4 = {//净杆窗标签  直轨和弯轨  有头  梁下沿 ，顶到几个地
            "盒顶到地面",
            "石膏线下沿到地面",
    };

    /**
     * Type 7 rod widths for header 0 or 2; contents equal windowsType2W1.
     */
    private final static String[] windowsPlaceType2W1 = {
            "满墙尺寸",
            "含头尺寸(满墙)",
            "含头尺寸(非满墙)",
            "净杆尺寸(满墙)",
            "净杆尺寸(非满墙)",
    };
    /**
     * Header 1 for type 7 rod widths.
     */
    private final static String[] windowsPlaceType2W2 = {
            "满盒尺寸",
    };
    /**
     * Header 3: the box entry followed by the five header-0 entries, six beans.
     */
    private final static String[] windowsPlaceType2W3 = {
            "满盒尺寸",
            "满墙尺寸",
            "含头尺寸(满墙)",
            "含头尺寸(非满墙)",
            "净杆尺寸(满墙)",
            "净杆尺寸(非满墙)",
    };

    /**
     * Type 7 rod heights for header 0: three beans.
     */
    private final static String[] windowsPlaceType2H1 = {
            "顶到地面",
            "吊顶到地面",
            "梁下沿到地面",
    };
    /**
     * Header 1: a single bean.
     */
    private final static String[] windowsPlaceType2H2 = {
            "盒顶到地面",

    };
    /**
     * Header 2: a single bean.
     */
    private final static String[] windowsPlaceType2H3 = {
            "石膏线下沿到地面",
    };
    /**
     * Header 3: the header-1 and header-2 entries together.
     */
    private final static String[] windowsPlaceType2H4 = {
            "盒顶到地面",
            "石膏线下沿到地面",
    };

    /**
     * Type 7 widths for typeFlag 3 with header 0 or 2.
     */
    private final static String[] windowsPlaceType3W1 = {//净杆窗标签  无头
            "成品尺寸",
            "框内尺寸"
    };
    private final static String[] windowsPlaceType3W2 = {//净杆窗标签  有头
            "满盒尺寸",
    };
    private final static String[] windowsPlaceType3W3 = {//净杆窗标签  有头和墙
            "满盒尺寸",
            "成品尺寸",
            "框内尺寸"
    };

    /**
     * Type 7 heights for typeFlag 3: two beans for header 0, one each for headers 1 and 2, and two
     * for header 3.
     */
    private final static String[] windowsPlaceType3H1 = {//净杆窗标签  无头
            "成品尺寸",
            "框内顶到地面",
    };
    private final static String[] windowsPlaceType3H2 = {//净杆窗标签  有头
            "盒顶到地面",
    };
    private final static String[] windowsPlaceType3H3 = {//净杆窗标签  无头，梁下沿 ，顶到几个地
            "石膏线下沿到地面",
    };

    private final static String[] windowsPlaceType3H4 = {//净杆窗标签  有头  梁下沿 ，顶到几个地
            "盒顶到地面",
            "石膏线下沿到地面",
    };

    /**
     * Type 9 track widths for header 0 or 2.
     */
    private final static String[] windows3Type1W1 = {
            "U型窗3边尺寸",
            "轨道实际尺寸"
    };

    /**
     * Header 1 for type 9 track widths.
     */
    private final static String[] windows3Type1W2 = {
            "满盒尺寸"
    };

    /**
     * Header 3: the box entry plus only the second header-0 entry; the first header-0 entry is not
     * repeated.
     */
    private final static String[] windows3Type1W3 = {
            "满盒尺寸",
            "轨道实际尺寸"
    };

    /**
     * Type 9 track heights, with one table per header value 0 to 3 through windows3Type1H4.
     */
    private final static String[] windows3Type1H1 = {
            "顶到台面",
            "顶到地面",
            "顶到客户指定位置",
    };
    private final static String[] windows3Type1H2 = {
            "盒顶到台面",
            "盒顶到地面",
    };
    private final static String[] windows3Type1H3 = {
            "石膏线到台面",
            "石膏线到地面",
            "石膏线到客户指定位置",
    };
    /**
     * Header 3: windows3Type1H2 followed by windows3Type1H3, five beans.
     */
    private final static String[] windows3Type1H4 = {
            "盒顶到台面",
            "盒顶到地面",
            "石膏线到台面",
            "石膏线到地面",
            "石膏线到客户指定位置",
    };

    /**
     * Type 9 rod widths for header 0 only; header 2 uses windows3Type2W3 instead.
     */
    private final static String[] windows3Type2W1 = {
            "U型窗3边尺寸",
            "框内U型3边尺寸"
    };

    private final static String[] windows3Type2W2 = {
            "满盒尺寸"
    };

    /**
     * Header-2 table: just the first entry of windows3Type2W1.
     */
    private final static String[] windows3Type2W3 = {
            "U型窗3边尺寸"
    };

    /**
     * Header 3: the box entry, then the three-side entry.
     */
    private final static String[] windows3Type2W4 = {
            "满盒尺寸",
            "U型窗3边尺寸"
    };

    /**
     * Type 9 rod heights for header 0: five beans.
     */
    private final static String[] windows3Type2H1 = {
            "顶到地面",
            "顶到台面",
            "顶到客户指定位置",
            "框内顶到台面",
            "框内顶到地",
    };
    private final static String[] windows3Type2H2 = {
            "盒顶到台面",
            "盒顶到地面",
            "盒顶到客户指定位置",
    };
    private final static String[] windows3Type2H3 = {
            "石膏线下沿到台面",
            "石膏线下沿到地面",
            "石膏线下沿到客户指定位置",
    };
    /**
     * Header 3: windows3Type2H2 followed by windows3Type2H3, six beans.
     */
    private final static String[] windows3Type2H4 = {
            "盒顶到台面",
            "盒顶到地面",
            "盒顶到客户指定位置",
            "石膏线下沿到台面",
            "石膏线下沿到地面",
            "石膏线下沿到客户指定位置",
    };

    /**
     * Type 9 widths for typeFlag 3 with header 0 or 2.
     */
    private final static String[] windows3Type3W1 = {
            "成品尺寸",
            "框内尺寸"
    };

    private final static String[] windows3Type3W2 = {
            "满盒尺寸"
    };

    private final static String[] windows3Type3W3 = {
            "满盒尺寸",
            "成品尺寸",
            "框内尺寸"
    };

    /**
     * Type 9 heights for typeFlag 3: two, one, one and two beans for headers 0 to 3.
     */
    private final static String[] windows3Type3H1 = {
            "成品尺寸",
            "框内顶到地面",
    };
    private final static String[] windows3Type3H2 = {
            "盒顶到地面",
    };
    private final static String[] windows3Type3H3 = {
            "石膏线下沿到地面",
    };
    private final static String[] windows3Type3H4 = {
            "盒顶到地面",
            "石膏线下沿到地面",
    };

    /**
     * Type 8 track widths for header 0 or 2.
     */
    private final static String[] windows4Type1W1 = {
            "L型窗2边尺寸",
            "轨道实际尺寸"
    };

    private final static String[] windows4Type1W2 = {
            "满盒尺寸"
    };

    /**
     * Header 3 keeps only the second header-0 entry after the box entry, as windows3Type1W3 does.
     */
    private final static String[] windows4Type1W3 = {
            "满盒尺寸",
            "轨道实际尺寸"
    };

    /**
     * Type 8 track heights for header 0; same strings as windows3Type1H1 but with the first two in
     * swapped order.
     */
    private final static String[] windows4Type1H1 = {
            "顶到地面",
            "顶到台面",
            "顶到客户指定位置",
    };
    private final static String[] windows4Type1H2 = {
            "盒顶到台面",
            "盒顶到地面",
    };
    private final static String[] windows4Type1H3 = {
            "石膏线到台面",
            "石膏线到地面",
            "石膏线到客户指定位置",
    };
    /**
     * Header 3: windows4Type1H2 followed by windows4Type1H3, five beans.
     */
    private final static String[] windows4Type1H4 = {
            "盒顶到台面",
            "盒顶到地面",
            "石膏线到台面",
            "石膏线到地面",
            "石膏线到客户指定位置",
    };

    /**
     * Type 8 rod widths for header 0 only.
     */
    private final static String[] windows4Type2W1 = {
            "L型窗2边尺寸",
            "框内L型2边尺寸"
    };

    private final static String[] windows4Type2W2 = {
            "满盒尺寸"
    };

    /**
     * Header 2: only the first entry of windows4Type2W1.
     */
    private final static String[] windows4Type2W3 = {
            "L型窗2边尺寸"
    };

    /**
     * Header 3: the side entry first and the box entry second, the reverse of windows3Type2W4.
     */
    private final static String[] windows4Type2W4 = {
            "L型窗2边尺寸",
            "满盒尺寸"
    };

    /**
     * Type 8 rod heights for header 0: five beans.
     */
    private final static String[] windows4Type2H1 = {
            "顶到台面",
            "顶到地面",
            "顶到客户指定位置",
            "框内顶到台面",
            "框内顶到地",
    };
    private final static String[] windows4Type2H2 = {
            "盒顶到台面",
            "盒顶到地面",
            "盒顶到客户指定位置",
    };
    private final static String[] windows4Type2H3 = {
            "石膏线下沿到台面",
            "石膏线下沿到地面",
            "石膏线下沿到客户指定位置",
    };
    /**
     * Header 3: windows4Type2H2 followed by windows4Type2H3, six beans.
     */
    private final static String[] windows4Type2H4 = {
            "盒顶到台面",
            "盒顶到地面",
            "盒顶到客户指定位置",
            "石膏线下沿到台面",
            "石膏线下沿到地面",
            "石膏线下沿到客户指定位置",
    };

    /**
     * Type 8 widths for typeFlag 3 with header 0 or 2.
     */
    private final static String[] windows4Type3W1 = {
            "成品尺寸",
            "框内尺寸"
    };

    private final static String[] windows4Type3W2 = {
            "满盒尺寸"
    };

    private final static String[] windows4Type3W3 = {
            "满盒尺寸",
            "成品尺寸",
            "框内尺寸"
    };

    /**
     * Type 8 heights for typeFlag 3: two, one, one and two beans for headers 0 to 3.
     */
    private final static String[] windows4Type3H1 = {
            "成品尺寸",
            "框内顶到地面",
    };
    private final static String[] windows4Type3H2 = {
            "盒顶到地面",
    };
    private final static String[] windows4Type3H3 = {
            "石膏线下沿到地面",
    };
    private final static String[] windows4Type3H4 = {
            "盒顶到地面",
            "石膏线下沿到地面",
    };

    /**
     * Type 12, typeFlag 1, width: one bean regardless of header.
     */
    private final static String[] windows5Type1W1 = {//罗马杆安装2标签  铝合金片
            "轨道实际尺寸",
    };

    /**
     * Type 12, typeFlag 1, height: two beans.
     */
    private final static String[] windows5Type1H1 = {//罗马杆安装2标签  铝合金片
            "挂环下沿到地",
            "挂钩成品尺寸",
    };

    /**
     * Type 12, typeFlag 2, width: two beans.
     */
    private final static String[] windows5Type2W1 = {//罗马杆安装3标签  碳杆
            "含头尺寸",
            "净杆尺寸",
    };
    /**
     * Type 12, typeFlag 2, height: three beans.
     */
    private final static String[] windows5Type2H1 = {//罗马杆安装3标签  碳杆
            "罗马杆上沿到地面",
            "打孔成品尺寸",
            "挂钩成品尺寸",
    };

    /**
     * Converts a label table into beans, one per string, in array order. A new ArrayList and new
     * beans are made on each call, so callers may change the result without touching the static
     * tables or lists from other calls. A null array would throw NullPointerException at
     * strings.length; every call in this class passes one of the non-null tables.
     */
    private static List<TagsModel.TagsBean> addTagsList(String[] strings) {
        // Starts empty, so a zero-length table yields an empty list and never null.
        List<TagsModel.TagsBean> data = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            // A fresh bean for each entry keeps separate results from sharing bean objects.
            TagsModel.TagsBean tagsBean = new TagsModel.TagsBean();
            tagsBean.setName(strings[i]);
            data.add(tagsBean);
        }
        return data;
    }

}
