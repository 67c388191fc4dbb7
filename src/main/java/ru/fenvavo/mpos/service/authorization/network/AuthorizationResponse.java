/*
 * Gson-mapped reply that holds the login data. It adds merchant, reader, currency and firmware
 * details to the session fields inherited from LoginResponse. Each getter returns the parsed value
 * unchanged, which is null when the key was missing.
 */
package ru.fenvavo.mpos.service.authorization.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderTypes;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencyList;
import ru.fenvavo.mpos.service.data.dynamic.objects.ReaderFirmware;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIDataTransaction;

/**
 * Reply to a login (and to the activation that ends in one): the new session, the counters, what
 * the operator may do and with which readers, currencies and payment instruments, and the merchant.
 */
public class AuthorizationResponse extends LoginResponse {

    @Expose
    @SerializedName("FullName")
    private String fullName;

    @Expose
    @SerializedName("CardReaderTypes")
    private CardReaderTypes cardReaderTypes;

    /**
     * Declared as CurrencyList but returned by getCurrency as List<Currency>; that compiles only
     * because CurrencyList is a List of Currency.
     */
    @Expose
    @SerializedName("Currency")
    private CurrencyList currency;

    @Expose
    @SerializedName("ReaderFirmwares")
    private ReaderFirmwares readerFirmwares;

    /**
     * Boxed Long, so a missing MerchantId yields null; unboxing it into a long without a check
     * throws.
     */
    @Expose
    @SerializedName("MerchantId")
    private Long merchantId;

    @Expose
    @SerializedName("MerchantCategoryCode")
    private String merchantCategoryCode;

    @Expose
    @SerializedName("MerchantNameAndLocation")
    private String merchantNameAndLocation;

    @Expose
    @SerializedName("MerchantName")
    private String merchantName;

    /**
     * dd.MM.yyyy HH:mm:ss
     */
    @Expose
    @SerializedName("ServerDateTime")
    private String serverTime;

    /**
     * Each PIData entry becomes a PIDataTransaction. The list is null, not empty, when the key is
     * absent.
     */
    @Expose
    @SerializedName("PIData")
    private List<PIDataTransaction> piDataTransactionList;

    public String getFullName() {
        return fullName;
    }

    public CardReaderTypes getCardReaderTypes() {
        return cardReaderTypes;
    }

    public List<Currency> getCurrency() {
        return currency;
    }

    public ReaderFirmwares getReaderFirmwares() {
        return readerFirmwares;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public String getMerchantCategoryCode() {
        return merchantCategoryCode;
    }

    public String getMerchantNameAndLocation() {
        return merchantNameAndLocation;
    }

    public String getMerchantName() {
        return merchantName;
    }

    /**
     * Returned unparsed. Turning it into a date is left to the caller, and a malformed value
     * surfaces only there.
     */
    public String getServerTime() {
        return serverTime;
    }

    public List<PIDataTransaction> getPIDataTransactionList() {
        return piDataTransactionList;
    }

    /**
     * Firmware versions the server offers for the merchant's readers.
     */
    public static class ReaderFirmwares {

        /**
         * Reading the firmwares takes two calls, getReaderFirmwares() and then
         * getListOfReaderFirmwares(), and either result may be null.
         */
        @Expose
        @SerializedName("Firmware")
        private List<ReaderFirmware> listOfReaderFirmwares;

        public List<ReaderFirmware> getListOfReaderFirmwares() {
            return listOfReaderFirmwares;
        }
    }
}
