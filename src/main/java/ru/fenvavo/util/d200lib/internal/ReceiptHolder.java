package ru.fenvavo.util.d200lib.internal;

/**
 * Текст чека, напечатанного терминалом через мастер-вызовы принтера во время операции
 */
public class ReceiptHolder {

    private final StringBuilder receipt = new StringBuilder();

    public synchronized void clear() {
        receipt.setLength(0);
    }

    public synchronized void append(String text) {
        receipt.append(text);
    }

    /**
     * Null while nothing has been printed.
     */
    public synchronized String getReceipt() {
        return receipt.length() == 0 ? null : receipt.toString();
    }
}
