/*
 * Turns a password into the form that is sent to the server in its place.
 */
package ru.fenvavo.mpos.service.authorization.util;

public interface PasswordEncoder {

    String encode(String password);
}
