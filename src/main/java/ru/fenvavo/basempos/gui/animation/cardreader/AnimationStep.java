/*
 * Three named steps: start transaction, reverse transaction, ended stack.
 */
package ru.fenvavo.basempos.gui.animation.cardreader;

public enum AnimationStep {

    START_TRANSACTION,
    REVERSE_TRANSACTION,
    ENDED_STACK

}
