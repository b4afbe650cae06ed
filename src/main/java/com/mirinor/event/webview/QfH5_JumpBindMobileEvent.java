/*
 * Holds one boolean bind result; the no-argument constructor leaves it false until setBindSuccess
 * is called.
 */
package com.mirinor.event.webview;

public class QfH5_JumpBindMobileEvent {

    private boolean isBindSuccess;

    /**
     * Leaves isBindSuccess at its default of false.
     */
    public QfH5_JumpBindMobileEvent(){}

    public QfH5_JumpBindMobileEvent(boolean isBindSuccess) {
        this.isBindSuccess = isBindSuccess;
    }

    public boolean isBindSuccess() {
        return isBindSuccess;
    }

    public void setBindSuccess(boolean bindSuccess) {
        isBindSuccess = bindSuccess;
    }
}
