/*
 * Connection lifecycle: search for devices, pick one, check the state, disconnect.
 */
package m4bank.ru.icmplibrary.connection;

public interface ConnectionManager {

    void connect();

    void disconnect();

    boolean isConnected();

    void selectDeviceFromList(String nameDevice);
}
