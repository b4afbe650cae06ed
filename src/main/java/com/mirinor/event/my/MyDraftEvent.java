/*
 * Holds one nullable Long id, reachable both as a public field and through the accessors.
 */
package com.mirinor.event.my;

public class MyDraftEvent {


    public Long getDatabaseid() {
        return databaseid;
    }

    public void setDatabaseid(Long databaseid) {
        this.databaseid = databaseid;
    }

    public Long databaseid;
}
