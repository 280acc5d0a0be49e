/*
 * Holds five lists of FloatingModel, one per page name. Each list is private behind a getter and
 * setter that pass the list reference through unchanged.
 */
package com.talrera.bean;

import java.util.List;

public class FloatInfo {

    /**
     * A page whose list was never set returns null from its getter, not an empty list.
     */
    private List<FloatingModel> dollpage;
    private List<FloatingModel> homepage;
    private List<FloatingModel> userpage;
    private List<FloatingModel> livepage;
    private List<FloatingModel> chargepage;

    /**
     * Getters return the stored list itself, so a caller's edits change this object's data.
     */
    public List<FloatingModel> getDollpage() {
        return dollpage;
    }

    public void setDollpage(List<FloatingModel> dollpage) {
        this.dollpage = dollpage;
    }

    public List<FloatingModel> getUserpage() {
        return userpage;
    }

    public void setUserpage(List<FloatingModel> userpage) {
        this.userpage = userpage;
    }

    public List<FloatingModel> getLivepage() {
        return livepage;
    }

    public void setLivepage(List<FloatingModel> livepage) {
        this.livepage = livepage;
    }

    public List<FloatingModel> getHomepage() {
        return homepage;
    }

    public void setHomepage(List<FloatingModel> homepage) {
        this.homepage = homepage;
    }

    public List<FloatingModel> getChargepage() {
        return chargepage;
    }

    public void setChargepage(List<FloatingModel> chargepage) {
        this.chargepage = chargepage;
    }
}
