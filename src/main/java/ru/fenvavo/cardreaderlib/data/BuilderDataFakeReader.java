/*
 * Supplies canned card-reader results so code above the reader can run without hardware: a raw
 * parameter map, a one-entry device list, a parsed CardData and two ReaderInfo variants. The class
 * has no fields, and every method builds and returns fresh objects, so callers may change a result
 * without affecting later calls. All values are fixed literals, and nothing derives one value from
 * another, so changing one field (such as a card number) means editing any matching fields by
 * hand.
 */
package ru.fenvavo.cardreaderlib.data;

import com.example.dmitry.roamlib.external.enums.CardType;
import com.example.dmitry.roamlib.external.enums.Command;
import com.example.dmitry.roamlib.external.enums.Parameter;
import com.example.dmitry.roamlib.external.enums.ResponseCode;
import com.example.dmitry.roamlib.external.enums.ResponseType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.cardreaderlib.enums.CardFormatType;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfo;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfoTest;

/**
 * Конструктор для создания фейкового ридера, возвращает фейковые тестовые данные.
 */
public class BuilderDataFakeReader {

    /**
     * Returns a new map keyed by the reader library's Parameter enum. Most values are hex or text
     * strings, but a few are enum constants, so consumers must cast each value according to its
     * key. The argument is not read, and the result is built only from constants.
     */
    public Map<Parameter, Object> initCardData(Map<Parameter, Object> cardData) {
        Map<Parameter, Object> fakeCardData = new HashMap<Parameter, Object>() {
        };
        fakeCardData.put(Parameter.AdditionalTerminalCapabilities, "6000A0A001");
        fakeCardData.put(Parameter.AmountAuthorizedNumeric, "000000000800");
        fakeCardData.put(Parameter.AmountOtherNumeric, "000000000000");
        fakeCardData.put(Parameter.ApplicationCryptogram, "0000000000000000");
        fakeCardData.put(Parameter.ApplicationEffectiveDate, "150601");
        fakeCardData.put(Parameter.ApplicationExpirationDate, "210630");
        fakeCardData.put(Parameter.ApplicationIdentifier, "A0000000031010");
        fakeCardData.put(Parameter.ApplicationInterchangeProfile, "3C00");
        fakeCardData.put(Parameter.ApplicationLabel, "Visa CBM VSDC");
        fakeCardData.put(Parameter.ApplicationTransactionCounter, "0000");
        fakeCardData.put(Parameter.ApplicationVersionNumber, "008C");
        // Several parameters are stored as empty strings instead of being left out, so lookups of
        // these keys return "" rather than null.
        fakeCardData.put(Parameter.AuthorizationResponseCode, "");
        fakeCardData.put(Parameter.CardHolderName, "20/TEST 2015 VISA CHIP");
        fakeCardData.put(Parameter.CardholderVerificationMethodResult, "000000");
        fakeCardData.put(Parameter.CardRiskManagementDataObjectList1, "9F02069F03069F1A0295055F2A029A039C019F3704");
        // This key and the Command, ResponseCode and ResponseType keys hold enum constants instead
        // of strings, and a reader of this map must expect that.
        fakeCardData.put(Parameter.CardType, CardType.ContactEMV);
        fakeCardData.put(Parameter.Command, Command.EMVStartTransaction);
        fakeCardData.put(Parameter.ContactlessInformationOut, "");
        fakeCardData.put(Parameter.CryptogramInformationData, "00");
        fakeCardData.put(Parameter.CVMOUTresult, "");
        fakeCardData.put(Parameter.DedicatedFileName, "A0000000031010");
        // The TLV blob, PAN and Track2 entries are separate literals with nothing tying them
        // together, so editing one leaves the others unchanged.
        fakeCardData.put(Parameter.EMVTLVData, "5F201632302F5445535420323031352056495341204348495057104432730000007621D2106201149544875F3401015F24032106305F25031506014F07A0000000031010500D566973612043424D20565344439F260800000000000000009F3704000000009F34030000009F360200009B0200009F0607A00000000310109F0802008C5A0A4432730000007621FFFF9F3303E0F8C89F2701008C159F02069F03069F1A0295055F2A029A039C019F370482023C008407A0000000031010950500000000009F3501229F1E0831353335365250319F3303E0F8C88A020000");
        fakeCardData.put(Parameter.FormatID, "77");
        fakeCardData.put(Parameter.InterfaceDeviceSerialNumber, "15356RP1");
        fakeCardData.put(Parameter.IssuerApplicationData, "");
        fakeCardData.put(Parameter.KSN, "FFFFFF85110B7FE006DB");
        fakeCardData.put(Parameter.OnlinePINBlock, "");
        fakeCardData.put(Parameter.PAN, "4432730000007621FFFF");
        fakeCardData.put(Parameter.PANSequenceNumber, "01");
        // Marks the fake response as successful, so consumers that branch on ResponseCode see the
        // Success case for this map.
        fakeCardData.put(Parameter.ResponseCode, ResponseCode.Success);
        fakeCardData.put(Parameter.ResponseType, ResponseType.CONTACT_AMOUNT_DOL);
        fakeCardData.put(Parameter.EncryptedTrack, "A7AA2C2BC8F045AFE14AF2FE3DA8E05CE391751A3D80B4334C6F2636ABF438D2");
        fakeCardData.put(Parameter.TerminalApplicationIdentifier, "A0000000031010");
        fakeCardData.put(Parameter.TerminalCapabilities, "E0F8C8");
        fakeCardData.put(Parameter.TerminalCountryCode, "0643");
        fakeCardData.put(Parameter.TerminalType, "22");
        fakeCardData.put(Parameter.Track2EquivalentData, "4432730000007621D210620114954487");
        fakeCardData.put(Parameter.TransactionCurrencyCode, "0643");
        fakeCardData.put(Parameter.TransactionCurrencyExponent, "02");
        fakeCardData.put(Parameter.TransactionDate, "171002");
        fakeCardData.put(Parameter.TransactionPersonalIdentificationNumberData, "");
        fakeCardData.put(Parameter.TransactionStatusInformation, "0000");
        fakeCardData.put(Parameter.TransactionType, "00");
        fakeCardData.put(Parameter.TerminalVerificationResults, "0000000000");
        fakeCardData.put(Parameter.UnpredictableNumber, "00000000");
        return fakeCardData;
    }

    /**
     * Returns a new list with exactly one device name, so anything listing devices shows a single
     * entry.
     */
    public ArrayList<String> getDeviceList() {
        ArrayList<String> deviceList = new ArrayList<>();
        deviceList.add("RP750-10001386");
        return deviceList;
    }

    /**
     * Builds an already parsed CardData directly rather than parsing the map from initCardData.
     * The two fake results describe different cards (this one is MasterCard, the map is Visa), so
     * they need not agree.
     */
    public CardData getCardData() {
        CardData cardData = new CardData();
        cardData.setCardExpireDate("210731");
        cardData.setApplicationLabel("MasterCard");
        cardData.setApplicationID("A0000000041010");
        cardData.setCardFormat(CardFormatType.MASTER_CARD);
        cardData.setCardHolder("TESTOV/TEST");
        cardData.setCardNumber("5268180000002619");
        cardData.setCardType(CardTransType.CONTACT_EMV);
        // Fallback and PIN entry are off and signature is on, so callers that choose a cardholder
        // verification path see the signature case.
        cardData.setFallback(false);
        // Same KSN string as getReaderInformation, so the fake card and the fake reader report one
        // key serial number.
        cardData.setKsn("FFFFFF85110B7FE00730");
        // Set separately from the full number rather than derived from it; it matches the end of
        // setCardNumber and must be updated along with it.
        cardData.setLast4DigitsCardNumber("2619");
        cardData.setPinEntered(false);
        cardData.setSignature(true);
        // Raw TLV hex stored as is; it is not checked against the fields set above.
        cardData.setTlv("DF38009F0607A00000000410108C219F02069F03069F1A0295055F2A029A039C019F37049F35019F45029F4C089F34035F2A0206439B0200008407A00000000410104F07A00000000410105F250316070157135268180000002619D21072011259100000827F9F360200009F03060000000000009C01005F3401005F24032107315A0a5268180000002619FFFF9F10009F3303E0F8C89F40056000A0A0015F200d4D4952494E2F4E494B4F4C4159C00aFFFFFF85110B7FE007309A031710059F26080000000000000000DF4F009F3501229F270100820238009F0206000000000800DF6F009F34030000009F1A0206439F1E0831353335365250319F3704000000009900950500000000008A00500a4D617374657243617264C1206181EF025A942B8C032849998E93803355E7D4C3F3E6C2753DCA9056F23B91829F080200025F360102");

        return cardData;
    }

    /**
     * Reader information with placeholder version and serial strings, built as a ReaderInfoTest so
     * the fields can be set through its setters.
     */
    public ReaderInfo getReaderInformation() {
        ReaderInfoTest readerInfo = new ReaderInfoTest();
        readerInfo.setKsn("FFFFFF85110B7FE00730");
        readerInfo.setReaderVersion("testVersion 0.0.0!");
        readerInfo.setSerialNumber("testSerialNumber 0.0.0!");
        return readerInfo;
    }


    /**
     * Second reader variant whose version string is long and semicolon-separated, with several
     * fields given as JSON objects. This gives version-parsing code structured input, unlike the
     * short placeholder in getReaderInformation.
     */
    public ReaderInfo getReaderInfoRoam() {
        ReaderInfoTest readerInfoTestReader = new ReaderInfoTest();
        // Uses a KSN different from the one in getReaderInformation and getCardData.
        readerInfoTestReader.setKsn("FFFFFF85110ACA000875");
        readerInfoTestReader.setSerialNumber("15318RP10001386");
        readerInfoTestReader.setReaderVersion("RP757C 7C-03;{\"platform\":\"MPOSA\",\"subplatform\":\"H2S0\",\"file_type\":\"BOOT \",\"file_level\":\"F\",\"year\":\"\",\"month\":\"\",\"day\":\"\",\"version\":\"0301\",\"verflag\":\"00\",\"maintainer_id\":\"\",\"depend_ver\":\"\",\"file_sn\":\"101\",\"customer_id\":\"0001\",\"compatibility_matrix\":\"0001\"};{\"platform\":\"MPOSA\",\"subplatform\":\"H2S2\",\"file_type\":\"CTRL \",\"file_level\":\"F\",\"year\":\"\",\"month\":\"\",\"day\":\"\",\"version\":\"0408\",\"verflag\":\"06\",\"maintainer_id\":\"\",\"depend_ver\":\"\",\"file_sn\":\"122\",\"customer_id\":\"0001\",\"compatibility_matrix\":\"0101\"};010117;FFFFFF8511;0001-F-122;MPOSA-H0S0-FONT 0001-P-0010003-00;{\"platform\":\"MPOSA\",\"subplatform\":\"H0S2\",\"file_type\":\"USER \",\"file_level\":\"F\",\"year\":\"\",\"month\":\"\",\"day\":\"\",\"version\":\"0008\",\"verflag\":\"16\",\"maintainer_id\":\"\",\"depend_ver\":\"\",\"file_sn\":\"023\",\"customer_id\":\"0001\",\"compatibility_matrix\":\"0100\"};RP757c-03T8519;8C:DE:52:6D:D5:80;{\"platform\":\"MPOSA\",\"subplatform\":\"H2S2\",\"file_type\":\"USCFG\",\"file_level\":\"P\",\"year\":\"\",\"month\":\"\",\"day\":\"\",\"version\":\"0001\",\"verflag\":\"08\",\"maintainer_id\":\"\",\"depend_ver\":\"\",\"file_sn\":\"004\",\"customer_id\":\"8519\",\"compatibility_matrix\":\"\"};{\"platform\":\"MPOSA\",\"subplatform\":\"H0S0\",\"file_type\":\"DBCFG\",\"file_level\":\"P\",\"year\":\"\",\"month\":\"\",\"day\":\"\",\"version\":\"0001\",\"verflag\":\"11\",\"maintainer_id\":\"\",\"depend_ver\":\"\",\"file_sn\":\"005\",\"customer_id\":\"0001\",\"compatibility_matrix\":\"\"};{\"platform\":\"MPOSA\",\"subplatform\":\"H0S0\",\"file_type\":\"PMPT \",\"file_level\":\"P\",\"year\":\"\",\"month\":\"\",\"day\":\"\",\"version\":\"0001\",\"verflag\":\"44\",\"maintainer_id\":\"\",\"depend_ver\":\"\",\"file_sn\":\"003\",\"customer_id\":\"0002\",\"compatibility_matrix\":\"\"};{\"platform\":\"MPOSA\",\"subplatform\":\"H0S0\",\"file_type\":\"INIT \",\"file_level\":\"P\",\"year\":\"\",\"month\":\"\",\"day\":\"\",\"version\":\"0000\",\"verflag\":\"00\",\"maintainer_id\":\"\",\"depend_ver\":\"\",\"file_sn\":\"002\",\"customer_id\":\"0001\",\"compatibility_matrix\":\"\"};");
        return readerInfoTestReader;
    }
}
