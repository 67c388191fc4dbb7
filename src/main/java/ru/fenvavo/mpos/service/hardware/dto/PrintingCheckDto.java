/*
 * Carries the values used for one printing operation as a single object. The constructor sets
 * login, session, transaction number, operational day number, amount, printer information,
 * printing type and checkPrinterSNum. The last four are final, while the first four can be
 * replaced later through setters. mobileTerminalId is not a constructor argument, so it stays null
 * until setMobileTerminalId is called.
 */
package ru.fenvavo.mpos.service.hardware.dto;

import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

public class PrintingCheckDto {
    private Integer mobileTerminalId;
    private String login;
    private String session;
    private Integer transactionNumber;
    private Integer operationalDayNumber;
    /**
     * A primitive long, so unlike the Integer fields above it can never be null, and the
     * constructor is its only writer.
     */
    private final long transactionAmount;
    private final PrinterInformationCheck printerInformationCheck;
    private final PrintingType printingType;
    private final String checkPrinterSNum;

    public PrintingCheckDto(String login, String session, Integer transactionNumber, Integer operationalDayNumber, long transactionAmount, PrinterInformationCheck printerInformationCheck, PrintingType printingType, String checkPrinterSNum) {
        this.login = login;
        this.session = session;
        this.transactionNumber = transactionNumber;
        this.operationalDayNumber = operationalDayNumber;
        this.transactionAmount = transactionAmount;
        this.printerInformationCheck = printerInformationCheck;
        this.printingType = printingType;
        this.checkPrinterSNum = checkPrinterSNum;
    }

    public Integer getMobileTerminalId() {
        return mobileTerminalId;
    }

    /**
     * The parameter name differs from the field, but the value is stored as mobileTerminalId and
     * is what getMobileTerminalId returns.
     */
    public void setMobileTerminalId(Integer checkPrinterTerminalId) {
        this.mobileTerminalId = checkPrinterTerminalId;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public long getTransactionAmount() {
        return transactionAmount;
    }

    public PrinterInformationCheck getPrinterInformationCheck() {
        return printerInformationCheck;
    }

    public PrintingType getPrintingType() {
        return printingType;
    }

    public String getCheckPrinterSNum() {
        return checkPrinterSNum;
    }


    public void setLogin(String login) {
        this.login = login;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setTransactionNumber(Integer transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public void setOperationalDayNumber(Integer operationalDayNumber) {
        this.operationalDayNumber = operationalDayNumber;
    }
}
