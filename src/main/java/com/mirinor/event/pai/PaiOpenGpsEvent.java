/*
 * Holds one boolean, visible to the package as a field and to everyone through the accessors.
 */
package com.mirinor.event.pai;

public class PaiOpenGpsEvent {


    public boolean isOpenGps() {
        return openGps;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    boolean openGps;
}
