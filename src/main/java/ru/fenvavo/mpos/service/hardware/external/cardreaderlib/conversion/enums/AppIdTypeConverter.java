/*
 * Maps the application's AppIdTypeConv to the library's AppIdType, in one direction only. Null
 * stays null, CONTACTLESS and CONTACT map to the constants of the same name, and any other
 * constant becomes AppIdType.UNKNOWN.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AppIdTypeConv;

public class AppIdTypeConverter implements Converter<AppIdTypeConv, AppIdType> {

	@Override
	public AppIdType convert(AppIdTypeConv appIdTypeConv) {
		AppIdType appIdType;
		if (appIdTypeConv == null) {
			appIdType = null;
		} else {
			switch (appIdTypeConv) {
				case CONTACTLESS:
					appIdType = AppIdType.CONTACTLESS;
					break;
				case CONTACT:
					appIdType = AppIdType.CONTACT;
					break;
				default:
					appIdType = AppIdType.UNKNOWN;
					break;
			}
		}
		return appIdType;
	}
}
