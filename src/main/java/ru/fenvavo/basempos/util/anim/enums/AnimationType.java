/*
 * Two animation states, CONNECTING and CONNECTED, with no other data.
 */
package ru.fenvavo.basempos.util.anim.enums;

public enum AnimationType {

    CONNECTING, CONNECTED
}
