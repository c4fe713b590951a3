/*
 * Holds the Authorization value that a request packet carries as header data.
 */
package com.wellebex.network.data;

public class Head {

    String Authorization;

    public String getAuthorization() {
        return Authorization;
    }

    public void setAuthorization(String authorization) {
        Authorization = authorization;
    }
}
