/*
 * Holds the default contactless limit list and picks the limit for a currency.
 * getCurrentContactlessLimit builds a fallback limit with wide bounds. It then overlays the
 * non-empty fields of the first list element whose currency code equals the requested one.
 */
package ru.fenvavo.mpos.service.hardware.configuration.data;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ContactlessLimitConv;

public class DefaultLimitData {

    private final List<ContactlessLimitConv> contactlessLimitArray;

    public DefaultLimitData (List<ContactlessLimitConv> contactlessLimitArray){
        this.contactlessLimitArray = contactlessLimitArray;
    }

    public List<ContactlessLimitConv> getContactlessLimitArray() {
        return contactlessLimitArray;
    }

    public ContactlessLimitConv getCurrentContactlessLimit(String currencyCode){
        // These fallback amounts are returned unchanged when the list is null or empty, when the
        // currency code is null or empty, or when no element matches.
        String minlimitSumm = "00000000";
        String maxlimitSumm = "2000000000";

        // A new object is built on every call, so the setters applied while overlaying never
        // modify the list's elements; its tag starts null.
        ContactlessLimitConv contactlessLimit = new ContactlessLimitConv(null,maxlimitSumm,maxlimitSumm,minlimitSumm,currencyCode);

        if (contactlessLimitArray != null && !contactlessLimitArray.isEmpty() && currencyCode != null && !currencyCode.isEmpty()){
            // Null entries are skipped and the first matching entry wins; later entries with the
            // same currency are ignored. Example: a match whose transaction limit is
            // "000000100000" and whose CVM limit is empty yields that transaction limit, while the
            // fallback CVM and floor values remain.
            for (ContactlessLimitConv element : contactlessLimitArray) {
                if (element != null ){
                    if(currencyCode.equals(element.getCurrencyCode())){
                        contactlessLimit = isValidParamatersForLimit(contactlessLimit,element);
                        break;
                    }
                }
            }
        }
        return contactlessLimit;
    }

    /**
     * Copies each non-null, non-empty tag or amount field of element into contactlessLimit in
     * place and returns that same object; the currency code is not copied, since it already equals
     * the requested one.
     */
    private ContactlessLimitConv isValidParamatersForLimit(ContactlessLimitConv contactlessLimit, ContactlessLimitConv element){

        if (element.getTagT9F5A() != null && !element.getTagT9F5A().isEmpty()){
            contactlessLimit.setTagT9F5A(element.getTagT9F5A());
        }

        if (element.getContactlessTransactionLimit() != null && !element.getContactlessTransactionLimit().isEmpty()){
            contactlessLimit.setContactlessTransactionLimit(element.getContactlessTransactionLimit());
        }

        if (element.getCvmRequiredLimit() != null && !element.getCvmRequiredLimit().isEmpty()){
            contactlessLimit.setCvmRequiredLimit(element.getCvmRequiredLimit());
        }

        if (element.getContactlessFloorLimit() != null && !element.getContactlessFloorLimit().isEmpty()){
            contactlessLimit.setContactlessFloorLimit(element.getContactlessFloorLimit());
        }
        return contactlessLimit;
    }
}
