package ru.fenvavo.basempos.splash;

/**
 * Заглушка для проверки безопасности.
 */
public class StubSecurityChecker implements SecurityChecker {
    @Override
    public boolean canProceed() {
        // Always passes. It is returned only when debugMode is true.
        return true;
    }
}
