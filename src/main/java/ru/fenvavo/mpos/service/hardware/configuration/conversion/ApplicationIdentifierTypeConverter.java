/*
 * Maps an ApplicationIdentifierType to the library enum AppIdTypeConv by looking it up through the
 * type's code.
 */
package ru.fenvavo.mpos.service.hardware.configuration.conversion;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.ApplicationIdentifierType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AppIdTypeConv;

public class ApplicationIdentifierTypeConverter implements Converter<ApplicationIdentifierType, AppIdTypeConv> {

    @Override
    public AppIdTypeConv convert(ApplicationIdentifierType in) {
        // A null input throws NullPointerException here, because getCode is called on it directly.
        return AppIdTypeConv.getByCode(in.getCode());
    }

}
