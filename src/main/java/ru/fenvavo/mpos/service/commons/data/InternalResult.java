package ru.fenvavo.mpos.service.commons.data;

/**
 * Any result that the service hands to a handler.
 */
public interface InternalResult {
}
