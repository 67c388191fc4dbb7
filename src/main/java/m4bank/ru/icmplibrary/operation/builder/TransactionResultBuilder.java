/*
 * Turns the raw bytes of a terminal response into a TransactionResultData builder. build() cuts
 * the buffer to its reported length, unwraps the RESPONSE package, decodes each field through
 * text() or its own rule, fills the builder and runs the validator for the operation type on it.
 * The caller still calls build() itself. responseTags is also used by GetMerhantResultBuilder, so
 * a change to it affects both.
 */
package m4bank.ru.icmplibrary.operation.builder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import m4bank.ru.icmplibrary.dto.TransactionResultData;
import m4bank.ru.icmplibrary.operation.ParserMessageByte;
import m4bank.ru.icmplibrary.operation.emv.TlvDecoder;
import m4bank.ru.icmplibrary.operation.emv.tlv.HexUtil;
import m4bank.ru.icmplibrary.operation.enums.CardEntryType;
import m4bank.ru.icmplibrary.operation.enums.CardPaymentSystem;
import m4bank.ru.icmplibrary.operation.enums.transaction.IcmpOperationType;
import m4bank.ru.icmplibrary.operation.enums.transaction.IcmpTransactionTag;
import m4bank.ru.icmplibrary.operation.strategy.ValidationFactoryMethod;
import m4bank.ru.icmplibrary.service.PclServiceReceiptCallbacks;

/**
 * Builds the transaction result from the terminal's RESPONSE package. Text values come as the hex
 * of their ASCII bytes; the amount, date and time are BCD as in EMV, the entry mode is one byte and
 * the CVM result three. The transaction number counts as the operation's OTD, the reference as its
 * RRN; the validator for the operation type then checks them.
 */
public class TransactionResultBuilder {

    /**
     * The low six bits of the first CVM result byte hold the method; the two high bits are flags
     * and are masked off.
     */
    private static final int CVM_METHOD_MASK = 0x3F;
    private static final int CVM_OFFLINE_PLAINTEXT_PIN = 0x01;
    private static final int CVM_ONLINE_PIN = 0x02;
    private static final int CVM_OFFLINE_ENCIPHERED_PIN = 0x04;
    private static final int CVM_SIGNATURE = 0x1E;

    private final ParserMessageByte parserMessageByte = new ParserMessageByte();

    public TransactionResultData.Builder build(IcmpOperationType operationType, byte[] outBuffer, long[] outBufferSize,
                                               PclServiceReceiptCallbacks pclServiceReceiptCallbacks) {
        Map<String, String> tags = responseTags(outBuffer, outBufferSize);
        String resultCode = text(tags, IcmpTransactionTag.RESPONSE_STATUS_CODE);
        String rrn = text(tags, IcmpTransactionTag.REQUEST_REFERENCE);
        String transactionNumber = text(tags, IcmpTransactionTag.RESPONSE_TRANSACTION_NUMBER);
        String cvmResult = tags.get(IcmpTransactionTag.RESPONSE_CVM_RESULT.getCodeTag());
        // Only the first hex byte counts, e.g. 420300 gives 0x42, and 0x42 & 0x3F = 0x02, online
        // PIN. A missing or shorter value gives 0, which sets neither PIN nor signature; non-hex
        // text throws NumberFormatException.
        int cvmMethod = cvmResult != null && cvmResult.length() >= 2 ? Integer.parseInt(cvmResult.substring(0, 2), 16) & CVM_METHOD_MASK : 0;
        String paymentSystemName = text(tags, IcmpTransactionTag.RESPONSE_PAYMENT_SYSTEM_NAME);
        String bin = tags.get(IcmpTransactionTag.RESPONSE_CARD_BIN.getCodeTag());
        // The BIN is used only when the response gives no name; the first character of its raw tag
        // value picks the payment system.
        if (paymentSystemName == null && bin != null && !bin.isEmpty()) {
            paymentSystemName = CardPaymentSystem.getFromCode(bin.substring(0, 1)).getNamePaymentSystem();
        }
        // Kept as raw tag text and parsed as decimal, which reads BCD digits directly, e.g.
        // 000000001050 gives 1050; any other characters throw NumberFormatException.
        String amount = tags.get(IcmpTransactionTag.RESPONSE_AUTHORIZED_AMOUNT.getCodeTag());

        // A null pclServiceReceiptCallbacks is allowed; the signature flag then comes from the CVM
        // result alone.
        TransactionResultData.Builder builder = new TransactionResultData.Builder()
                .operationType(operationType)
                .resultCode(resultCode)
                .hostResultCode(text(tags, IcmpTransactionTag.RESPONSE_HOST_RESULT_CODE))
                .authorizationCode(text(tags, IcmpTransactionTag.RESPONSE_AUTHORIZED_CODE))
                .rrn(rrn)
                .transactionNumber(transactionNumber)
                .maskedCardNumber(text(tags, IcmpTransactionTag.RESPONSE_MASKED_PAN))
                .cardExpiryDate(text(tags, IcmpTransactionTag.RESPONSE_EXPIRE_DATE))
                .cardHolderName(text(tags, IcmpTransactionTag.RESPONSE_CARDHOLDER_NAME))
                .errorMessage(text(tags, IcmpTransactionTag.RESPONSE_STATUS_CODE_OPTIONAL))
                .operationDateTime(dateTime(tags))
                .terminalNumber(text(tags, IcmpTransactionTag.RESPONSE_TERMINAL_ID))
                .paymentSystemName(paymentSystemName)
                .amount(amount != null ? Long.parseLong(amount) : 0)
                .cardEntryType(CardEntryType.getFromCode(tags.get(IcmpTransactionTag.RESPONSE_CARD_TECHNOLOGY.getCodeTag())))
                .pinEntered(cvmMethod == CVM_OFFLINE_PLAINTEXT_PIN || cvmMethod == CVM_ONLINE_PIN || cvmMethod == CVM_OFFLINE_ENCIPHERED_PIN)
                .sign(cvmMethod == CVM_SIGNATURE || (pclServiceReceiptCallbacks != null && pclServiceReceiptCallbacks.isSign()));

        // Runs last, on the filled builder, with the same transaction number, reference and status
        // code that were set above.
        new ValidationFactoryMethod().getValidation(operationType).validate(operationType, builder, transactionNumber, rrn, resultCode);
        return builder;
    }

    /**
     * Tags inside the RESPONSE package; a response without that package is read as it is.
     */
    static Map<String, String> responseTags(byte[] outBuffer, long[] outBufferSize) {
        // Only the first outBufferSize[0] bytes hold the response. The min stops copyOf from
        // padding with zeros when the size is larger than the array, and outBufferSize needs at
        // least one element.
        String hex = HexUtil.toHexString(Arrays.copyOf(outBuffer, (int) Math.min(outBuffer.length, outBufferSize[0])));
        Map<String, String> tags = TlvDecoder.parseTags(hex);
        String response = tags.get(IcmpTransactionTag.RESPONSE.getCodeTag());
        // When present, the RESPONSE value is itself TLV and is parsed a second time; any tags
        // outside it are then ignored.
        return response != null ? TlvDecoder.parseTags(response) : tags;
    }

    private String text(Map<String, String> tags, IcmpTransactionTag tag) {
        // Null for a missing tag; otherwise ASCII text with surrounding spaces trimmed.
        return parserMessageByte.convertHexToText(tags.get(tag.getCodeTag()));
    }

    private Date dateTime(Map<String, String> tags) {
        String date = tags.get(IcmpTransactionTag.RESPONSE_TRANSACTION_DATE.getCodeTag());
        String time = tags.get(IcmpTransactionTag.RESPONSE_TRANSACTION_TIME.getCodeTag());
        if (date == null) {
            return null;
        }
        try {
            // Six digits of date and six of time make the yyMMddHHmmss text, and a missing time
            // counts as midnight. Parsing uses the default time zone, and a value that cannot be
            // parsed gives null rather than an error.
            return new SimpleDateFormat("yyMMddHHmmss", Locale.US).parse(date + (time != null ? time : "000000"));
        } catch (ParseException e) {
            return null;
        }
    }
}
