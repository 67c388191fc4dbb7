/*
 * Supplies the fixed hint, the "+ номер телефона" label and the PHONE type used when the
 * activation code is sent to a phone number.
 */
package ru.fenvavo.basempos.activation.gui.util;

public final class ActivationByPhoneDescription extends ActivationTypeDescription {
    public ActivationByPhoneDescription() {
        super("На указанный номер будет отправлен код активации.",
                "+ номер телефона",
                DestinationType.PHONE);
    }
}
