/*
 * Builds the authorization request and parses its response as text ISO 8583 messages.
 * createMessageFactory must run first: its factory creates the request in createPaymentRequest and
 * decodes the reply bytes in createPaymentResponse. The only shared state is the static STAN
 * counter, which every request advances.
 */
package ru.fenvavo.cardreaderlib.socket;

import android.content.Context;

import com.solab.iso8583.IsoType;
import com.solab.iso8583.parse.FieldParseInfo;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import ru.fenvavo.cardreaderlib.readers.host.TransactionCompletionData;
import ru.fenvavo.cardreaderlib.socket.builder.BuilderSocketDataOrangeRp750;
import ru.fenvavo.cardreaderlib.socket.enums.TietoMessageType;
import ru.fenvavo.cardreaderlib.socket.parser.IsoMessageParser;
import ru.fenvavo.modulelibraryiso.IsoMessage;
import ru.fenvavo.modulelibraryiso.MessageFactory;

/**
 * ISO 8583 (1993) messages of the OrangeRoam host: the authorization request (1200) and the
 * parsing of its response (1210: 37 RRN, 38 authorization code, 39 action code).
 */
public class MessageBuilder {

    /**
     * Used both as the factory's character encoding and for each parsed field, so the text fields
     * are read and written in one charset.
     */
    private static final String ENCODING = "UTF-8";
    /**
     * Seeded from the last six decimal digits of the clock, so it starts between 0 and 999999 and
     * differs between runs. It is atomic, so concurrent requests draw distinct values.
     */
    private static final AtomicInteger STAN = new AtomicInteger((int) (System.currentTimeMillis() % 1000000));

    public static MessageFactory<IsoMessage> createMessageFactory(Context context) {
        MessageFactory<IsoMessage> messageFactory = new MessageFactory<>();
        messageFactory.setCharacterEncoding(ENCODING);
        messageFactory.setUseBinaryMessages(false);
        // Parse layout of the response. A length of 0 marks LLVAR and LLLVAR fields, whose length
        // comes from their own prefix.
        Map<Integer, FieldParseInfo> response = new HashMap<>();
        // text fields (not binary)
        response.put(2, FieldParseInfo.getInstance(IsoType.LLVAR, 0, ENCODING, false));
        response.put(3, FieldParseInfo.getInstance(IsoType.NUMERIC, 6, ENCODING, false));
        response.put(4, FieldParseInfo.getInstance(IsoType.NUMERIC, 12, ENCODING, false));
        response.put(11, FieldParseInfo.getInstance(IsoType.NUMERIC, 6, ENCODING, false));
        response.put(12, FieldParseInfo.getInstance(IsoType.NUMERIC, 12, ENCODING, false));
        response.put(37, FieldParseInfo.getInstance(IsoType.ALPHA, 12, ENCODING, false));
        response.put(38, FieldParseInfo.getInstance(IsoType.ALPHA, 6, ENCODING, false));
        response.put(39, FieldParseInfo.getInstance(IsoType.NUMERIC, 3, ENCODING, false));
        response.put(41, FieldParseInfo.getInstance(IsoType.ALPHA, 8, ENCODING, false));
        response.put(49, FieldParseInfo.getInstance(IsoType.NUMERIC, 3, ENCODING, false));
        response.put(55, FieldParseInfo.getInstance(IsoType.LLLVAR, 0, ENCODING, false));
        // This layout applies to messages of the authorization response type when parseMessage
        // reads them.
        messageFactory.setParseMap(TietoMessageType.AuthorizationResponse.getCode(), response);
        return messageFactory;
    }

    /**
     * Fields 2, 3, 4, 11, 12, 14, 35 (or 45 with the encrypted track and 53 with its KSN), 42, 49,
     * 52 and 55, each only when the card gave it.
     */
    public static IsoMessage createPaymentRequest(MessageFactory<IsoMessage> messageFactory, BuilderSocketDataOrangeRp750 data) {
        IsoMessage message = messageFactory.newMessage(TietoMessageType.Authorization.getCode());
        setIfPresent(message, 2, data.getPan(), IsoType.LLVAR, 0);
        message.setValue(3, data.getProcessingCode(), IsoType.NUMERIC, 6);
        // Zero-padded to twelve digits, so 1500 becomes 000000001500.
        message.setValue(4, String.format(Locale.US, "%012d", data.getAmount()), IsoType.NUMERIC, 12);
        // Each request takes the next counter value, kept to six digits. If the counter holds
        // 999999, the field becomes 000000.
        message.setValue(11, String.format(Locale.US, "%06d", STAN.incrementAndGet() % 1000000), IsoType.NUMERIC, 6);
        // A new formatter is made per call because SimpleDateFormat is not thread-safe. It gives
        // local time to the second, in twelve digits.
        message.setValue(12, new SimpleDateFormat("yyMMddHHmmss", Locale.US).format(new Date()), IsoType.NUMERIC, 12);
        setIfPresent(message, 14, data.getExpiryDate(), IsoType.NUMERIC, 4);
        setIfPresent(message, 35, data.getTrack2(), IsoType.LLVAR, 0);
        setIfPresent(message, 42, data.getMerchantId(), IsoType.LLVAR, 0);
        // The encrypted track and its KSN are added only when there is no track 2, so fields 35
        // and 45 never appear together.
        if (data.getTrack2() == null) {
            setIfPresent(message, 45, data.getEncryptedTrack(), IsoType.LLVAR, 0);
            setIfPresent(message, 53, data.getKsn(), IsoType.LLVAR, 0);
        }
        setIfPresent(message, 49, data.getCurrency(), IsoType.NUMERIC, 3);
        setIfPresent(message, 52, data.getPinBlock(), IsoType.LLVAR, 0);
        setIfPresent(message, 55, data.getIccData(), IsoType.LLLVAR, 0);
        return message;
    }

    public static TransactionCompletionData createPaymentResponse(MessageFactory<IsoMessage> messageFactory, IsoMessageParser isoMessageParser,
                                                                  byte[] answer) throws ParseException, UnsupportedEncodingException {
        // Parses from the first byte of the answer and hands the message to the parser. Parse
        // failures reach the caller as the declared exceptions.
        return isoMessageParser.parse(messageFactory.parseMessage(answer, 0));
    }

    /**
     * Skips both null and empty values, so an absent or blank card value leaves the ISO field out
     * instead of sending it empty.
     */
    private static void setIfPresent(IsoMessage message, int field, String value, IsoType type, int length) {
        if (value != null && !value.isEmpty()) {
            message.setValue(field, value, type, length);
        }
    }
}
