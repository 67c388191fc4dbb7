/*
 * Reads the serial number from a WangPos InformationResultData argument into the inherited
 * serialNumber field.
 */
package ru.fenvavo.cardreaderlib.parser.readerinfo;

import m4bank.ru.wangposlib.dto.InformationResultData;

public class ReaderInfoWangPos extends ReaderInfo {

    @Override
    public String createSerialNumber(Object o) {
        serialNumber = ((InformationResultData) o).getSerialNumber();
        return serialNumber;
    }

}
