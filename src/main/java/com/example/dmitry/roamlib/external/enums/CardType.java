/*
 * Lists the three read paths a card can take: contact chip, contactless chip and magnetic stripe.
 */
package com.example.dmitry.roamlib.external.enums;

public enum CardType {
    ContactEMV,
    ContactlessEMV,
    MagneticStripe

}
