package ru.fenvavo.mpos.service.network.response.umka.blocks;

/**
 * State of the link to the fiscal data operator, kept as the cash box reports it.
 */
public class Transport {
}
