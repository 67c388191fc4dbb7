package ru.fenvavo.mpos.service.data.dynamic.objects.result;

/**
 * Группы характерностей кодов ответов от ВХ
 */
public enum ResultCodeGroup {
    /**
     * оплаты
     */
    PAYMENT,
    /**
     * общего успеха
     */
    SUCCESS,
    /**
     * получения логина
     */
    ACTIVATION,
    /**
     * неизвестные ответы
     */
    UNKNOWN,
    /**
     * типа "сервер не доступен"
     */
    SERVER,

}
