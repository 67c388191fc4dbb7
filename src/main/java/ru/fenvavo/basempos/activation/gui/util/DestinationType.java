package ru.fenvavo.basempos.activation.gui.util;

/**
 * Тип адреса, на который мы отправляем код активации
 */
public enum DestinationType {
    /**
     * EMAIL and PHONE have description subclasses here; TEXT has none.
     */
    TEXT, EMAIL, PHONE
}
