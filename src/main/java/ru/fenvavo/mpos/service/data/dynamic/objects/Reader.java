/*
 * Describes a card reader terminal as read by Gson: identifiers, device type, capability strings,
 * key material, and lists of application identifiers, public keys and contactless limits. Each
 * field is mapped from a JSON key by @SerializedName and marked @Expose, so it is still read when
 * Gson is set to skip fields without that annotation. The list getters remove null entries from
 * the stored lists in place and return an empty list when a list is absent, so callers can loop
 * without null checks. The AID list can also be split into contact and contactless entries.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Reader {
    @SerializedName( "ExternalMerchantId" )
    @Expose
    private String externalFirmId;//уникальный идентификатор мерчанта
    @SerializedName( "ExternalTerminalId" )
    @Expose
    private String externalTerminalId;//Уникальный идентификатор терминала
    @SerializedName( "Firmware" )
    @Expose
    private Firmware firmware;//версия прошивки терминала

    @SerializedName( "@rtp" )
    @Expose
    private CardReaderType cardReaderType;// Тип устройства

    @SerializedName( "@cc" )
    @Expose
    private String countryCode;
    @SerializedName( "@info" )
    @Expose
    private String info;       //  информация о считывателе
    @SerializedName( "@rnm" )
    @Expose
    private String readerName;//   Имя считывателя
    @SerializedName( "@rnum" )
    @Expose
    private String readerNumber;//серийный номер

    /**
     * Holds both contact and contactless AIDs. The filtered getters below split them by
     * ApplicationIdentifier type.
     */
    @SerializedName( "AID" )
    @Expose
    private List<ApplicationIdentifier> applicationIdentifiers;
    @SerializedName( "PublicKey" )
    @Expose
    private List<PublicKey> publicKeys;
    @SerializedName( "CNLS" )
    @Expose
    private List<ContactlessLimit> contactlessLimits;

    @SerializedName( "@tca" )
    @Expose
    private String additionalTerminalCapabilities;

    @SerializedName( "@tc" )
    @Expose
    private String terminalCapabilities;

    @SerializedName( "@tcr" )
    @Expose
    private String terminalCapabilitiesForRefund;

    @SerializedName( "@kcv" )
    @Expose
    private String keyCheckValue;

    @SerializedName( "@tpk" )
    @Expose
    private String terminalPinKey;      //pin-ключ контактного считывателя

    @SerializedName( "tpk" )
    @Expose
    private TerminalPinKey terminalPinKeyNew;

    @SerializedName( "tmk" )
    @Expose
    private TerminalMasterKey terminalMasterKeyNew;

    @SerializedName( "DK" )
    @Expose
    private String dataEncryptionKey;                     //Data encryption key (DEK) используется для шифровки данных карты

    @SerializedName( "MK" )
    @Expose
    private String macGenerationKey;                      //MAC Generation Key (MK) используется для генерации MAC

    @SerializedName( "PK" )
    @Expose
    private String pinEncryptionKey;                      //PIN encryption key (PEK) используется для шифровки пин данных

    @SerializedName( "externalType" )
    @Expose
    private String terminalType;           // Тип терминала

    @SerializedName( "@tpcl" )
    @Expose
    private ContactlessType contactlessType;

    public Reader() {
        contactlessType = ContactlessType.UNKNOWN;
        cardReaderType = CardReaderType.UNKNOWN;
    }

    public String getExternalFirmId() {
        return externalFirmId;
    }

    public String getExternalTerminalId() {
        return externalTerminalId;
    }

    public Firmware getFirmware() {
        return firmware;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getInfo() {
        return info;
    }

    public String getReaderName() {
        return readerName;
    }

    public String getReaderNumber() {
        return readerNumber;
    }

    public CardReaderType getCardReaderType() {
        return cardReaderType;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public String getTerminalCapabilitiesForRefund() {
        return terminalCapabilitiesForRefund;
    }

    public String getTerminalPinKey() {
        return terminalPinKey;
    }

    public String getKeyCheckValue() {
        return keyCheckValue;
    }

    public TerminalPinKey getTerminalPinKeyNew() {
        return terminalPinKeyNew;
    }

    public TerminalMasterKey getTerminalMasterKeyNew() {
        return terminalMasterKeyNew;
    }

    public ContactlessType getContactlessType() {
        return contactlessType;
    }

    public String getPinEncryptionKey() {
        return pinEncryptionKey;
    }

    public String getDataEncryptionKey() {
        return dataEncryptionKey;
    }

    public String getMacGenerationKey() {
        return macGenerationKey;
    }

    /**
     * removeAll with a singleton of null deletes every null element from the stored list itself,
     * so reading changes the field. When the list is missing, a new empty ArrayList is returned
     * but not stored, so adding to it has no effect on the reader.
     */
    public List<PublicKey> getPublicKeys() {
        if (publicKeys != null) publicKeys.removeAll( Collections.singleton( null ) );
        return publicKeys != null ? publicKeys : new ArrayList<PublicKey>();
    }

    /**
     * Removes nulls the same way as getPublicKeys and returns the whole AID list, entries of every
     * type included.
     */
    public List<ApplicationIdentifier> getApplicationIdentifiers() {
        if (applicationIdentifiers != null) applicationIdentifiers.removeAll( Collections.singleton( null ) );
        return applicationIdentifiers != null ? applicationIdentifiers : new ArrayList<ApplicationIdentifier>();
    }

    /**
     * Copies the matching entries into a new list on each call, so editing the result leaves the
     * stored AIDs unchanged. Nulls are removed first, so getType is never called on null. An entry
     * whose type is neither CONTACT nor CONTACTLESS appears in neither filtered list.
     */
    public List<ApplicationIdentifier> getContactApplicationIdentifiers() {
        List<ApplicationIdentifier> identifiers;
        if (applicationIdentifiers != null) {
            applicationIdentifiers.removeAll( Collections.singleton( null ) );
            identifiers = new ArrayList<>();
            for (ApplicationIdentifier ai : applicationIdentifiers) {
                if (ai.getType() == ApplicationIdentifierType.CONTACT) {
                    identifiers.add( ai );
                }
            }
        } else {
            identifiers = new ArrayList<>();
        }
        return identifiers;
    }

    /**
     * Works like getContactApplicationIdentifiers but keeps CONTACTLESS entries. Stored entries
     * [contact A, null, contactless B] give [B] here and leave the field as [A, B].
     */
    public List<ApplicationIdentifier> getContactlessApplicationIdentifiers() {
        List<ApplicationIdentifier> identifiers;
        if (applicationIdentifiers != null) {
            applicationIdentifiers.removeAll( Collections.singleton( null ) );
            identifiers = new ArrayList<>();
            for (ApplicationIdentifier ai : applicationIdentifiers) {
                if (ai.getType() == ApplicationIdentifierType.CONTACTLESS) {
                    identifiers.add( ai );
                }
            }
        } else {
            identifiers = new ArrayList<>();
        }
        return identifiers;
    }

    /**
     * Removes nulls in place and falls back to an empty list, like the other list getters.
     */
    public List<ContactlessLimit> getContactlessLimits() {
        if (contactlessLimits != null) contactlessLimits.removeAll( Collections.singleton( null ) );
        return contactlessLimits != null ? contactlessLimits : new ArrayList<ContactlessLimit>();
    }

    @Override
    public String toString() {
        // Shows the serial number when there is one. When it is null the reader info is shown
        // instead, and a null info is printed as the text null by string concatenation.
        return null != readerNumber ? cardReaderType + " " + readerNumber : cardReaderType + " " + info;
    }

    /**
     * This and setCardReaderType are the only setters, so info and the reader type are the only
     * fields code can change after deserialization.
     */
    public void setInfo( final String info ) {
        this.info = info;
    }

    /**
     * Can replace the UNKNOWN default with null, which toString would then print as null.
     */
    public void setCardReaderType( final CardReaderType cardReaderType ) {
        this.cardReaderType = cardReaderType;
    }

    public String getAdditionalTerminalCapabilities() {
        return additionalTerminalCapabilities;
    }

    public String getTerminalType() {
        return terminalType;
    }
}
