/*
 * Fills the shared CardData fields from the key/value map a Roam reader returns, where each
 * Parameter maps to an object whose toString() gives the value. createWithObject casts the object
 * and hands a non-null map to addData. addData copies each non-empty value into its field,
 * converts the reader's CardType through TransformerCardFormatTypeRoam, then uses that card type
 * to pick a Verification that sets the PIN and signature flags. For contactless EMV reads,
 * AnalyzerContactlessMode may reclassify the read as track-based using the mode given to the
 * constructor. That final card type decides whether the encrypted track and the discretionary data
 * from Track2DataMasterCard are taken.
 */
package ru.fenvavo.cardreaderlib.parser.carddata;

import com.example.dmitry.roamlib.external.enums.CardType;
import com.example.dmitry.roamlib.external.enums.Parameter;

import java.util.Map;

import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.ContactlessMode;
import ru.fenvavo.cardreaderlib.enums.VerificationType;
import ru.fenvavo.cardreaderlib.readers.allreader.transformer.card.formats.TransformerCardFormatType;
import ru.fenvavo.cardreaderlib.readers.allreader.transformer.card.formats.TransformerCardFormatTypeRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.transformer.card.type.TransformerCardTransType;
import ru.fenvavo.cardreaderlib.readers.roam.df6f.AnalyzerContactlessMode;
import ru.fenvavo.cardreaderlib.readers.roam.df6f.TypeCardAccess;
import ru.fenvavo.cardreaderlib.readers.roam.verification.Verification;
import ru.fenvavo.cardreaderlib.readers.roam.verification.VerificationFactoryMethod;
import ru.fenvavo.cardreaderlib.readers.roam.verification.VerificationTagsData;

public class CardDataRoam extends CardData {

    private TransformerCardFormatType transformerCardFormatType;
    /**
     * Passed to AnalyzerContactlessMode when a contactless EMV read is classified; it is never
     * null after construction because the constructor replaces null with ContactlessMode.DEFAULT.
     */
    private ContactlessMode contactlessMode;

    public CardDataRoam(ContactlessMode contactlessMode) {
        this.transformerCardFormatType = new TransformerCardFormatTypeRoam();
        this.contactlessMode = contactlessMode == null ? ContactlessMode.DEFAULT : contactlessMode;
    }

    @Override
    public void createWithObject(Object object) {
        // Unchecked cast: a non-Map argument throws ClassCastException here, while a null argument
        // passes the cast and is then ignored.
        Map<Parameter, Object> map = (Map<Parameter, Object>) object;

        if (map != null) {
            addData(map);
        }
    }

    /**
     * Each block below skips keys that are absent or whose text is empty, so the field keeps its
     * earlier value; when two keys feed the same field, the later block wins.
     */
    private void addData(Map<Parameter, Object> map) {
        String parseData;

        if (map.get(Parameter.PAN) != null) {
            parseData = map.get(Parameter.PAN).toString();
            if (parseData.length() != 0) {
                // Removes every "FFFF" sequence from the PAN before the number, its card format
                // and its last four digits are derived, e.g. "1234567890FFFF" becomes
                // "1234567890".
                parseData = parseData.replace("FFFF", "");
                cardNumber = parseData;

                cardFormat = TransformerCardTransType.getTypeCard(cardNumber);
                // Takes the last four characters, e.g. "7890" from "1234567890"; a PAN shorter
                // than four characters keeps the previous value.
                last4DigitsCardNumber = parseData.length() >= 4
                        ? parseData.substring(parseData.length() - 4, parseData.length())
                        : last4DigitsCardNumber;
            }
        }

        // Read after the PAN, so a non-empty Last4PANDigits value replaces the four digits cut
        // from the PAN.
        if (map.get(Parameter.Last4PANDigits) != null) {
            parseData = map.get(Parameter.Last4PANDigits).toString();
            if (parseData.length() != 0) {
                last4DigitsCardNumber = parseData;
            }
        }

        if (map.get(Parameter.CardHolderName) != null) {
            parseData = map.get(Parameter.CardHolderName).toString();
            if (parseData.length() != 0) {
                cardHolder = parseData;
            }
        }

        if (map.get(Parameter.CardExpDate) != null) {
            parseData = map.get(Parameter.CardExpDate).toString();
            if (parseData.length() != 0) {
                cardExpireDate = parseData;
            }
        }

        // Overrides CardExpDate when both are present and non-empty.
        if (map.get(Parameter.ApplicationExpirationDate) != null) {
            parseData = map.get(Parameter.ApplicationExpirationDate).toString();
            if (parseData.length() != 0) {
                cardExpireDate = parseData;
            }
        }

        if (map.get(Parameter.KSN) != null) {
            parseData = map.get(Parameter.KSN).toString();
            if (parseData.length() != 0) {
                ksn = parseData;
            }
        }

        if (map.get(Parameter.Track2Data) != null) {
            parseData = map.get(Parameter.Track2Data).toString();
            if (parseData.length() != 0) {
                track2Data = parseData;
            }
        }

        if (map.get(Parameter.ApplicationIdentifier) != null) {
            parseData = map.get(Parameter.ApplicationIdentifier).toString();
            if (parseData.length() != 0) {
                applicationID = parseData;
            }
        }

        if (map.get(Parameter.ApplicationLabel) != null) {
            parseData = map.get(Parameter.ApplicationLabel).toString();
            if (parseData.length() != 0) {
                applicationLabel = parseData;
            }
        }

        if (map.get(Parameter.TerminalIdentification) != null) {
            parseData = map.get(Parameter.TerminalIdentification).toString();
            if (parseData.length() != 0) {
                terminalID = parseData;
            }
        }

        if (map.get(Parameter.OnlinePINBlock) != null) {
            parseData = map.get(Parameter.OnlinePINBlock).toString();
            if (parseData.length() != 0) {
                pinData = parseData;
            }
        }

        // Overrides OnlinePINBlock when both are non-empty; the resulting pinData is later passed
        // into VerificationTagsData.
        if (map.get(Parameter.EncryptedIsoPinBlock) != null) {
            parseData = map.get(Parameter.EncryptedIsoPinBlock).toString();
            if (parseData.length() != 0) {
                pinData = parseData;
            }
        }

        // Must run before the verification step, which selects its Verification by this converted
        // cardType; without a CardType key the field keeps whatever value it already had.
        if (map.get(Parameter.CardType) != null) {
            CardType cardType = (CardType) map.get(Parameter.CardType);
            this.cardType = transformerCardFormatType.transform(cardType);
        }

        // The factory may return null for a card type, and then pinEntered and signature are left
        // untouched; missing verification tags are passed on as null rather than skipped.
        Verification verification = new VerificationFactoryMethod().getVerification(cardType);
        if (verification != null) {
            String cardholderVerificationMethodResult = map.get(Parameter.CardholderVerificationMethodResult) != null ? map.get(Parameter.CardholderVerificationMethodResult).toString() : null;
            String transactionPersonalIdentificationNumberData = map.get(Parameter.TransactionPersonalIdentificationNumberData) != null ? map.get(Parameter.TransactionPersonalIdentificationNumberData).toString() : null;
            String contactlessInformationOut = map.get(Parameter.ContactlessInformationOut) != null ? map.get(Parameter.ContactlessInformationOut).toString() : null;
            String terminalCapabilities = map.get(Parameter.TerminalCapabilities) != null ? map.get(Parameter.TerminalCapabilities).toString() : null;
            VerificationTagsData verificationTagsData = new VerificationTagsData(
                    terminalCapabilities,
                    pinData,
                    cardholderVerificationMethodResult,
                    transactionPersonalIdentificationNumberData,
                    contactlessInformationOut
            );

            // installParameters must come before getVerificationType, which works from the
            // installed tags; a null result leaves both flags unchanged.
            verification.installParameters(verificationTagsData);
            VerificationType verificationType = verification.getVerificationType();
            if (verificationType != null) {
                pinEntered = verificationType.getPin();
                signature = verificationType.getSign();
            }
        }

        // Only a contactless EMV read is reexamined, and this runs after verification, so the
        // Verification was chosen for CONTACTLESS_EMV even if the read becomes CONTACTLESS_TRACK
        // here.
        if (map.get(Parameter.ContactlessInformationOut) != null && cardType == CardTransType.CONTACTLESS_EMV) {
            AnalyzerContactlessMode analyzerContactlessMode = new AnalyzerContactlessMode();
            TypeCardAccess typeCardAccess = analyzerContactlessMode
                    .getContactlessTypeCardAccess(map.get(Parameter.ContactlessInformationOut), contactlessMode);

            // TLV keeps CONTACTLESS_EMV and TRACK_DATA changes it to CONTACTLESS_TRACK; any other
            // access type leaves cardType as it is.
            switch (typeCardAccess) {
                case TLV: {
                    cardType = CardTransType.CONTACTLESS_EMV;
                    break;
                }
                case TRACK_DATA: {
                    cardType = CardTransType.CONTACTLESS_TRACK;
                    break;
                }
            }
        }

        // Placed after the contactless reclassification because only magnetic stripe and
        // contactless track reads take the encrypted track.
        if (map.get(Parameter.EncryptedTrack) != null && cardType != null) {
            if ((CardTransType.MAGNETIC_STRIPE == cardType || CardTransType.CONTACTLESS_TRACK == cardType)) {
                parseData = map.get(Parameter.EncryptedTrack).toString();
                if (parseData.length() != 0) {
                    encryptData = parseData;
                    // trackLen is the character count as decimal text, e.g. a 48-character track
                    // gives "48".
                    trackLen = encryptData != null ? Integer.toString(encryptData.length()) : null;
                }
            }
        }

        if (map.get(Parameter.Track2DataMasterCard) != null && cardType != null) {
            if (CardTransType.CONTACTLESS_TRACK == cardType) {
                String track2 = null;
                try {
                    track2 = map.get(Parameter.Track2DataMasterCard).toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null track2, or one without a usable separator, yields null discretionaryData.
                discretionaryData = extractDiscretionaryData(track2);
            }
        }
    }

    /**
     * Метод выделения части дополнительных данных из поля 57 формата 2/ISO
     * (данные со второй дорожки)
     *
     * @param track2 - строка, содержащая поле 57
     */
    private String extractDiscretionaryData(String track2) {
        String discretionaryData = null;

        try {
            // Looks for the upper-case separator first, then the lower-case one; a separator at
            // index 0 or none at all leaves the result null.
            int indexD = track2.indexOf('D');
            if (indexD < 0) {
                indexD = track2.indexOf('d');
            }
            if (indexD > 0) {
                // Skips the separator plus the seven characters after it, the four-digit expiry
                // and three-digit service code of the track 2 layout, e.g. "123456D9999888777"
                // gives "777"; a string too short for this, or a null track2, throws inside the
                // try and the method returns null.
                discretionaryData = track2.substring(indexD + 8);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return discretionaryData;
    }
}
