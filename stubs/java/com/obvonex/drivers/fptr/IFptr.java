/* Stand-in for the fiscal printer driver interface (vendor library, not served): the members the
 * fiscal printer library calls. Commands return 0 on success and a negative value on failure; the
 * failure is then read from get_ResultCode and get_ResultDescription. */
package com.obvonex.drivers.fptr;

import android.content.Context;

import java.util.Date;

public interface IFptr {

    int ERROR_SHIFT_EXPIRED = -3822;
    int ERROR_SHIFT_CLOSED = -3829;

    void create(Context context);

    void destroy();

    String get_DeviceSettings();

    int put_DeviceSettings(String settings);

    int put_DeviceEnabled(boolean enabled);

    int get_ResultCode();

    String get_ResultDescription();

    int put_Caption(String caption);

    int put_Alignment(int alignment);

    int put_TextWrap(boolean textWrap);

    int put_FontBold(boolean bold);

    int put_FontDblHeight(boolean doubleHeight);

    int PrintString();

    int put_Mode(int mode);

    int SetMode();

    int put_ReportType(int reportType);

    int Report();

    int put_CheckType(int checkType);

    int OpenCheck();

    int put_Name(String name);

    int put_Price(double price);

    int put_Quantity(double quantity);

    int put_PositionSum(double positionSum);

    int put_TaxNumber(int taxNumber);

    int Registration();

    int Return();

    int put_Summ(double summ);

    int put_TypeClose(int typeClose);

    int Payment();

    int CloseCheck();

    int CancelCheck();

    int put_FiscalPropertyNumber(int number);

    int put_FiscalPropertyValue(String value);

    int WriteFiscalProperty();

    int GetStatus();

    int get_CheckNumber();

    int get_DocNumber();

    Date get_Date();

    String get_INN();

    String get_FiscalSign();
}
