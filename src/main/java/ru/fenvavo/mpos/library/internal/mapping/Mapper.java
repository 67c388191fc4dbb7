package ru.fenvavo.mpos.library.internal.mapping;

/**
 * Turns a service result into the result given to the client.
 */
public interface Mapper<I, O> {

    O transform(I in);
}
