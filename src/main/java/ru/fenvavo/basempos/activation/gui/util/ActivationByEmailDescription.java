/*
 * Supplies the fixed hint, the "e-mail" label and the EMAIL type used when the activation code is
 * sent by e-mail.
 */
package ru.fenvavo.basempos.activation.gui.util;

public final class ActivationByEmailDescription extends ActivationTypeDescription{
    public ActivationByEmailDescription() {
        super("На указанный адрес будет отправлен код активации.",
                "e-mail",
                DestinationType.EMAIL);
    }
}
