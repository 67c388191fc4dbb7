package ru.fenvavo.basempos.activation;

/** Обратный вызов для обработки необходимости регистрационной анкеты
 */
public interface RegisterRequestCallback {
    /**
     * Вызов экрана регистрационной анкеты
     */
    void showRegisterRequestForm();
}
