/*
 * Holds the data for one fiscal receipt, mostly through plain getters and setters: merchant,
 * terminal, card and transaction details, the items sold and the time of the operation. Items are
 * read through getGoodsData, which prefers the list inside a ProductsAndTransactionData over a
 * list set directly. The three total methods sum over that list. Setting the date and time also
 * splits it into year, month, day, hours, minutes and seconds fields, and reading the date when
 * none was set fills in the current time first. The card number is stored as given and masked only
 * when read, and the currency defaults to RUS on first read.
 */
package m4bank.ru.fiscalprinterlibrary.dto;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import m4bank.ru.fiscalprinterlibrary.enums.CurrencyCode;
import m4bank.ru.fiscalprinterlibrary.enums.PrinterOperationType;
import m4bank.ru.fiscalprinterlibrary.enums.TransactionStatusEnum;
import m4bank.ru.fiscalprinterlibrary.enums.TypeVerification;
import m4bank.ru.fiscalprinterlibrary.operation.util.MaskUtils;

public class FiscalPrinterInputData {

	/**
	 * When set, this replaces goodsData as the source of items for getGoodsData, and therefore for
	 * all three totals.
	 */
	private ProductsAndTransactionData productsAndTransactionData;
	
	private CurrencyCode currencyCode;
	private String nameMerchant;
	private String addressMerchant;
	private String identificationNumber;
	private Date lastDateAndTime;
	private String numberOperation;
	private String numberTerminal;
	private String typeCard;
	private String numberCard;
	private String nameClient;
	private String codeAuthorization;
	private String nameCashier;
	private boolean cash;

	/**
	 * Date and time parts split out of lastDateAndTime by setLastDateAndTime; the individual
	 * setters below change them without touching lastDateAndTime, so the two can disagree.
	 */
	private int year;
	private int month;
	private int day;
	private int hours;
	private int min;
	private int sec;

	private String rrn;
	private String firmId;
	private String firmInn;
	private String firmPhone;
	private String applicationId;
	private String applicationLabel;
	private String registerNumberKKT;
	private String taxRate;
	private String formOfTaxation;
	private String numberShift;
	private String settlementAndCheckNumberForShift;
	private String factoryNumberKKT;

	private String hostResultCode;
	private String terminalCapabilities;
	private String terminalVerificationResults;
	private String transactionStatusInformation;

	/**
	 * Shared and overwritten: setLastDateAndTime leaves the split pattern here and
	 * getLastDateAndTimeString leaves the display pattern, so getDateFormat returns whichever ran
	 * last, or null if neither has run.
	 */
	private SimpleDateFormat dateFormat;

	private TypeVerification typeVerification;
	private TransactionStatusEnum transactionStatusEnum;
	/**
	 * Fallback item list, read only while productsAndTransactionData is null.
	 */
	private List<GoodsData> goodsData;
	private PrinterOperationType printerOperationType;

	private m4bank.ru.fiscalprinterlibrary.dto.InformationCheckData informationCheckData;

	private String mail = null; // Строка с адресом, куда необходимо отправить чек покупателя

	public FiscalPrinterInputData() {
	}

	public PrinterOperationType getPrinterOperationType() {
		return printerOperationType;
	}


	public void setPrinterOperationType(PrinterOperationType printerOperationType) {
		this.printerOperationType = printerOperationType;
	}


	public void setGoodsData(List<GoodsData> goodsData) {
		this.goodsData = goodsData;
	}

	public boolean isCash() {
		return cash;
	}

	public void setCash(boolean cash) {
		this.cash = cash;
	}

	public InformationCheckData getInformationCheckData() {
		return informationCheckData;
	}

	public void setInformationCheckData(InformationCheckData informationCheckData) {
		this.informationCheckData = informationCheckData;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}


	//*блок получения итогов*//
	public double getFullAmount() {
		// Multiplies each item's price by its quantity and adds the results; for items of 100.0 ×
		// 2 and 50.5 × 1 the result is 250.5. The item list and every amount must be non-null
		// here.
		double fullAmount = 0;
		for (GoodsData data : getGoodsData()) {
			fullAmount += data.getAmount() * data.getQuantity();
		}
		return fullAmount;
	}

	public int getFullQuantity() {
		// Counts units, not lines: items with quantities 2 and 3 give 5.
		int fullQuantity = 0;
		for (GoodsData data : getGoodsData()) {
			fullQuantity += data.getQuantity();
		}
		return fullQuantity;
	}

	public int getFullVat() {
		// Adds each item's VAT value once, without multiplying by quantity; an item with VAT 18
		// and quantity 3 contributes 18.
		int fullVat = 0;
		for (GoodsData data : getGoodsData()) {
			fullVat += data.getVatGoods();
		}
		return fullVat;
	}


	public String getNameCashier() {
		return nameCashier;
	}

	public void setNameCashier(String nameCashier) {
		this.nameCashier = nameCashier;
	}

	//*setting information for check*//.

	public String getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(String taxRate) {
		this.taxRate = taxRate;
	}

	public String getRegisterNumberKKT() {
		return registerNumberKKT;
	}

	public void setRegisterNumberKKT(String registerNumberKKT) {
		this.registerNumberKKT = registerNumberKKT;
	}

	public String getFormOfTaxation() {
		return formOfTaxation;
	}

	public void setFormOfTaxation(String formOfTaxation) {
		this.formOfTaxation = formOfTaxation;
	}

	public String getNumberShift() {
		return numberShift;
	}

	public void setNumberShift(String numberShift) {
		this.numberShift = numberShift;
	}

	public String getSettlementAndCheckNumberForShift() {
		return settlementAndCheckNumberForShift;
	}

	public void setSettlementAndCheckNumberForShift(String settlementAndCheckNumberForShift) {
		this.settlementAndCheckNumberForShift = settlementAndCheckNumberForShift;
	}

	public String getFactoryNumberKKT() {
		return factoryNumberKKT;
	}

	public void setFactoryNumberKKT(String factoryNumberKKT) {
		this.factoryNumberKKT = factoryNumberKKT;
	}

	public ProductsAndTransactionData getProductsAndTransactionData() {
		return productsAndTransactionData;
	}

	public void setProductsAndTransactionData(ProductsAndTransactionData productsAndTransactionData) {
		this.productsAndTransactionData = productsAndTransactionData;
	}

	public TransactionStatusEnum getTransactionStatusEnum() {
		return transactionStatusEnum;
	}

	public void setTransactionStatusEnum(TransactionStatusEnum transactionStatusEnum) {
		this.transactionStatusEnum = transactionStatusEnum;
	}

	public TypeVerification getTypeVerification() {
		return typeVerification;
	}

	public void setTypeVerification(TypeVerification typeVerification) {
		this.typeVerification = typeVerification;
	}

	/**
	 * Items come from productsAndTransactionData; if it is not set, the list given to setGoodsData
	 * is used.
	 */
	public List<GoodsData> getGoodsData() {
		if (productsAndTransactionData == null)
			return goodsData;
		return productsAndTransactionData.getArrayGoodsData();
	}

	public void setCurrencyCode(CurrencyCode currencyCode) {
		this.currencyCode = currencyCode;
	}

	public CurrencyCode getCurrencyCode() {
		// Defaults to and stores RUS on the first read when nothing was set, so later reads return
		// the same value even without a setter call.
		if (currencyCode == null)
			currencyCode = CurrencyCode.RUS;
		return currencyCode;
	}

	public void setNameMerchant(String nameMerchant) {
		this.nameMerchant = nameMerchant;
	}

	public String getNameMerchant() {
		return nameMerchant;
	}

	public void setAddressMerchant(String addressMerchant) {
		this.addressMerchant = addressMerchant;
	}

	public String getAddressMerchant() {
		return addressMerchant;
	}

	public void setIdentificationNumber(String identificationNumber) {
		this.identificationNumber = identificationNumber;
	}

	public String getIdentificationNumber() {
		return identificationNumber;
	}

	public void setLastDateAndTime(Date lastDateAndTime) {

		// A null argument means the current moment.
		if (lastDateAndTime == null) {
			this.lastDateAndTime = new Date();
		} else {
			this.lastDateAndTime = lastDateAndTime;
		}

		// Formatting to a slash-separated pattern and splitting it yields six numeric parts in the
		// order year, month, day, hour, minute, second, in the default time zone.
		dateFormat = new SimpleDateFormat("yy/MM/dd/HH/mm/ss");
		String[] preArray = dateFormat.format(this.lastDateAndTime).split("/");

		// The year keeps only its last two digits (0–99) because of the yy pattern; month is 1–12
		// and hours are 0–23.
		year = Integer.parseInt(preArray[0]);
		month = Integer.parseInt(preArray[1]);
		day = Integer.parseInt(preArray[2]);
		hours = Integer.parseInt(preArray[3]);
		min = Integer.parseInt(preArray[4]);
		sec = Integer.parseInt(preArray[5]);

	}


	public Date getLastDateAndTime() {
		// Reading before any set fills in the current time, which also fills the year through sec
		// fields.
		if (lastDateAndTime == null)
			setLastDateAndTime(new Date());
		return lastDateAndTime;
	}

	public String getLastDateAndTimeString() {
		// Calls setLastDateAndTime first when unset, which sets dateFormat to the split pattern
		// just before the next line replaces it.
		if (lastDateAndTime == null)
			setLastDateAndTime(new Date());

		// Replaces the shared dateFormat field, so a later getDateFormat returns this display
		// pattern rather than the split one.
		dateFormat = new SimpleDateFormat("dd.MM.yy.HH:mm:ss");
		return dateFormat.format(lastDateAndTime);
	}

	public String getNumberOperation() {
		return numberOperation;
	}

	public void setNumberOperation(String numberOperation) {
		this.numberOperation = numberOperation;
	}

	public String getNumberTerminal() {
		return numberTerminal;
	}

	public void setNumberTerminal(String numberTerminal) {
		this.numberTerminal = numberTerminal;
	}

	public String getTypeCard() {
		return typeCard;
	}

	public void setTypeCard(String typeCard) {
		this.typeCard = typeCard;
	}

	public String getNumberCard() {
		// The field keeps the number exactly as set; only this getter masks it through
		// MaskUtils.maskPan, and a null number stays null.
		return numberCard == null ? numberCard : MaskUtils.maskPan(numberCard);
	}

	public void setNumberCard(String numberCard) {
		this.numberCard = numberCard;
	}

	public String getNameClient() {
		return nameClient;
	}

	public void setNameClient(String nameClient) {
		this.nameClient = nameClient;
	}

	public String getCodeAuthorization() {
		return codeAuthorization;
	}

	public void setCodeAuthorization(String codeAuthorization) {
		this.codeAuthorization = codeAuthorization;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getHours() {
		return hours;
	}

	public void setHours(int hours) {
		this.hours = hours;
	}

	public int getMin() {
		return min;
	}

	public void setMin(int min) {
		this.min = min;
	}

	public int getSec() {
		return sec;
	}

	public void setSec(int sec) {
		this.sec = sec;
	}

	public String getRrn() {
		return rrn;
	}

	public void setRrn(String rrn) {
		this.rrn = rrn;
	}

	public String getFirmId() {
		return firmId;
	}

	public void setFirmId(String firmId) {
		this.firmId = firmId;
	}

	public String getFirmInn() {
		return firmInn;
	}

	public void setFirmInn(String firmInn) {
		this.firmInn = firmInn;
	}

	public String getApplicationId() {
		return applicationId;
	}

	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}

	public String getApplicationLabel() {
		return applicationLabel;
	}

	public void setApplicationLabel(String applicationLabel) {
		this.applicationLabel = applicationLabel;
	}

	public SimpleDateFormat getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(SimpleDateFormat dateFormat) {
		this.dateFormat = dateFormat;
	}

	public String getFirmPhone() {
		return firmPhone;
	}

	public void setFirmPhone(String firmPhone) {
		this.firmPhone = firmPhone;
	}

	public String getHostResultCode() {
		return hostResultCode;
	}

	public void setHostResultCode(String hostResultCode) {
		this.hostResultCode = hostResultCode;
	}

	public String getTerminalCapabilities() {
		return terminalCapabilities;
	}

	public void setTerminalCapabilities(String terminalCapabilities) {
		this.terminalCapabilities = terminalCapabilities;
	}

	public String getTerminalVerificationResults() {
		return terminalVerificationResults;
	}

	public void setTerminalVerificationResults(String terminalVerificationResults) {
		this.terminalVerificationResults = terminalVerificationResults;
	}

	public String getTransactionStatusInformation() {
		return transactionStatusInformation;
	}

	public void setTransactionStatusInformation(String transactionStatusInformation) {
		this.transactionStatusInformation = transactionStatusInformation;
	}
}
