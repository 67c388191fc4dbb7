/*
 * Callback receiving the merchant's users as a GetMerchantUsersResult.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.GetMerchantUsersResult;

public interface GetMerchantUsersHandler extends Handler<GetMerchantUsersResult> {
}
