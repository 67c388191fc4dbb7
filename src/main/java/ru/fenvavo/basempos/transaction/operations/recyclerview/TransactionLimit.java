/*
 * Holds paging state for a transaction list request: how many items to fetch, the position to
 * resume from, and whether the session is closed. Both counters may start as null and are replaced
 * by defaults of 20 and 0 on their first read, so the getters never return null.
 */
package ru.fenvavo.basempos.transaction.operations.recyclerview;

public class TransactionLimit {

    final int DEFAULT_LIMIT = 20;
    final int DEFAULT_LAST_POSITION = 0;

    private Integer requestLimit = null;
    private Integer lastPosition = null;
    private boolean sessionClosed = false;

    public TransactionLimit(Integer requestLimit, Integer lastPosition) {
        this.requestLimit = requestLimit;
        this.lastPosition = lastPosition;
        sessionClosed = false;
    }

    public int getRequestLimit() {
        if (requestLimit == null) {
            requestLimit = DEFAULT_LIMIT;
        }

        return requestLimit;
    }

    public void setRequestLimit(int requestLimit) {
        this.requestLimit = requestLimit;
    }

    public int getLastPosition() {
        if (lastPosition == null) {
            lastPosition = DEFAULT_LAST_POSITION;
        }

        return lastPosition;
    }

    /**
     * Passing null here makes the next getLastPosition fall back to 0 again.
     */
    public void setLastPosition(Integer lastPosition) {
        this.lastPosition = lastPosition;
    }

    public boolean isSessionClosed() {
        return sessionClosed;
    }

    public void setSessionClosed(boolean sessionClosed) {
        this.sessionClosed = sessionClosed;
    }
}
