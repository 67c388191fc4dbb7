/*
 * Builds the reader library's VerificationComponents from the application's
 * VerificationComponentsConv, in one direction only. Null input gives null. Otherwise a new object
 * is filled through setters: the host answer result is mapped by HostAnswerResultConverter, and
 * the authorization code, auto-reversal value, skip-completion flag and TLV data are copied as
 * they are.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.HostAnswerResultConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.VerificationComponentsConv;

public class VerificationComponentsConverter implements Converter<VerificationComponentsConv, VerificationComponents> {
	@Override
	public VerificationComponents convert(VerificationComponentsConv verificationComponentsConv) {
		VerificationComponents verificationComponents = null;
		if (verificationComponentsConv != null) {
			verificationComponents = new VerificationComponents();
			verificationComponents.setAuthCode(verificationComponentsConv.getAuthCode());
			verificationComponents.setAutoReversal(verificationComponentsConv.getAutoReversal());
			// The only enum-typed field here, so it is the only one routed through a converter.
			verificationComponents.setHostAnswerResult(new HostAnswerResultConverter().convert(verificationComponentsConv.getHostAnswerResult()));
			verificationComponents.setSkipCompleteTransaction(verificationComponentsConv.isSkipCompleteTransaction());
			verificationComponents.setTlv(verificationComponentsConv.getTlv());
		}
		return verificationComponents;
	}
}
