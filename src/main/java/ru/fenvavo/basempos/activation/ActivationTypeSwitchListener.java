package ru.fenvavo.basempos.activation;

import ru.fenvavo.basempos.activation.gui.ActivationButton;

/**
 * Слушатель переключения типов активирующего устройства
 */
public interface ActivationTypeSwitchListener {
    /**
     * Добавление таба
     * @param activationButton таб
     */
    void addTab(ActivationButton activationButton);

    /**
     * Обработчик события переключения таба активации
     */
    void onTabSelected(ActivationButton button);
}
