/*
 * Immutable holder of what the activation screen shows for one destination kind: a hint sentence,
 * a short description hint and the DestinationType. Subclasses pass fixed values through the
 * single constructor, and the getters only read them back.
 */
package ru.fenvavo.basempos.activation.gui.util;

/**
 * Описание направления - адреса, куда будет отправлен код активации
 */
public abstract class ActivationTypeDescription {
    private final String hint;
    private final String descriptionHint;
    private final DestinationType destinationType;

    public ActivationTypeDescription(String hint, String descriptionHint, DestinationType destinationType) {
        this.hint = hint;
        this.descriptionHint = descriptionHint;
        this.destinationType = destinationType;
    }

    public String getHint() {
        return hint;
    }

    public String getDescriptionHint() {
        return descriptionHint;
    }

    public DestinationType getDestinationType() {
        return destinationType;
    }
}
