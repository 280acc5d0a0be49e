/*
 * Serializable pair of lists: ThematicListEntity items and MainDolls groups.
 */
package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

public class HomePageEntity implements Serializable {

    public List<ThematicListEntity> thematicList;

    public List<MainDolls> dollGroupList;

}
