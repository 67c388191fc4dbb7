/*
 * Three possible outcomes of a host answer: decline, complete, unknown.
 */
package ru.fenvavo.cardreaderlib.enums;

public enum HostAnswerResult {

    DECLINE,

    COMPLETE,

    UNKNOWN

}
