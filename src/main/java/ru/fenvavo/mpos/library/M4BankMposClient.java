package ru.fenvavo.mpos.library;

public class M4BankMposClient {

    private static M4BankMposClientInterfaceFacade m4BankMposClientInterface;

    public static synchronized M4BankMposClientInterfaceFacade getInstance(M4BankMposParameters m4BankMposParameters) {
        // The parameters are used only when the facade is first created; later calls return the
        // existing instance and ignore their argument until cleanUp runs.
        if (m4BankMposClientInterface != null) {
            return m4BankMposClientInterface;
        } else {
            m4BankMposClientInterface = M4BankMposClientInterfaceFacadeImpl.create(m4BankMposParameters);
            return m4BankMposClientInterface;
        }
    }

    /**
     * Сбрасывает экземпляр синглтона
     */
    static void cleanUp() {
        // After this, the next getInstance call builds a fresh facade from its parameters.
        m4BankMposClientInterface = null;
    }

    private M4BankMposClient() {
    }
}
