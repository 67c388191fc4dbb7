/*
 * Checked error for a request that could not be formed; ClassUtils maps it to its own message.
 */
package ru.fenvavo.mpos.service.network.serialization;

public class SerializationException extends Exception {

    public SerializationException(String message) {
        super(message);
    }

    public SerializationException(Throwable cause) {
        super(cause);
    }
}
