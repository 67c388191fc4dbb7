/*
 * Builds the reader library's TransactionComponents from the application's
 * TransactionComponentsConv, in one direction only. A null input yields null. Otherwise a new
 * object is made with the no-argument constructor and filled through setters. Plain values such as
 * amount, currency, country code, identifiers and terminal capability values are copied unchanged.
 * Each nested part goes to its own converter: enums to ContactlessModeConverter,
 * ReaderTypeContactConverter and TransactionTypeConverter; the encryption keys, contactless limit
 * and custom terminal settings to their own converters; and the goods list to GoodsDataConverter
 * wrapped by ListConverter.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.ContactlessModeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.ReaderTypeContactConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.TransactionTypeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionComponentsConv;

public class TransactionComponentsConverter implements Converter<TransactionComponentsConv, TransactionComponents> {

	@Override
	public TransactionComponents convert(TransactionComponentsConv transactionComponentsConv) {
		// Stays null only when the input is null, the one case in which no object is created.
		TransactionComponents transactionComponents = null;
		if (transactionComponentsConv != null) {
			transactionComponents = new TransactionComponents();
			transactionComponents.setAmount(transactionComponentsConv.getAmount());
			transactionComponents.setCodeSocialProgram(transactionComponentsConv.getCodeSocialProgram());
			transactionComponents.setContactlessMode(new ContactlessModeConverter().convert(transactionComponentsConv.getContactlessMode()));
			transactionComponents.setCountryCode(transactionComponentsConv.getCountryCode());
			transactionComponents.setCurrency(transactionComponentsConv.getCurrency());
			transactionComponents.setCurrencyExponent(transactionComponentsConv.getCurrencyExponent());
			// Nested values are passed on without a null check here, so what a null encryption key
			// set, limit or settings object turns into is left to each sub-converter.
			transactionComponents.setEncryptionKeys(new EncryptionKeysConverter().convert(transactionComponentsConv.getEncryptionKeys()));
			// The goods collection goes through ListConverter.wrap around a GoodsDataConverter, so
			// GoodsDataConverter decides how each element is converted.
			transactionComponents.setGoodsData(ListConverter.wrap(new GoodsDataConverter()).convertAll(transactionComponentsConv.getGoodsData()));
			transactionComponents.setInfoGoods(transactionComponentsConv.getInfoGoods());
			transactionComponents.setLimit(new ContactlessLimitConverter().convert(transactionComponentsConv.getLimit()));
			transactionComponents.setMaskedPan(transactionComponentsConv.getMaskedPan());
			transactionComponents.setMerchantId(transactionComponentsConv.getMerchantId());
			transactionComponents.setReaderTypeContact(new ReaderTypeContactConverter().convert(transactionComponentsConv.getReaderTypeContact()));
			transactionComponents.setRrn(transactionComponentsConv.getRrn());
			transactionComponents.setTagCryptogramInformationData(transactionComponentsConv.isTagCryptogramInformationData());
			transactionComponents.setTerminalCapabilities(transactionComponentsConv.getTerminalCapabilities());
			transactionComponents.setTransactionType(new TransactionTypeConverter().convert(transactionComponentsConv.getTransactionType()));
			// The source getter is getCustomSettingTerminalConv while the setter is
			// setCustomSettingTerminal. The Conv object passes through
			// CustomSettingTerminalConverter before it is stored.
			transactionComponents.setCustomSettingTerminal(new CustomSettingTerminalConverter().convert(transactionComponentsConv.getCustomSettingTerminalConv()));
			transactionComponents.setMerchantCatecoryCode(transactionComponentsConv.getMerchantCatecoryCode());
			transactionComponents.setMerchantNameAndLocation(transactionComponentsConv.getMerchantNameAndLocation());
			transactionComponents.setTerminalType(transactionComponentsConv.getTerminalType());
			transactionComponents.setAdditionalTerminalCapabilities(transactionComponentsConv.getAdditionalTerminalCapabilities());
		}
		return transactionComponents;
	}
}
