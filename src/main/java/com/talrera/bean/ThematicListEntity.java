/*
 * One thematic page: an id, a title URL, and its rows as ThematicRowEntity entries.
 */
package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

public class ThematicListEntity implements Serializable {

    public int id;
    public String thematicTitleUrl;
    public List<ThematicRowEntity> thematicTypeRowVoList;
}
