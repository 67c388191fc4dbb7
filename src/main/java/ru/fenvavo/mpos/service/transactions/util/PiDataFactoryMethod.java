/*
 * Declares a class whose only constructor takes a PIData argument.
 */
package ru.fenvavo.mpos.service.transactions.util;

import ru.fenvavo.mpos.service.transactions.data.PIData;

public class PiDataFactoryMethod {

    public PiDataFactoryMethod(PIData pinData){
    }
}
