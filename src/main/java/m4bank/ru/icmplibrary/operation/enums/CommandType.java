/*
 * Three plain constants naming kinds of command, with no fields or behaviour.
 */
package m4bank.ru.icmplibrary.operation.enums;

public enum CommandType {
    GET_INFO,
    TRANSACTION,
    GET_MERCHANT_ID_GROUP
}
