/*
 * Holds one row as a type name and a list of TopicEntity items. The ROW_TYPE_ constants give six
 * row-kind strings, which must be compared with equals, not ==.
 */
package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

public class ThematicRowEntity implements Serializable {
    public static final String ROW_TYPE_FIRST = "first"; //bgPic banner
    public static final String ROW_TYPE_SECOND = "second";  // 大图
    public static final String ROW_TYPE_THIRD = "third"; // 2个小图
    public static final String ROW_TYPE_FOURTH = "fourth"; // 3个小图
    public static final String ROW_TYPE_FIFTH = "fifth"; //4个小图
    public static final String ROW_TYPE_SIXTH = "sixth"; // 一个类型

    public String typeName;
    public List<TopicEntity> thematicTypeVoList;
}
