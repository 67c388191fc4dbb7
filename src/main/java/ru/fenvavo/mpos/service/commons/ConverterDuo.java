/*
 * Two-way converter: forward maps From to To, and backward maps To back to From.
 */
package ru.fenvavo.mpos.service.commons;

public interface ConverterDuo<From extends Object, To extends Object> {

    From backward(To value);

    To forward(From value);
}
