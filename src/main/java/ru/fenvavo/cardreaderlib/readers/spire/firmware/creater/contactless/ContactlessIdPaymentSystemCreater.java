package ru.fenvavo.cardreaderlib.readers.spire.firmware.creater.contactless;

import ru.fenvavo.util.spirelib.firmware.data.ApplicationSelection;
import ru.fenvavo.util.spirelib.firmware.data.contactless.ContactlessIdPaymentSystem;

/**
 * класс определения платежной системы по RID и index приложения
 * <br>
 * PayWave для приложений VISA, PayPass для приложений MasterCard, Maestro и Cirrus
 * <br>
 * Если ничего не пришло, возвращается ContactlessIdPaymentSystem.UNKNOWN
 */
public class ContactlessIdPaymentSystemCreater {

    /**
     * Looks up the concatenated rid plus index. A null part, or a selection outside the listed
     * cases, gives UNKNOWN.
     */
    public ContactlessIdPaymentSystem addContactlessIdPaymentSystem(String rid, String index) {
        //значение индикатора активированной платежной системы contactless транзакции
        ContactlessIdPaymentSystem contactlessIdPaymentSystem = ContactlessIdPaymentSystem.UNKNOWN;
        if (rid != null && index != null) {
            ApplicationSelection applicationSelection = ApplicationSelection.getApplicationSelection(rid + index);
            // Visa selections map to PAYWAVE, and the Mastercard, Maestro and Cirrus selections
            // map to PAYPASS.
            switch (applicationSelection) {
                case VISA_ELECTRON:
                case VISA_VPAY:
                case VISA_CREDIT_AND_DEBIT:
                    contactlessIdPaymentSystem = ContactlessIdPaymentSystem.PAYWAVE;
                    break;
                case MASTERCARD_CREDIT_AND_DEBIT:
                case MASTERCARD:
                case MAESTRO:
                case CIRRUS:
                case MASTERCARD_UK:
                    contactlessIdPaymentSystem = ContactlessIdPaymentSystem.PAYPASS;
                    break;
                default:
                    contactlessIdPaymentSystem = ContactlessIdPaymentSystem.UNKNOWN;
            }
        }
        return contactlessIdPaymentSystem;
    }
}
