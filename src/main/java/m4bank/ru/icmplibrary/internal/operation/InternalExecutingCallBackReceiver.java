/*
 * Lets an operation clear the executing mark once it has finished.
 */
package m4bank.ru.icmplibrary.internal.operation;

public interface InternalExecutingCallBackReceiver {

    void stopExecuting();
}
