package com.talrera.bean;

/**
 * A section header when committing an order: a doll type, how many are held, how many make a
 * set and how many are selected.
 */
public class DollKind {

    private int dollType;
    private int count;
    private int suitCount;
    private int selectCount;

    public int getDollType() {
        return dollType;
    }

    public void setDollType(int dollType) {
        this.dollType = dollType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSuitCount() {
        return suitCount;
    }

    public void setSuitCount(int suitCount) {
        this.suitCount = suitCount;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }
}
