package com.talrera.bean;

import java.util.List;
import java.util.Map;

/**
 * The adverts of the "my" page, each a map of its properties.
 */
public class MyCenterAdEntity {

    public List<Map<String, String>> mapList;
}
