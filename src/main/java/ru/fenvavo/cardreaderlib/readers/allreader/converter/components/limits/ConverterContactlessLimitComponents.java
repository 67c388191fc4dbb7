/*
 * Generic base for building a reader-specific limit object from a ContactlessLimit and a
 * transaction type. This base returns null, and subclasses such as the Roam one override it.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.limits;

import ru.fenvavo.cardreaderlib.data.ContactlessLimit;
import ru.fenvavo.cardreaderlib.enums.TransactionType;

public class ConverterContactlessLimitComponents<T>{

   public T createContactlessLimitComponents(ContactlessLimit contaclessLimit, TransactionType transactionType) {
       return null;
   }
}
