package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

/**
 * Возвращаемое значение хостом
 */
public enum HostAnswerResultConv {

    /**
     * Unlike the other enums here, this one carries no code string, so there is no lookup by code.
     */
    DECLINE,//отказать
    COMPLETE,//завершить
    UNKNOWN;//неизвестно


}
