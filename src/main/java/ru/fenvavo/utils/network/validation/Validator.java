/*
 * Generic yes/no check on a value; HttpsPresentUrlValidator implements it for urls.
 */
package ru.fenvavo.utils.network.validation;

public interface Validator<T> {

    boolean validate(T value);
}
