package ru.fenvavo.cardreaderlib;

/**
 * Two-way mapping between a reader SDK type and this library's type. The same contract as the
 * roamlib converter, so a library converter can be handed to roamlib's list and set converters.
 */
public interface Converter<From, To> extends com.example.dmitry.roamlib.external.common.Converter<From, To> {
}
