package m4bank.ru.icmplibrary;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Признак выполняемой операции: одновременно выполняется не более одной.
 */
public class Invoker {

    private final AtomicBoolean executing = new AtomicBoolean(false);

    /**
     * Returns false when another operation already holds the mark.
     */
    public boolean executionStarted() {
        return executing.compareAndSet(false, true);
    }

    public void executionCompleted() {
        executing.set(false);
    }

    public boolean isExecuting() {
        return executing.get();
    }
}
