/*
 * Names the two server targets a configuration can select.
 */
package ru.fenvavo.mpos.service.network;

public enum ServerChoose {
    API_5_0, BALALAIKA
}
