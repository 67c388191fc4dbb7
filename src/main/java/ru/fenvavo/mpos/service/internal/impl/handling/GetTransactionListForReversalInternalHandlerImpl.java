/*
 * Answers a current-transactions-list request by keeping only the transactions whose masked card
 * number ends with a given short PAN, and passes them to a SetCardShortPanHandler as a
 * SetShortPanResult. onResult first maps every ObjectTransaction of a successful response to a
 * Transaction with the inner converter. It then hands that list, with the short PAN captured at
 * construction, to the inner filter.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.commons.Lists;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.handling.SetCardShortPanHandler;
import ru.fenvavo.mpos.service.handling.result.SetShortPanResult;
import ru.fenvavo.mpos.service.transactions.data.ObjectTransaction;
import ru.fenvavo.mpos.service.transactions.handling.GetCurrentTransactionsListInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.GetCurrentTransactionsListOutputData;

public class GetTransactionListForReversalInternalHandlerImpl extends BaseInternalHandler<SetCardShortPanHandler>
        implements GetCurrentTransactionsListInternalHandler {

    /**
     * Suffix matched against each transaction's masked PAN. It is fixed for the life of this
     * handler.
     */
    private final String cardShortPan;

    public GetTransactionListForReversalInternalHandlerImpl(final SetCardShortPanHandler handler,
                                                            final String cardShortPan) {
        super(handler);
        this.cardShortPan = cardShortPan;
    }

    @Override
    public void onResult(final GetCurrentTransactionsListOutputData data) {
        final List<Transaction> transactions;
        if (data.getResultType() == ResultType.SUCCESSFUL) {
            transactions = new TransactionListFilterForReversal()
                    .filter(ListConverter.wrap(new ObjectTransactionConverter())
                            .convertAll(data.getResponse().getTransactions()), cardShortPan);
        } else {
            // A failed request still reaches the handler, with an empty list rather than null.
            transactions = Lists.newArrayList();
        }
        handler.handle(new SetShortPanResult(data.getResultType(), data.getDescription(), data.getResultCode(), transactions));
    }

    /**
     * Copies date, amount, operational day, transaction number, masked PAN and currency code.
     * Other Transaction fields stay at their defaults.
     */
    private class ObjectTransactionConverter implements Converter<ObjectTransaction, Transaction> {

        private static final String OBJECT_TRANSACTION_DATE_FORMAT = "dd.MM.yy HH:mm:ss";

        @Override
        public Transaction convert(final ObjectTransaction in) {
            Transaction transaction = new Transaction();

            try {
                // A new SimpleDateFormat is built on each call, with a two-digit year and 24-hour
                // time. Text that does not match the pattern goes to the catch below.
                transaction.setDate(new SimpleDateFormat(OBJECT_TRANSACTION_DATE_FORMAT).parse(in.getTransactionDate()));
            } catch (ParseException e) {
                // An unparseable date becomes the current time, so the entry is kept rather than
                // dropped.
                transaction.setDate(new Date());
            }
            transaction.setAmount(in.getAmount());
            transaction.setOperationalDayNumber(in.getOperationalDayNumber());
            transaction.setTransactionNumber(in.getTransactionNumber());
            transaction.setMaskedPan(in.getPan());
            transaction.setCurrency3DigitCode(in.getCurrencyCode());
            return transaction;
        }

    }

    private class TransactionListFilterForReversal {

        /**
         * Builds a new list and leaves the input list unchanged. The original order is kept.
         */
        public List<Transaction> filter(List<Transaction> transactions, final String cardShortPan) {
            List<Transaction> filtered = Lists.newArrayList();
            for (Transaction t : transactions) {
                // Plain suffix match of any length. "****1234" is kept for short PAN "1234" and
                // also for "34", and an empty short PAN keeps every entry.
                if (t.getMaskedPan().endsWith(cardShortPan)) {
                    filtered.add(t);
                }
            }
            return filtered;
        }

    }

}
