/*
 * Pairs a TopicEntity.DataEntity with a boolean selection flag. Both start as null and false and
 * are filled only through setters, since no constructor takes arguments.
 */
package com.mirinor.event.pai;

import com.mirinor.entity.pai.TopicEntity;

public class TopicSelectEvent {

    private TopicEntity.DataEntity dataEntity;
    private boolean isSelected;

    public TopicEntity.DataEntity getDataEntity() {
        return dataEntity;
    }

    public void setDataEntity(TopicEntity.DataEntity dataEntity) {
        this.dataEntity = dataEntity;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
