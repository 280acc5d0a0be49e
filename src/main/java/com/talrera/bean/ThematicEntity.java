/*
 * Holds a themed section's title, slogan, colour, subtitle and banner text, plus its MainDolls
 * list.
 */
package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

public class ThematicEntity implements Serializable {

    public String title;
    public String slogen;
    public String titleColor;
    public String subtitle;
    public String banner;
    public List<MainDolls> thematicDollList;
}
