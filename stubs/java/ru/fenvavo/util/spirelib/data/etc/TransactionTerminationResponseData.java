/* Stand-in for the maker's Spire reader library (not served): why the reader ended a transaction. */
package ru.fenvavo.util.spirelib.data.etc;

public class TransactionTerminationResponseData {

    public enum TransactionTerminationReason {
        GENERAL_FAILURE("General failure"),
        NO_SUPPORTED_APPLICATIONS("No supported applications"),
        CARD_BLOCKED("Card blocked"),
        SWIPED_READ_FAILURE("Swiped card read failure"),
        USER_CANCELLED("Cancelled by the user"),
        USER_TIME_OUT("User time out");

        private final String description;

        TransactionTerminationReason(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }
    }

    private final TransactionTerminationReason transactionTerminationReason;

    public TransactionTerminationResponseData(TransactionTerminationReason transactionTerminationReason) {
        this.transactionTerminationReason = transactionTerminationReason;
    }

    public TransactionTerminationReason getTransactionTerminationReason() {
        return transactionTerminationReason;
    }
}
