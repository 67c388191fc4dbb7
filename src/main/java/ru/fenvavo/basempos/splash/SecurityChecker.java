package ru.fenvavo.basempos.splash;

/**
 * Интерфейс для проверки безопасности загрузки инфраструктуры Андроида.
 */
public interface SecurityChecker {
    /**
     * False stops startup with a dialog whose only button exits the app.
     */
    boolean canProceed();
}
