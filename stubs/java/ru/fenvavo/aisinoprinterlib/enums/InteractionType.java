/* Stand-in for the built-in printer library of the A90 terminal (vendor library, not served). */
package ru.fenvavo.aisinoprinterlib.enums;

public enum InteractionType {
    Contact,
    Contactless,
    MagneticStripe
}
