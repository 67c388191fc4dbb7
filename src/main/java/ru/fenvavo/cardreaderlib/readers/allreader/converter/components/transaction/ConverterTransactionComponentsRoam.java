/*
 * Converts the shared TransactionComponents into the Roam library's TransactionData. Plain fields
 * are copied directly. Transaction type, reader contact type, contactless limit and contactless
 * mode are each translated by a dedicated converter or enum lookup. A null input returns null.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction;

import com.example.dmitry.roamlib.data.external.TransactionData;
import com.example.dmitry.roamlib.enums.ContactlessModeRoam;
import com.example.dmitry.roamlib.enums.TerminalType;

import ru.fenvavo.cardreaderlib.data.ContactlessLimit;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.enums.ContactlessMode;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.limits.ConverterContactlessLimitComponentsRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.readers.type.ConverterReaderTypeContactRoam;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type.ConverterTransTypeRoam;

/**
 * Класс конвертации параметров транзакции
 */
public class ConverterTransactionComponentsRoam extends ConverterTransactionComponents<TransactionData> {

    @Override
    public TransactionData createTransactionComponents(TransactionComponents transaction) {
        TransactionData input = null;
        if (transaction != null) {
            input = new TransactionData();

            input.setCurrency(transaction.getCurrency());
            input.setCurrencyExponent(transaction.getCurrencyExponent());
            input.setCountryCode(transaction.getCountryCode());
            input.setTerminalCapabilities(transaction.getTerminalCapabilities());
            // The amount stays a string here; unlike the Aisino and WangPos converters in this
            // package, it is not parsed.
            input.setAmount(transaction.getAmount());

            ConverterTransTypeRoam convertorTransType = new ConverterTransTypeRoam();
            input.setTypeTransRoam(convertorTransType.createTransType(transaction.getTransactionType()));
            // Set to true for every transaction, whatever the input holds.
            input.setStripeSuccessConfiguration(true);
            ConverterReaderTypeContactRoam сonvertorReaderTypeContact = new ConverterReaderTypeContactRoam();
            input.setTypeReaderContactRoam(сonvertorReaderTypeContact.createReaderTypeContact(transaction.getReaderTypeContact()));


            ContactlessLimit limit = transaction.getLimit();
            ConverterContactlessLimitComponentsRoam convertorContactlessLimitComponents = new ConverterContactlessLimitComponentsRoam();
            // The limit converter receives the transaction type as well as the limit, and the
            // limit itself may be null at this point.
            input.setLimit(convertorContactlessLimitComponents.createContactlessLimitComponents(limit, transaction.getTransactionType()));


            ContactlessMode modeContactless;
            // A missing contactless mode falls back to ContactlessMode.DEFAULT, so the chip and
            // magnetic modes read below are never taken from null.
            if (transaction.getContactlessMode() != null) {
                modeContactless = transaction.getContactlessMode();
            } else {
                modeContactless = ContactlessMode.DEFAULT;
            }
            // The Roam mode is looked up from the pair of chip and magnetic modes, not from the
            // enum value itself.
            input.setContactlessModeRoam(ContactlessModeRoam.
                    getContactLessMode(modeContactless.getModeChip(),
                            modeContactless.getModeMagnetic()));

            // Additional capabilities are copied as they are, while the terminal type goes through
            // the Roam enum lookup.
            input.setAdditionalCapabilities(transaction.getAdditionalTerminalCapabilities());
            input.setTerminalType(TerminalType.getTerminalType(transaction.getTerminalType()));

        }
        return input;

    }
}
