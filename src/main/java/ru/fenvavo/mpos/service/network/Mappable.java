package ru.fenvavo.mpos.service.network;

/**
 * Marker of the objects that the network layer serializes into a request body or parses from a
 * response body.
 */
public interface Mappable {
}
