/*
 * Maps a currency code to a label set for receipts and reports, building a fresh instance on each
 * call.
 */
package m4bank.ru.fiscalprinterlibrary.constants;

import m4bank.ru.fiscalprinterlibrary.constants.strategy.DataConstInput;
import m4bank.ru.fiscalprinterlibrary.constants.strategy.DataConstInputBlr;
import m4bank.ru.fiscalprinterlibrary.constants.strategy.DataConstInputEuro;
import m4bank.ru.fiscalprinterlibrary.constants.strategy.DataConstInputGeo;
import m4bank.ru.fiscalprinterlibrary.constants.strategy.DataConstInputKaz;
import m4bank.ru.fiscalprinterlibrary.constants.strategy.DataConstInputMng;
import m4bank.ru.fiscalprinterlibrary.constants.strategy.DataConstInputRus;
import m4bank.ru.fiscalprinterlibrary.constants.strategy.DataConstInputTmt;
import m4bank.ru.fiscalprinterlibrary.constants.strategy.DataConstInputUsa;
import m4bank.ru.fiscalprinterlibrary.enums.CurrencyCode;

/**
 * Фабрика выбора стратегии констант в квитках
 */
public class DataInputFactory {

    /**
     * Выбор стратегии констант в квитках
     *
     * @param currencyInput - код валюты, указывающий на стратегию (по умолчанию RUS)
     * @return возвращает объект стратегии
     */
    public static DataConstInput getDataConstInput(CurrencyCode currencyInput) {

        // A null code falls back to RUS, so a caller with no currency still gets a label set.
        currencyInput = currencyInput == null ? CurrencyCode.RUS : currencyInput;

        // Stays null when the code has no case below, and that null is what the caller receives.
        DataConstInput dataConstInput = null;

        switch (currencyInput) {

            case RUS:
                dataConstInput = new DataConstInputRus();
                break;

            case USD:
                dataConstInput = new DataConstInputUsa();
                break;

            case EUR:
                dataConstInput = new DataConstInputEuro();
                break;

            case KZT:
                dataConstInput = new DataConstInputKaz();
                break;

            // Example: BYN yields DataConstInputBlr, whose label getters all return null except
            // the no-CVM label, which is an empty string; EUR behaves the same way through
            // DataConstInputEuro.
            case BYN:
                dataConstInput = new DataConstInputBlr();
                break;

            case GEL:
                dataConstInput = new DataConstInputGeo();
                break;

            case TMT:
                dataConstInput = new DataConstInputTmt();
                break;

            case MNT:
                dataConstInput = new DataConstInputMng();
                break;

        }

        return dataConstInput;
    }
}
