package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * Stage of an operation started by another application: still running or finished.
 */
public enum ProcessStep {
    PROCESS,
    COMPLETE
}
