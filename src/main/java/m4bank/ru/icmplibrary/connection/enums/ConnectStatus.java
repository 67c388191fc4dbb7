package m4bank.ru.icmplibrary.connection.enums;

/**
 * Состояние связи с терминалом в рассылке PclService.
 */
public enum ConnectStatus {
    CONNECTED,
    DISCONNECTED
}
