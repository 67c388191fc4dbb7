/*
 * Decodes a transaction response into a TransactionResultData and reports it through the callback
 * receiver. Every field sits at a fixed offset counted from the first byte of the whole message,
 * the command-type byte the message handler dispatched on. Text fields pass through
 * ArrayUtils.fromCp866ToWin1251 and are decoded as windows-1251, and numbers go through
 * ByteUtils.bytesToIntReversed. The receipt comes from the shared ReceiptHolder. Flag parsing
 * falls back to defaults on error, and a date that cannot be parsed is left null.
 */
package ru.fenvavo.util.d200lib.internal.impl.command;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;

import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ru.fenvavo.util.d200lib.dto.TransactionResultData;
import ru.fenvavo.util.d200lib.enums.CardEntryType;
import ru.fenvavo.util.d200lib.internal.InternalD200CallbackReceiver;
import ru.fenvavo.util.d200lib.internal.ReceiptHolder;
import ru.fenvavo.util.d200lib.util.ArrayUtils;
import ru.fenvavo.util.d200lib.util.ByteUtils;
import ru.fenvavo.util.d200lib.util.StringUtils;

public class TransactionResponseHandlingStrategy implements CommandResponseHandlingStrategy {

    private static final String WIN1251 = "windows-1251";
    private static final String D200_DATE_TIME_PATTERN = "yyyyMMddHHmmss";

    /**
     * Offsets and lengths are in bytes. Each field is read as the half-open range from INDEX to
     * INDEX + LENGTH, so the authorization code spans bytes 9 to 15.
     */
    private static final int TRANSACTION_RESULT_INDEX = 7;
    private static final int TRANSACTION_RESULT_LENGTH = 2;
    private static final int AUTHORIZATION_CODE_INDEX = 9;
    private static final int AUTHORIZATION_CODE_LENGTH = 7;
    private static final int RRN_INDEX = 16;
    private static final int RRN_LENGTH = 13;
    private static final int TRANSACTION_NUMBER_INDEX = 29;
    private static final int TRANSACTION_NUMBER_LENGTH = 5;
    private static final int CARD_NUMBER_INDEX = 34;
    private static final int CARD_NUMBER_LENGTH = 20;
    private static final int CARD_EXPIRY_DATE_INDEX = 54;
    private static final int CARD_EXPIRY_DATE_LENGTH = 6;
    private static final int ERROR_MESSAGE_INDEX = 60;
    private static final int ERROR_MESSAGE_LENGTH = 32;
    private static final int TRANSACTION_DATE_INDEX = 92;
    private static final int TRANSACTION_DATE_LENGTH = 4;
    private static final int TRANSACTION_TIME_INDEX = 96;
    private static final int TRANSACTION_TIME_LENGTH = 4;
    private static final int TERMINAL_NUMBER_INDEX = 101;
    private static final int TERMINAL_NUMBER_LENGTH = 9;
    private static final int CARD_NAME_INDEX = 110;
    private static final int CARD_NAME_LENGTH = 32;
    private static final int CARD_NUMBER_HASH_INDEX = 142;
    private static final int CARD_NUMBER_HASH_LENGTH = 20;
    private static final int REQUEST_ID_INDEX = 195;
    private static final int REQUEST_ID_LENGTH = 4;
    private static final int FLAGS_INDEX = 210;
    private static final int FLAGS_LENGTH = 4;

    /**
     * Bits 16 and 17 of the flags word; either one set counts as PIN entered.
     */
    private static final int PIN_ENTERED_MASK = 0x00030000;

    private final InternalD200CallbackReceiver callbackReceiver;
    private final ReceiptHolder receiptHolder;

    public TransactionResponseHandlingStrategy(InternalD200CallbackReceiver callbackReceiver,
                                               ReceiptHolder receiptHolder) {
        this.callbackReceiver = callbackReceiver;
        this.receiptHolder = receiptHolder;
    }

    /**
     * TargetApi covers String(byte[], Charset), which Android provides from API level 9.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void handle(byte[] data) {
        Log.i("D200", "Hex command execution result: " + StringUtils.byteArrayToHexString(data));
        int resultCode = ByteUtils.bytesToIntReversed(ArrayUtils.copyOfRange(data, TRANSACTION_RESULT_INDEX, TRANSACTION_RESULT_INDEX + TRANSACTION_RESULT_LENGTH));
        // String.trim drops leading and trailing characters up to the space, which includes NUL
        // bytes at the ends.
        String authorizationCode = new String(ArrayUtils.fromCp866ToWin1251(ArrayUtils.copyOfRange(data, AUTHORIZATION_CODE_INDEX, AUTHORIZATION_CODE_INDEX + AUTHORIZATION_CODE_LENGTH)), Charset.forName(WIN1251)).trim();
        String rrn = new String(ArrayUtils.fromCp866ToWin1251(ArrayUtils.copyOfRange(data, RRN_INDEX, RRN_INDEX + RRN_LENGTH)), Charset.forName(WIN1251)).trim();
        String transactionNumber = new String(ArrayUtils.fromCp866ToWin1251(ArrayUtils.copyOfRange(data, TRANSACTION_NUMBER_INDEX, TRANSACTION_NUMBER_INDEX + TRANSACTION_NUMBER_LENGTH)), Charset.forName(WIN1251)).trim();
        String cardNumber = new String(ArrayUtils.fromCp866ToWin1251(ArrayUtils.copyOfRange(data, CARD_NUMBER_INDEX, CARD_NUMBER_INDEX + CARD_NUMBER_LENGTH)), Charset.forName(WIN1251)).trim();
        String cardExpiryDate = new String(ArrayUtils.fromCp866ToWin1251(ArrayUtils.copyOfRange(data, CARD_EXPIRY_DATE_INDEX, CARD_EXPIRY_DATE_INDEX + CARD_EXPIRY_DATE_LENGTH)), Charset.forName(WIN1251)).trim();
        String errorMessage = new String(ArrayUtils.fromCp866ToWin1251(ArrayUtils.copyOfRange(data, ERROR_MESSAGE_INDEX, ERROR_MESSAGE_INDEX + ERROR_MESSAGE_LENGTH)), Charset.forName(WIN1251)).trim();
        int operationDate = ByteUtils.bytesToIntReversed(ArrayUtils.copyOfRange(data, TRANSACTION_DATE_INDEX, TRANSACTION_DATE_INDEX + TRANSACTION_DATE_LENGTH));
        int operationTime = ByteUtils.bytesToIntReversed(ArrayUtils.copyOfRange(data, TRANSACTION_TIME_INDEX, TRANSACTION_TIME_INDEX + TRANSACTION_TIME_LENGTH));
        String terminalNumber = new String(ArrayUtils.fromCp866ToWin1251(ArrayUtils.copyOfRange(data, TERMINAL_NUMBER_INDEX, TERMINAL_NUMBER_INDEX + TERMINAL_NUMBER_LENGTH)), Charset.forName(WIN1251)).trim();
        String cardName = new String(ArrayUtils.fromCp866ToWin1251(ArrayUtils.copyOfRange(data, CARD_NAME_INDEX, CARD_NAME_INDEX + CARD_NAME_LENGTH)), Charset.forName(WIN1251)).trim();
        // Trim only removes NULs at the edges, so the name is also cut at the first inner NUL,
        // keeping only the text before it.
        int terminationIndex = cardName.indexOf("\0");
        if (terminationIndex != -1) {
            cardName = cardName.substring(0, terminationIndex);
        }
        // The hash bytes are kept as a hex string rather than decoded as text.
        String cardNumberHash = StringUtils.byteArrayToHexString(ArrayUtils.copyOfRange(data, CARD_NUMBER_HASH_INDEX, CARD_NUMBER_HASH_INDEX + CARD_NUMBER_HASH_LENGTH));
        int requestId = ByteUtils.bytesToIntReversed(ArrayUtils.copyOfRange(data, REQUEST_ID_INDEX, REQUEST_ID_INDEX + REQUEST_ID_LENGTH));

        // Stays null when parsing fails, and the builder then receives null as the date.
        Date transactionDate = null;
        // Example: a time value of 93005 is padded to 093005 and appended after the date digits,
        // giving the fourteen characters yyyyMMddHHmmss expects. Parsing uses the default locale
        // and time zone.
        try {
            // the time is kept as an HHmmss number, so hours before 10 lose their leading zero
            transactionDate = new SimpleDateFormat(D200_DATE_TIME_PATTERN).parse(String.valueOf(operationDate) + String.format(Locale.US, "%06d", operationTime));
        } catch (ParseException e) { /* Ignoring */ }

        boolean pinEntered;
        CardEntryType cardEntryType;

        // Any exception while reading or interpreting the flags falls back to no PIN and magnetic
        // stripe entry, so the result is still reported.
        try {
            int flags = ByteUtils.bytesToIntReversed(ArrayUtils.copyOfRange(data, FLAGS_INDEX, FLAGS_INDEX + FLAGS_LENGTH));
            // Example: flags 0x00020000 masked with 0x00030000 gives 0x00020000, which is above
            // zero, so pinEntered is true; flags 0x00000001 gives 0.
            pinEntered = (flags & PIN_ENTERED_MASK) > 0;
            cardEntryType = CardEntryType.getFromFlags(flags);
        } catch (Exception e){

            pinEntered = false;
            cardEntryType = CardEntryType.MAGNETIC_STRIPE;

        }

        // The receipt is whatever the ReceiptHolder holds at this moment.
        TransactionResultData resultData = new TransactionResultData.Builder()
                .resultCode(resultCode)
                .authorizationCode(authorizationCode)
                .rrn(rrn)
                .transactionNumber(transactionNumber)
                .maskedCardNumber(cardNumber)
                .cardExpiryDate(cardExpiryDate)
                .errorMessage(errorMessage)
                .operationDateTime(transactionDate)
                .terminalNumber(terminalNumber)
                .paymentSystemName(cardName)
                .cardNumberHash(cardNumberHash)
                .requestId(requestId)
                .cardEntryType(cardEntryType)
                .pinEntered(pinEntered)
                .receipt(receiptHolder.getReceipt())
                .build();

        // For InternalD200CallbackReceiverImpl, this marks the invoker's command finished before
        // the application callback runs.
        callbackReceiver.onTransactionCompleted(resultData);
    }
}
