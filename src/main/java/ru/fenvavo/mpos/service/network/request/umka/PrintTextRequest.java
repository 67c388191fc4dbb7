package ru.fenvavo.mpos.service.network.request.umka;

/**
 * Body of printtext.json; the program sends no text yet.
 */
public class PrintTextRequest {
}
