package com.example.dmitry.roamlib.manager.handler.output;

import com.example.dmitry.roamlib.external.enums.Command;
import com.example.dmitry.roamlib.external.enums.ErrorCode;

/**
 * Интерфейс для обработки ошибок и уведомлений, вглавном: успешного проведния тразнакции(пополнения,снятия ...),
 * не все команды отправляемые считыдателью предоставляют результат в соответствии с цилом 'Success-Error'.
 *
 */

public interface StatusRoamTransactionHandler {
    /**
     * info carries the failure details, and command tells which reader command failed.
     */
    void error (ErrorCode errorCode,Object info,Command command);
    /**
     * Not every command reports through this pair.
     */
    void success (Object info);
}
