/* Stand-in for the PCL service library of the ICMP terminal (not served): the terminal's side of
 * doTransactionEx. It reads the REQUEST package (FC: DC operation, DE reference, 9F16 merchant),
 * runs the operation with the card presented (ru.fenvavo.stubs.PresentedCard) and the amount,
 * keeps its batch, prints its receipt through shouldPrintRawText, asks for a signature when a
 * swiped card was used, and answers with a RESPONSE package (FD). */
package com.alnolix.pclservice;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import ru.fenvavo.stubs.PresentedCard;

/**
 * Handles each request in one synchronized call of process, over state kept between calls:
 * approved payments, refunds and reversals are stored by their RRN and added to the batch, the
 * newest approved one is kept for reversal by operation 15, and the last printed response is kept
 * for replay by operation 10. A reversal (02 finds its original by the DE reference, 15 takes the
 * newest one) is declined with 4100 when the original is missing or already reversed. Otherwise it
 * copies the original's tags and amount and marks both the original and itself as reversed.
 * Operation 0F totals the batch, counting refunds as negative, then clears it and raises the batch
 * number, while 17 totals without clearing. Card operations decline with 4101 when the expiry is
 * before the current yyMM. For a service code not starting with 2 or 6, they decline with 4119
 * unless the signature supplier returns true after the capture request.
 */
class IcmpTerminal {

    private static final String TERMINAL_ID = "14000001";
    private static final String PRODUCT_NUMBER = "ICMP";
    private static final String DECLINED_EXPIRED = "4101";
    private static final String NO_ORIGINAL = "4100";

    static class Result {
        final TransactionOut.ErrorCode c3Error;
        final byte[] response;

        Result(TransactionOut.ErrorCode c3Error, byte[] response) {
            this.c3Error = c3Error;
            this.response = response;
        }
    }

    private static class Operation {
        final Map<String, String> tags;
        final long amount;
        final boolean refund;
        boolean reversed;

        Operation(Map<String, String> tags, long amount, boolean refund) {
            this.tags = tags;
            this.amount = amount;
            this.refund = refund;
        }
    }

    private final Map<String, Operation> operationsByRrn = new HashMap<>();
    private final List<Operation> batch = new ArrayList<>();
    private Operation lastOperation;
    private Map<String, String> lastResponse = new LinkedHashMap<>();
    private int operationCounter;
    private int batchNumber = 1;

    void fillTerminalInfo(String address, byte[] serialNumber, byte[] productNumber) {
        int serial = address != null ? address.hashCode() : 0;
        for (int i = 0; i < 4 && i < serialNumber.length; i++) {
            serialNumber[i] = (byte) (serial >>> (24 - 8 * i));
        }
        byte[] product = PRODUCT_NUMBER.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(product, 0, productNumber, 0, Math.min(product.length, productNumber.length));
    }

    synchronized Result process(TransactionIn transactionIn, byte[] inBuffer, int inLength, List<IPclServiceCallback> callbacks,
                                BooleanSupplier signatureSubmitted) {
        Map<String, String> request = parse(PresentedCard.toHex(java.util.Arrays.copyOf(inBuffer, inLength)));
        if (request.containsKey("FC")) {
            request = parse(request.get("FC"));
        }
        String operation = request.containsKey("DC") ? request.get("DC") : transactionIn.getOperation();
        long amount = transactionIn.getAmount() != null ? Long.parseLong(transactionIn.getAmount()) : 0;
        String reference = text(request.get("DE"));
        Map<String, String> response = new LinkedHashMap<>();
        String title;
        switch (operation) {
            case "0A":
            case "0B":
                title = operation.equals("0A") ? "ОПЛАТА" : "ВОЗВРАТ";
                cardOperation(response, amount, operation.equals("0B"), callbacks, signatureSubmitted);
                break;
            case "02":
            case "15": {
                title = "ОТМЕНА";
                Operation original = operation.equals("02") ? operationsByRrn.get(reference) : lastOperation;
                if (original == null || original.reversed) {
                    decline(response, NO_ORIGINAL, "NO ORIGINAL OPERATION", "12");
                } else {
                    original.reversed = true;
                    response.putAll(original.tags);
                    response.put("CE", ascii("0"));
                    amount = original.amount;
                    Operation reversal = new Operation(response, original.amount, !original.refund);
                    reversal.reversed = true; // a reversal is not reversed in its turn
                    approved(response, reversal);
                }
                break;
            }
            case "0F":
            case "17": {
                title = "СВЕРКА ИТОГОВ";
                long sum = 0;
                for (Operation item : batch) {
                    sum += item.refund ? -item.amount : item.amount;
                }
                response.put("CE", ascii("0"));
                response.put("DFFF70", ascii(String.format(Locale.US, "%04d", batchNumber)));
                putDateTime(response);
                response.put("9F1C", ascii(TERMINAL_ID));
                print(callbacks, title, "ОПЕРАЦИЙ: " + batch.size(), "ИТОГО: " + money(sum),
                        operation.equals("0F") ? "СМЕНА ЗАКРЫТА" : "СМЕНА НЕ ЗАКРЫТА");
                if (operation.equals("0F")) {
                    batch.clear();
                    batchNumber++;
                }
                return answer(response);
            }
            case "10":
                return answer(lastResponse);
            case "16":
                response.put("CE", ascii("0"));
                response.put("DF8124", ascii(TERMINAL_ID));
                return answer(response);
            case "14":
                title = "СЕРВИСНОЕ МЕНЮ";
                response.put("CE", ascii("0"));
                response.put("DD", ascii(newRrn()));
                response.put("DFFF70", ascii(String.format(Locale.US, "%04d", ++operationCounter)));
                putDateTime(response);
                break;
            default:
                return new Result(TransactionOut.ErrorCode.UNKNOWN_OPERATION, new byte[0]);
        }
        response.put("9F1C", ascii(TERMINAL_ID));
        response.put("9F02", String.format(Locale.US, "%012d", amount));
        boolean success = text(response.get("CE")).equals("0");
        print(callbacks, title, "ТЕРМИНАЛ: " + TERMINAL_ID, "СУММА: " + money(amount),
                "КАРТА: " + nullToEmpty(text(response.get("DF5A"))),
                "КОД АВТОРИЗАЦИИ: " + nullToEmpty(text(response.get("89"))),
                "RRN: " + nullToEmpty(text(response.get("DD"))),
                success ? "ОДОБРЕНО" : "ОТКАЗ " + nullToEmpty(text(response.get("DFFF02"))));
        lastResponse = response;
        return answer(response);
    }

    private void cardOperation(Map<String, String> response, long amount, boolean refund, List<IPclServiceCallback> callbacks,
                               BooleanSupplier signatureSubmitted) {
        String pan = PresentedCard.getPan();
        String expiry = PresentedCard.getExpiry();
        boolean chip = PresentedCard.getServiceCode().startsWith("2") || PresentedCard.getServiceCode().startsWith("6");
        response.put("DF5A", ascii(pan.substring(0, 6) + "******".substring(0, Math.max(0, pan.length() - 10)) + pan.substring(pan.length() - 4)));
        response.put("5F20", ascii(PresentedCard.getHolderName()));
        response.put("DFFF71", ascii(expiry.substring(0, 2) + "/" + expiry.substring(2, 4)));
        response.put("42", pan.substring(0, 6));
        response.put("50", ascii(paymentSystem(pan)));
        response.put("9F39", chip ? "05" : "02");
        response.put("9F34", chip ? "420300" : "1E0300");
        response.put("DFFF70", ascii(String.format(Locale.US, "%04d", ++operationCounter)));
        putDateTime(response);
        if (expiry.compareTo(new SimpleDateFormat("yyMM", Locale.US).format(new Date())) < 0) {
            decline(response, DECLINED_EXPIRED, "EXPIRED CARD", "54");
            return;
        }
        if (!chip) {
            for (IPclServiceCallback callback : callbacks) {
                callback.shouldDoSignatureCapture(0, 0, 384, 200, 60);
            }
            if (!signatureSubmitted.getAsBoolean()) {
                for (IPclServiceCallback callback : callbacks) {
                    callback.signatureTimeoutExceeded();
                }
                decline(response, "4119", "NO SIGNATURE", "05");
                return;
            }
        }
        response.put("CE", ascii("0"));
        response.put("89", ascii(String.format(Locale.US, "%06d", Math.abs((pan + operationCounter + System.nanoTime()).hashCode()) % 1000000)));
        approved(response, new Operation(response, amount, refund));
    }

    private void approved(Map<String, String> response, Operation operation) {
        String rrn = newRrn();
        response.put("DD", ascii(rrn));
        response.put("8A", ascii("00"));
        response.put("DFFF01", "01");
        operationsByRrn.put(rrn, operation);
        batch.add(operation);
        lastOperation = operation;
    }

    private void decline(Map<String, String> response, String code, String message, String hostCode) {
        response.put("CE", ascii(code));
        response.put("DFFF02", ascii(message));
        response.put("8A", ascii(hostCode));
    }

    private String newRrn() {
        return new SimpleDateFormat("yyDDDHH", Locale.US).format(new Date()) + String.format(Locale.US, "%05d", operationCounter + 1);
    }

    private void putDateTime(Map<String, String> response) {
        Date now = new Date();
        response.put("9A", new SimpleDateFormat("yyMMdd", Locale.US).format(now));
        response.put("9F21", new SimpleDateFormat("HHmmss", Locale.US).format(now));
    }

    private void print(List<IPclServiceCallback> callbacks, String... lines) {
        StringBuilder receipt = new StringBuilder();
        for (String line : lines) {
            receipt.append(line).append('\n');
        }
        byte[] text = receipt.toString().getBytes(StandardCharsets.UTF_8);
        for (IPclServiceCallback callback : callbacks) {
            callback.shouldStartReceipt((byte) 0);
            callback.shouldPrintRawText(text, (byte) 0, (byte) 0, (byte) 0, (byte) 1, (byte) 1, (byte) 0, (byte) 0);
            callback.shouldEndReceipt();
        }
    }

    private Result answer(Map<String, String> tags) {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> tag : tags.entrySet()) {
            body.append(PresentedCard.tlv(tag.getKey(), tag.getValue()));
        }
        return new Result(TransactionOut.ErrorCode.SUCCESS, PresentedCard.fromHex(PresentedCard.tlv("FD", body.toString())));
    }

    private static String paymentSystem(String pan) {
        if (pan.startsWith("4")) {
            return "Visa";
        } else if (pan.startsWith("220")) {
            return "Mir";
        } else if (pan.startsWith("5") || pan.startsWith("2")) {
            return "MasterCard";
        }
        return "Card";
    }

    private static String money(long amount) {
        return String.format(Locale.US, "%s%d.%02d RUB", amount < 0 ? "-" : "", Math.abs(amount) / 100, Math.abs(amount) % 100);
    }

    private static String ascii(String text) {
        return PresentedCard.toHex(text.getBytes(StandardCharsets.US_ASCII));
    }

    private static String text(String hex) {
        return hex == null ? null : new String(PresentedCard.fromHex(hex), StandardCharsets.US_ASCII);
    }

    private static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /** BER-TLV at one level: multi-byte tags, one- to three-byte lengths; values as hex. */
    private static Map<String, String> parse(String hex) {
        Map<String, String> tags = new LinkedHashMap<>();
        int position = 0;
        while (position + 4 <= hex.length()) {
            int tagStart = position;
            int first = Integer.parseInt(hex.substring(position, position + 2), 16);
            position += 2;
            if ((first & 0x1F) == 0x1F) {
                while (position + 2 <= hex.length() && (Integer.parseInt(hex.substring(position, position + 2), 16) & 0x80) != 0) {
                    position += 2;
                }
                position += 2;
            }
            String tag = hex.substring(tagStart, position).toUpperCase();
            int length = Integer.parseInt(hex.substring(position, position + 2), 16);
            position += 2;
            if (length > 0x80) {
                int count = length - 0x80;
                length = Integer.parseInt(hex.substring(position, position + 2 * count), 16);
                position += 2 * count;
            }
            if (position + 2 * length > hex.length()) {
                break;
            }
            tags.put(tag, hex.substring(position, position + 2 * length));
            position += 2 * length;
        }
        return tags;
    }
}
