package m4bank.ru.icmplibrary.operation.enums.transaction;

import m4bank.ru.icmplibrary.operation.emv.tlv.HexUtil;

/**
 * Codes are upper-case hex, one to three bytes, and match the upper-cased keys from TlvDecoder.
 * REQUEST_AMOUNT and RESPONSE_TERMINAL_IG_GROUP share "DF8124", so a code cannot be mapped back to
 * a single constant.
 */
public enum IcmpTransactionTag {
    //таг тразакции
    REQUEST("FC"),
    //таг ответа
    RESPONSE("FD"),
    // таг типа операции
    REQUEST_TYPE("DC"),
    // таг ссылка на операцию
    REQUEST_REFERENCE("DD"),
    // таг айдишника мерчанта
    REQUEST_MERCHANT_ID("9F16"),
    // таг суммы в муссоре
    REQUEST_AMOUNT("DF8124"),
    //таг транзакции, который требуется брать для запроса операции
    REFERENCE_TRANSACTION("DE"),
    //таг код ошибки
    RESPONSE_STATUS_CODE("CE"),
    // таг расширенный код ошибки
    RESPONSE_STATUS_CODE_OPTIONAL("DFFF02"),
    //таг статуса операции
    RESPONSE_CVM_RESULT("9F34"),
    // Таг даты транзакции
    RESPONSE_TRANSACTION_DATE("9A"),
    // Таг времени транзакции
    RESPONSE_TRANSACTION_TIME("9F21"),
    //Таг типа карты (Чип, Бесконтактно и т.д.)
    RESPONSE_CARD_TECHNOLOGY("9F39"),
    //Таг с бинами и алиасом карты
    RESPONSE_CARD_BIN("42"),
    //Таг с маскированный пан и ему здесь конец. (нужен для отображения пользователю для проверки пользователем)
    RESPONSE_MASKED_PAN("DF5A"),
    //Таг с авторизованной суммой
    RESPONSE_AUTHORIZED_AMOUNT("9F02"),
    //Таг о статусе онлайн операции (нужен хоста или как?)
    RESPONSE_ONLINE("DFFF01"),
    //Таг с ID терминала -- НУЖНО ВЫРОВНИТЬ !!!
    RESPONSE_TERMINAL_ID("9F1C"),
    // Таг с владельцем карты
    RESPONSE_CARDHOLDER_NAME("5F20"),
    //Таг с датой истечения карты (YY/MM)
    RESPONSE_EXPIRE_DATE("DFFF71"),
    // Таг с хостовым кодом завершения
    RESPONSE_HOST_RESULT_CODE("8A"),
    // Таг с номером транзакции
    RESPONSE_TRANSACTION_NUMBER("DFFF70"),
    // Таг с кодом авторизации
    RESPONSE_AUTHORIZED_CODE("89"),
    // Таг с именем платежной системы
    RESPONSE_PAYMENT_SYSTEM_NAME("50"),
    // вот таг для получения группы Мерчанта ///данные упрятаны в REQUEST_AMOUNT
    RESPONSE_TERMINAL_IG_GROUP("DF8124");

    //код тега
    private String code;

    IcmpTransactionTag(String code) {
        this.code = code;
    }

    public String getCodeTag() {
        return code;
    }

    /**
     * The code string has two hex digits per byte. For example, "9F16" is two bytes and "DF8124"
     * is three.
     */
    public byte[] getByteTag() {
        return HexUtil.parseHex(code);
    }
}
