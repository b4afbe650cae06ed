/*
 * Carries a single boolean flag, false by default until setAutoPlay changes it.
 */
package com.mirinor.event.pai;

public class AutoPlayVideoEvent {

    private boolean isAutoPlay;

    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
    }
}
