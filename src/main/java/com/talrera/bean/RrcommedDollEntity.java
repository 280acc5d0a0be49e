/*
 * Wraps a list of MainDolls that only its getter exposes; nothing here sets it.
 */
package com.talrera.bean;

import java.util.List;

/**
 * Recommended dolls.
 */
public class RrcommedDollEntity {

    private List<MainDolls> dolls;

    public List<MainDolls> getDolls() {
        return dolls;
    }
}
