package ru.fenvavo.mpos.service.data;

/**
 * The last activated user: the name shown and the login (phone or e-mail) it was activated with.
 */
public class UserData {

    private final String title;
    private final String destination;

    public UserData(String title, String destination) {
        this.title = title;
        this.destination = destination;
    }

    public String getTitle() {
        return title;
    }

    public String getDestination() {
        return destination;
    }
}
