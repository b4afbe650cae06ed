/*
 * Holds one boolean delete flag, false unless setDelete is called with true.
 */
package com.mirinor.event.pai;

public class PaiDetailDeleteCommentEvent {

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    private boolean isDelete;
}
