/* Stand-in for the WangPos terminal SDK (not served): card reader of the WangPos device. */
package m4bank.ru.wangposlib.enums;

/**
 * Operation with its EMV transaction type (tag 9C).
 */
public enum TransactionType {
    UNKNOWN("00"),
    PAYMENT("00"),
    REFUND("20"),
    CANCEL("20");

    private final String emvCode;

    TransactionType(String emvCode) {
        this.emvCode = emvCode;
    }

    public String getEmvCode() {
        return emvCode;
    }
}
