package ru.fenvavo.mpos.service.commons;

/**
 * One-way conversion from From to To.
 */
public interface Converter<From, To> {

    To convert(From in);
}
