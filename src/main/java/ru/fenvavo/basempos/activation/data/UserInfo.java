package ru.fenvavo.basempos.activation.data;

import java.io.Serializable;

/**
 * The last activated user, passed between the activation and sign-in screens.
 */
public class UserInfo implements Serializable {

    private final String userName;
    private final String destination;

    public UserInfo(String userName, String destination) {
        this.userName = userName;
        this.destination = destination;
    }

    public String getUserName() {
        return userName;
    }

    public String getDestination() {
        return destination;
    }
}
