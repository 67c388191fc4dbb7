/*
 * Checked error for a reply that could not be read; ClassUtils maps it to its own message.
 */
package ru.fenvavo.mpos.service.network.serialization;

public class DeserializationException extends Exception {

    public DeserializationException(String message) {
        super(message);
    }

    public DeserializationException(Throwable cause) {
        super(cause);
    }
}
