package ru.fenvavo.mpos.service.network.response.umka.blocks;

/**
 * Validity period of the fiscal storage, kept as the cash box reports it.
 */
public class LifeTime {
}
