/*
 * Builds the request sent to the /json/Fiscal path from a PrintingCheckDto, for notifying the
 * server that a check was printed. The constructor copies DTO values into three collector objects
 * and also sets the device id and the transaction amount. Gson writes fields marked @Expose when
 * it is configured to honour that annotation, and @SerializedName sets the JSON key for the
 * amount.
 */
package ru.fenvavo.mpos.service.hardware.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PrintingCheckRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;

@JsonPath("/json/Fiscal")
public class PrintingCheckRequest extends BaseRequest {

    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    @IgnoreRoot
    private CountersRequestDataCollector countersRequestDataCollector;

    @Expose
    @IgnoreRoot
    private PrintingCheckRequestDataCollector printingCheckRequestDataCollector;

    /**
     * Сумма транзакции.
     */
    @Expose
    @SerializedName("TransAmount")
    protected String transAmount;

    public PrintingCheckRequest(final PrintingCheckDto data) {

        // deviceId is inherited from BaseRequest and comes from the mobile terminal id.
        deviceId = data.getMobileTerminalId();

        // Only login and session are supplied, and the second and fourth collector arguments are
        // sent as null.
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(
                data.getLogin(),
                null,
                data.getSession(),
                null
        );

        // Carries the transaction and operational-day numbers, with the third argument left null.
        countersRequestDataCollector = new CountersRequestDataCollector(
                data.getTransactionNumber(),
                data.getOperationalDayNumber(),
                null
        );

        // Printer details are optional. When the DTO has none, all five values below stay null and
        // the collector is still built with them.
        final PrinterInformationCheck p = data.getPrinterInformationCheck();
        String docNumber = null;
        String inn = null;
        String checkNumber = null;
        String dateAndTime = null;
        String name = null;
        if (p != null) {
            docNumber = p.getDocNumber();
            inn = p.getInn();
            checkNumber = p.getCheckNumber();
            // The date and time pass through TimeDataProvider.getSavedTime before sending, while
            // the other printer fields are copied as they are.
            dateAndTime = TimeDataProvider.getSavedTime(p.getDateAndTime());
            name = p.getName();
        }

        printingCheckRequestDataCollector = new PrintingCheckRequestDataCollector(
                data.getCheckPrinterSNum(),
                docNumber,
                inn,
                checkNumber,
                name,
                dateAndTime
        );

        // String.valueOf sends the amount as its plain text form, and no formatting is added here.
        transAmount = String.valueOf(data.getTransactionAmount());
    }
}
