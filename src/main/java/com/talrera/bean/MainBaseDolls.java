/*
 * Wraps one private list of MainDolls, which is null until setDolls is called.
 */
package com.talrera.bean;

import java.util.List;

public class MainBaseDolls {

    private List<MainDolls> dolls;

    public List<MainDolls> getDolls() {
        return dolls;
    }

    public void setDolls(List<MainDolls> dolls) {
        this.dolls = dolls;
    }
}
