/*
 * Produces one ContactlessLimit for a currency. It starts from fixed default values and overrides
 * each field with the value from the first list entry whose currency code matches, ignoring case,
 * but only where that entry's field is non-empty.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.creater.contactless;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ContactlessLimit;

/**
 * Дефолтные лимиты, пойдут в приложения, у которых лимитов нет
 */
public class DefaultContactlessLimitsCreater {

    /**
     * Формирует ContactlessLimit с дефолтными значениями, заменяя их непустыми лимитами
     * первого элемента списка с той же валютой
     */
    public ContactlessLimit getContactlessLimitsForList(List<ContactlessLimit> list, String currency) {
        ContactlessLimit contactlessLimit = new ContactlessLimit(null, "77359400", "1195", "0",currency);

        // Only the first matching element is used because of the break, so later duplicates are
        // ignored. A null currency never matches and leaves all defaults in place.
        if (list != null && list.size() > 0) for (ContactlessLimit element : list) {
            if (element != null && element.getCurrencyCode() != null
                    && element.getCurrencyCode().equalsIgnoreCase(currency)) {
                if (element.getContactlessFloorLimit() != null && element.getContactlessFloorLimit().length() > 0)
                    contactlessLimit.setContactlessFloorLimit(element.getContactlessFloorLimit());
                if (element.getContactlessTransactionLimit() != null && element.getContactlessTransactionLimit().length() > 0)
                    contactlessLimit.setContactlessTransactionLimit(element.getContactlessTransactionLimit());
                if (element.getCvmRequiredLimit() != null && element.getCvmRequiredLimit().length() > 0)
                    contactlessLimit.setCvmRequiredLimit(element.getCvmRequiredLimit());
                break;
            }
        }

        return contactlessLimit;

    }
}
