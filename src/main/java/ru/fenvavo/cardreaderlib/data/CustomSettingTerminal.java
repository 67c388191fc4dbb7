/*
 * Holds two boolean terminal options and is filled through the nested Builder. The builder's
 * fields start at false, so any flag not set on the builder stays false in the built settings.
 */
package ru.fenvavo.cardreaderlib.data;

/**
 * Класс управления настройками терминала
 */
public class CustomSettingTerminal {
    private boolean isOfflineEngine;
    private boolean isVisaTest23Completed;

    /**
     * Reads the builder's fields once; later changes to the same builder do not reach this
     * instance.
     */
    public CustomSettingTerminal(Builder builderNotifyingService) {
        isOfflineEngine = builderNotifyingService.isOfflineEngine;
        isVisaTest23Completed = builderNotifyingService.isVisaTest23Completed;
    }

    public boolean isOfflineEngine() {
        return isOfflineEngine;
    }

    public boolean isVisaTest23Completed() {
        return isVisaTest23Completed;
    }

    /**
     * Builder для работы с параметрами конфигурации
     */
    public static class Builder {
        private boolean isOfflineEngine = false;
        private boolean isVisaTest23Completed = false;

        /**
         * Включение offline-движка. По умолчанию false
         */
        public Builder setOfflineEngine(boolean offlineEngine) {
            isOfflineEngine = offlineEngine;
            return this;
        }

        /**
         * Отметка о прохождении теста VisaTest23. По умолчанию false
         */
        public Builder setVisaTest23Completed(boolean visaTest23Completed) {
            isVisaTest23Completed = visaTest23Completed;
            return this;
        }

        /**
         * Can be called more than once, and each call takes a snapshot of the current flags in a
         * new instance.
         */
        public CustomSettingTerminal build() {
            return new CustomSettingTerminal(this);
        }
    }
}
