/*
 * Reply to a firmware-update confirmation that adds nothing to its base.
 */
package ru.fenvavo.mpos.service.transactions.network;

public class UpdateFirmwareConfirmResponse extends AbstractConfirmResponse {
}
