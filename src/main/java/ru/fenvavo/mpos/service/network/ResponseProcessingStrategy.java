/*
 * Decides for a parsed response whether it succeeded and whether to retry it.
 */
package ru.fenvavo.mpos.service.network;

public interface ResponseProcessingStrategy {

    boolean isSuccessful(Mappable response);

    boolean shouldBeRepeated(Mappable response);
}
