/*
 * License request callback, handed a GetLicenseResult.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.GetLicenseResult;

public interface GetLicenseHandler extends Handler<GetLicenseResult> {
}
