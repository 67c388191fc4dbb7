/*
 * Returns the always-passing StubSecurityChecker in debug mode and SecurityCheckerImpl otherwise.
 */
package ru.fenvavo.basempos.splash;

/**
 * Фабрика для получения проверки безопасности.
 */
public class SecurityCheckerFactory {
    public SecurityChecker getSecurityChecker(boolean debugMode) {
        return debugMode ? new StubSecurityChecker() : new SecurityCheckerImpl();
    }
}
