package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ContactlessLimit;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.readers.allreader.common.StringFormater;
import ru.fenvavo.cardreaderlib.util.EmptyUtil;

/**
 * Converts library AIDs into a reader-specific type T. Limit lookup, hex conversion and padding
 * happen here, and subclasses only build T.
 */
public abstract class InitAidList<T> {
    /**
     * Входящий список AID
     */
    private List<ApplicationId> aids;
    /**
     * Тип выявленного AID(CONTACT or CONTACTLESS)
     */
    private AppIdType typeAid;


    /**
     * Конструктор создания класса инициализации списка Aid
     *
     * @param aids    aids
     * @param typeAid typeAid
     */
    public InitAidList(List<ApplicationId> aids,
                       AppIdType typeAid) {
        this.typeAid = typeAid;
        this.aids = aids;
    }

    public List<T> getAidList(TransactionType transactionType, String countryCode) {
        // A null input gives null, not an empty list. Otherwise the output has one entry per input
        // AID, in the same order.
        List<T> aidset = null;
        if (aids != null) {
            aidset = new ArrayList<T>();
            for (int i = 0; i < aids.size(); i++) {
                aidset.add(getInstallAid(aids.get(i), transactionType, countryCode));
            }

        }
        return aidset;
    }

    /**
     * Настройка AID(лимиты)
     *
     * @param aidInput
     * @param transactionType
     * @param countryCode
     * @return
     */
    public T getInstallAid(ApplicationId aidInput,
                           TransactionType transactionType,
                           String countryCode) {

        //RID(Application Registered Provider Identifier)
        String rid = aidInput.getRegisteredAppProviderId();
        //PIX(Application Proprietary Application Identifier Extension)
        String pix = aidInput.getProprietaryAppIdExtension();
        //Terminal Application Version
        String tav = aidInput.getTerminalAppVersion();
        //Lowest Supported ICC Application Version
        String lav = aidInput.getLowestSupportedICCAppVersion();
        //Application Priority Indicator
        String pidx = aidInput.getPriorityIndex();
        //Application Selection Flags
        String asf = aidInput.getAppSelectionFlags();
        T aid;

        if (typeAid == AppIdType.CONTACT) {
            String commonFloorLimit;
            // Contact AIDs use only the floor limit, found by the same search as contactless ones.
            ContactlessLimit commonLimit = searchLimit(aidInput.getContactlessLimits(), null, countryCode);
            commonFloorLimit = convertLimit((commonLimit == null) ? null : commonLimit.getContactlessFloorLimit());
            // For example, "1000" becomes hex "3e8" and then "000003e8". A missing limit gives
            // "00000000".
            commonFloorLimit = StringFormater.addZero(commonFloorLimit, 8);

            aid = createContact(rid, pix, tav, lav, pidx, asf, commonFloorLimit);
        }
        else {
            String floorLimit = null;
            String cvmLimit = null;
            String txnLimit = null;
            //поиск лимита
            ContactlessLimit limit = searchLimit(aidInput.getContactlessLimits(), null, countryCode);
            if (limit != null) {
                floorLimit = limit.getContactlessFloorLimit();
                cvmLimit = limit.getCvmRequiredLimit();
                txnLimit = limit.getContactlessTransactionLimit();
            }

            //Check Contactless Floor Limit
            floorLimit = convertLimit(floorLimit);
            //Check CVM Required Limit
            cvmLimit = convertLimit(cvmLimit);
            //Check Contactless Transaction Limit
            txnLimit = convertLimit(txnLimit);

            //Terminal Capabilities
            String tc;
            // Refunds replace the transaction and CVM limits with a fixed value, converted like the
            // other limits, and use the refund terminal capabilities. The floor limit is kept.
            if (transactionType == TransactionType.REFUND) {
                txnLimit = transformLimit("2000000000");
                cvmLimit = txnLimit;
                tc = EmptyUtil.isValueEmpty(aidInput.getTerminalCapabilitiesForRefund(), "e0f0c8");
            }
            else {
                tc = EmptyUtil.isValueEmpty(aidInput.getTerminalCapabilities(), "e0f0c8");
            }

            //форматирование лимитов
            floorLimit = StringFormater.addZero(floorLimit, 8);
            cvmLimit = StringFormater.addZero(cvmLimit, 8);
            txnLimit = StringFormater.addZero(txnLimit, 8);
            String tlv = aidInput.getTlv();
            // Before the TLV is handed on, DF03, DF04, DF05 and 9F33 receive defaults when absent.
            tlv = DefaultTlvAppender.addElementsTlv(tlv);
            aid = createContactLess(rid, pix, tav, lav, pidx, asf, floorLimit, cvmLimit, txnLimit, tc, tlv);

        }

        return aid;
    }

    protected abstract T createContactLess(String rid, String pix, String tav, String lav, String pidx, String asf,
                                           String floorLimit, String cvmLimit, String txnLimit, String tc, String tlv);

    protected abstract T createContact(String rid, String pix, String tav, String lav, String pidx, String asf,
                                       String floorLimit);

    /**
     * преобразование значения лимита в 16-ричный формат или в формат stub(00000000)
     * (null, empty) -> stub
     *
     * @param limit лимит в разрядной сетке
     * @return лимит в 16-ичном виде
     */
    protected String convertLimit(String limit) {
        // Null or empty already gives eight digits. Anything else must be a decimal int, or
        // parseInt throws NumberFormatException.
        return (limit == null || "".equals(limit)) ? "00000000" : transformLimit(limit);
    }

    /**
     * Overridable. InitAidListAisina returns the limit unchanged.
     */
    protected String transformLimit(String limit) {
        // если что-то найдено, преобразуем в 16-ричный формат
        return Integer.toHexString(Integer.parseInt(limit));
    }

    /**
     * Ищет лимит по коду валюты
     *
     * @param limits list of limits
     * @param tag9f5a tag
     * @param countryCode valuta code
     * @return found limit object or null
     */
    private ContactlessLimit searchLimit(List<ContactlessLimit> limits, String tag9f5a, String countryCode) {
        ContactlessLimit limit = null;
        if (limits != null) {
            // tag9f5a is not used. A single limit with no currency code applies whatever
            // countryCode is.
            if (limits.size() == 1 && (limits.get(0).getCurrencyCode() == null)) {
                limit = limits.get(0);
                return limit;
            }
            for (int i = 0; i < limits.size(); i++) {
                String valuta = limits.get(i).getCurrencyCode();
                // A null countryCode takes the first limit. No match returns null, which callers
                // turn into zero limits.
                if (countryCode == null || countryCode.equals(valuta)) { // поиск лимита с валютой совпадающей с настроечной, или взять любой если настроечной нет
                    limit = limits.get(i);
                    return limit;
                }
            }
        }
        return limit;
    }

}
