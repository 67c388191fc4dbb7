/*
 * Holds paging state for reconciliation requests: a page size, a position to resume from, and a
 * flag for whether the session is closed. Unset values stay null until read, when the getters
 * store and return the defaults.
 */
package ru.fenvavo.basempos.reconciliation;

public class ReconciliationLimit {

    /**
     * Page size used when no limit was given: 20 entries per request.
     */
    final int DEFAULT_LIMIT = 20;
    final int DEFAULT_LAST_POSITION = 0;

    private Integer requestLimit = null;
    private Integer lastPosition = null;
    private boolean sessionClosed = false;

    public ReconciliationLimit(Integer requestLimit, Integer lastPosition) {
        this.requestLimit = requestLimit;
        this.lastPosition = lastPosition;
        sessionClosed = false;
    }

    public int getRequestLimit() {
        if (this.requestLimit == null) {
            this.requestLimit = DEFAULT_LIMIT;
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
     * Passing null here makes the next getLastPosition call store and return 0 again.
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
