/*
 * Plain bean. select defaults to false, so no type reads as chosen until a caller sets one.
 * Keeping only one type chosen is up to the caller.
 */
package com.wangjing.dbhelper.model;

/**
 * A post type (category) of a forum, and whether it is the chosen one on the publish page.
 */
public class TypesBean {

    private int typeid;
    private String typename;
    private boolean select;

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
