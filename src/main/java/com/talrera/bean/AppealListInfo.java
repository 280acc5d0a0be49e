/*
 * Holds one appeal option with its texts, a minimum word count and a selection flag.
 */
package com.talrera.bean;

public class AppealListInfo {

    public String problem_name;
    public String index;
    public String id;
    public String other_content;
    public int wordMinNumber;
    public boolean isSelceted;


    public void setSelected(boolean selected){
        this.isSelceted = selected;
    }

}
