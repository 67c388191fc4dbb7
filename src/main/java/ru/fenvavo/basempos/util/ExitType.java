/*
 * Two exit modes: killing the process or finishing the activity.
 */
package ru.fenvavo.basempos.util;

public enum ExitType {
    KILL_PROCESS,
    FINISH_ACTIVITY
}
