/*
 * Wraps the list of a forum's post types. Each TypesBean also carries the publish page's selection
 * flag.
 */
package com.qianfanyun.base.entity.forum.newforum;

import com.wangjing.dbhelper.model.TypesBean;

import java.util.List;

/**
 * A forum's post types (categories); null types: the forum has none.
 */
public class ThemeTypeEntity {

    private List<TypesBean> types;

    public List<TypesBean> getTypes() {
        return types;
    }

    public void setTypes(List<TypesBean> types) {
        this.types = types;
    }
}
