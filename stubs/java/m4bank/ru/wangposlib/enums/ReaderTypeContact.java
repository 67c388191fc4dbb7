/* Stand-in for the WangPos terminal SDK (not served): card reader of the WangPos device. */
package m4bank.ru.wangposlib.enums;

public enum ReaderTypeContact {
    CONTACT,
    CONTACT_LESS
}
