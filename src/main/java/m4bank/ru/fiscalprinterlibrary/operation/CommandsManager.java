package m4bank.ru.fiscalprinterlibrary.operation;

import android.content.Context;

import com.obvonex.drivers.fptr.Fptr;
import com.obvonex.drivers.fptr.IFptr;

import m4bank.ru.fiscalprinterlibrary.dto.InformationCheckData;
import m4bank.ru.fiscalprinterlibrary.enums.PrinterOperationType;
import m4bank.ru.fiscalprinterlibrary.operation.exceptions.DriverException;
import m4bank.ru.fiscalprinterlibrary.operation.exceptions.RepeatReportException;
import m4bank.ru.fiscalprinterlibrary.operation.exceptions.ReportException;

/**
 * Commands of the fiscal printer driver. The constructor connects to the printer with the saved
 * settings; every command checks the driver's result and turns a failure into an exception.
 */
public class CommandsManager {

    private static final int MODE_REGISTRATION = 1;
    private static final int FISCAL_PROPERTY_CUSTOMER_EMAIL = 1008;

    private final IFptr fptr;

    public CommandsManager(Context context, String settings) throws DriverException, ReportException, RepeatReportException {
        fptr = new Fptr();
        fptr.create(context);
        try {
            check(fptr.put_DeviceSettings(settings));
            check(fptr.put_DeviceEnabled(true));
        } catch (DriverException e) {
            fptr.destroy();
            throw e;
        }
    }

    public void disconnect() {
        fptr.put_DeviceEnabled(false);
        fptr.destroy();
    }

    public void printText(int alignment, String text, boolean textWrap, boolean bold, boolean doubleHeight)
            throws DriverException, ReportException, RepeatReportException {
        check(fptr.put_Caption(text == null ? "" : text));
        check(fptr.put_Alignment(alignment));
        check(fptr.put_TextWrap(textWrap));
        check(fptr.put_FontBold(bold));
        check(fptr.put_FontDblHeight(doubleHeight));
        check(fptr.PrintString());
    }

    /**
     * Prints the report of the given type in the given driver mode: 2 keeps the shift totals (X),
     * 3 clears them and closes the shift (Z).
     */
    public void report(int reportType, int mode) throws DriverException, ReportException, RepeatReportException {
        check(fptr.put_Mode(mode));
        check(fptr.SetMode());
        check(fptr.put_ReportType(reportType));
        check(fptr.Report());
    }

    /**
     * The customer's e-mail goes to the check as a fiscal property; nothing is sent without one.
     */
    public void addEmail(String mail) throws DriverException, ReportException, RepeatReportException {
        if (mail != null && !mail.isEmpty()) {
            check(fptr.put_FiscalPropertyNumber(FISCAL_PROPERTY_CUSTOMER_EMAIL));
            check(fptr.put_FiscalPropertyValue(mail));
            check(fptr.WriteFiscalProperty());
        }
    }

    public void openCheck(int checkType) throws DriverException, ReportException, RepeatReportException {
        check(fptr.put_Mode(MODE_REGISTRATION));
        check(fptr.SetMode());
        check(fptr.put_CheckType(checkType));
        check(fptr.OpenCheck());
    }

    /**
     * Registers one position of a sale check.
     */
    public void registration(String name, Double price, int quantity) throws DriverException, ReportException, RepeatReportException {
        check(fptr.put_Name(name));
        check(fptr.put_Price(price));
        check(fptr.put_Quantity(quantity));
        check(fptr.Registration());
    }

    /**
     * Registers one position with its total and tax, as a sale or as a return of a sale. The
     * service sum is added to the position total.
     */
    public void registrationFZ54(PrinterOperationType operationType, String name, Double price, int quantity,
                                 int serviceSum, double positionSum, int tax, boolean textWrap, boolean bold)
            throws DriverException, ReportException, RepeatReportException {
        check(fptr.put_Name(name));
        check(fptr.put_TextWrap(textWrap));
        check(fptr.put_FontBold(bold));
        check(fptr.put_Price(price));
        check(fptr.put_Quantity(quantity));
        check(fptr.put_PositionSum(positionSum + serviceSum));
        check(fptr.put_TaxNumber(tax));
        check(operationType == PrinterOperationType.PAYMENT ? fptr.Registration() : fptr.Return());
    }

    /**
     * Pays the open check, of whatever operation, with the given payment type.
     */
    public void transaction(Double sum, int paymentType, PrinterOperationType operationType)
            throws DriverException, ReportException, RepeatReportException {
        payment(sum, paymentType);
    }

    public void transactionFz54(Double sum, int paymentType, PrinterOperationType operationType)
            throws DriverException, ReportException, RepeatReportException {
        payment(sum, paymentType);
    }

    public void closeCheck(int paymentType) throws DriverException, ReportException, RepeatReportException {
        check(fptr.put_TypeClose(paymentType));
        check(fptr.CloseCheck());
    }

    public InformationCheckData getInformationCheckData() throws DriverException, ReportException, RepeatReportException {
        check(fptr.GetStatus());
        return new InformationCheckData.Builder()
                .setCheckNumber(String.valueOf(fptr.get_CheckNumber()))
                .setDocNumber(String.valueOf(fptr.get_DocNumber()))
                .setDateAndTime(fptr.get_Date())
                .setInn(fptr.get_INN())
                .setPd(fptr.get_FiscalSign())
                .build();
    }

    private void payment(Double sum, int paymentType) throws DriverException, ReportException, RepeatReportException {
        check(fptr.put_Summ(sum));
        check(fptr.put_TypeClose(paymentType));
        check(fptr.Payment());
    }

    /**
     * An expired shift asks for a Z report first, a Z report on a closed shift is a repeated one;
     * any other failure cancels an open check and is a driver error.
     */
    private void check(int result) throws DriverException, ReportException, RepeatReportException {
        if (result >= 0) {
            return;
        }
        int code = fptr.get_ResultCode();
        String description = fptr.get_ResultDescription();
        if (code == IFptr.ERROR_SHIFT_EXPIRED) {
            fptr.CancelCheck();
            throw new ReportException(description);
        }
        if (code == IFptr.ERROR_SHIFT_CLOSED) {
            throw new RepeatReportException(description);
        }
        fptr.CancelCheck();
        throw new DriverException(description);
    }
}
