/*
 * Lets the connection side stop the service check; ConnectionManagerImpl calls it first thing in
 * disconnect().
 */
package m4bank.ru.icmplibrary.internal.receipt;

public interface InternalIcmpCheckCallbackReceiver {

    void stopServiceCheck();
}
