/*
 * Connects an outside application with the payment service: inputExternalApplicationData parses
 * the incoming JSON with a strategy chosen by operation type, packs the result into the shared
 * ExternalApplicationHolder singleton and writes a response at once, and the getters then read
 * values back from that holder. Responses are serialized by the JsonManager built in the
 * constructor and stored through a SaverExternalDataManager that exists only after an input call.
 * Until that call, outputExternalApplicationData saves nothing and getJsonResponse returns null.
 */
package ru.fenvavo.mpos.service.externalapplication;

import android.content.Context;

import java.util.List;

import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.LimitTransactionList;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionNumber;
import ru.fenvavo.mpos.service.data.dynamic.objects.TypeOperationExtended;
import ru.fenvavo.mpos.service.externalapplication.data.ExtAppCardReaderContainer;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppExchangeType;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.JsonManager;
import ru.fenvavo.mpos.service.externalapplication.json.convertion.CreateRequestDataFactoryMethod;
import ru.fenvavo.mpos.service.externalapplication.json.convertion.CreateRequestDataStrategy;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppResponseDto;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;
import ru.fenvavo.mpos.service.externalapplication.json.object.response.ExtAppBaseResponse;
import ru.fenvavo.mpos.service.externalapplication.json.packaging.request.PackagingRequestFactoryMethod;
import ru.fenvavo.mpos.service.externalapplication.json.packaging.request.PackagingRequestStrategy;
import ru.fenvavo.mpos.service.externalapplication.json.packaging.response.PackagingResponseFactoryMethod;
import ru.fenvavo.mpos.service.externalapplication.preference.SaverExternalDataManager;
import ru.fenvavo.mpos.service.externalapplication.preference.SaverExternalDataManagerAbstractFactoryImpl;
import ru.fenvavo.mpos.service.network.serialization.DeserializationException;
import ru.fenvavo.mpos.service.network.serialization.SerializationException;

public class ExternalApplicationModuleImpl implements ExternalApplicationModule {
    /**
     * Class, to parsing JSON
     */
    private final JsonManager jsonManager;

    /**
     * Интерфейс для создания/чтения/записи данных SharedPreferences
     */
    private SaverExternalDataManager saverPreferencesManager;

    /**
     * Context of external application
     */
    private final Context context;

    /**
     * The JSON manager is created and initialised here so that every later parse and serialize
     * call can use it; the saver stays null until input arrives.
     */
    public ExternalApplicationModuleImpl(Context context) {
        this.context = context;
        /*создание конвертера json*/
        this.jsonManager = new JsonManager();
        this.jsonManager.init();
    }

    @Override
    public ExtAppCardReaderContainer getCardReaderData() {//возвращаем данные ридера переданные из чужого приложения
        // A new container is built on each call from the holder's current reader type and number.
        return new ExtAppCardReaderContainer(ExternalApplicationHolder.getInstance().getCardReaderType(),
                ExternalApplicationHolder.getInstance().getCardReaderNumer());
    }

    @Override
    public boolean isAllowedToken() {
        String token = ExternalApplicationHolder.getInstance().getToken();
        // True only for a non-null, non-empty token; a token made only of spaces still counts.
        return token != null && token.length() > 0;
    }

    @Override
    public void clearInternalData() {
        // Only ExternalApplicationHolder.init() is called; saverPreferencesManager and jsonManager
        // in this object keep their values.
        ExternalApplicationHolder.init();
    }

    @Override
    public String getToken() {
        return ExternalApplicationHolder.getInstance().getToken();
    }

    @Override
    public String getPassword() {
        return ExternalApplicationHolder.getInstance().getPassword();
    }

    @Override
    public String getLogin() {
        return ExternalApplicationHolder.getInstance().getLogin();
    }

    @Override
    public void inputExternalApplicationData(String typeOperation, String jsonObject,
                                             String sharedPreferenceContentAuthority, String contentExchangeType) {
        // The saver is replaced on every input call, so the response below and any later
        // getJsonResponse call use the authority and exchange type of the latest input.
        saverPreferencesManager = new SaverExternalDataManagerAbstractFactoryImpl()
                .createSaverPreferencesManagerInterface(context, sharedPreferenceContentAuthority,
                        ExtAppExchangeType.getByCode(contentExchangeType));

        final ExtAppTypeOperation extAppTypeOperation = ExtAppTypeOperation.getByCode(typeOperation);


        /*выбор стратегии создания запроса*/
        final CreateRequestDataStrategy createRequestDataStrategy = CreateRequestDataFactoryMethod
                .create(extAppTypeOperation, jsonObject, this.jsonManager);

        ExtAppBaseRequest extAppBaseRequest;//базовая сущность, через которую будет происходить дальнейшая работа
        // Starts as a default response and is swapped for an error response only when filling
        // fails.
        ExtAppResponseDto dto = new ExtAppResponseDto();
        /*заполнение данными*/
        try {
            // A DeserializationException or NullPointerException is caught: its message goes into
            // an error response with an empty first argument, the request becomes null, and
            // nothing is thrown to the caller.
            extAppBaseRequest = createRequestDataStrategy.fillingData();
        } catch (DeserializationException e) {
            e.printStackTrace();
            dto = new ExtAppResponseDto("", e.getMessage());//формируем ошибку
            extAppBaseRequest = null;
        } catch (NullPointerException e) {
            e.printStackTrace();
            dto = new ExtAppResponseDto("", e.getMessage());//формируем ошибку
            extAppBaseRequest = null;
        }

        /*упаковка считанных данных в сущность Holder*/
        final PackagingRequestStrategy packagingRequestStrategy = PackagingRequestFactoryMethod.create(
                extAppTypeOperation, extAppBaseRequest, ExternalApplicationHolder.getInstance());


        // Packaging still runs after a failure, with the factory receiving the null request.
        packagingRequestStrategy.packData();

        // The response is written straight away with type UNKNOWN, whatever typeOperation was,
        // through the saver created above.
        outputExternalApplicationData(dto, ExtAppTypeOperation.UNKNOWN);
    }

    @Override
    public Long getAmount() {//возвращаем сумму
        List<GoodsData> list = ExternalApplicationHolder.getInstance().getList();
        Long amount = null;
        // A null or empty list leaves the result null rather than 0.
        if (list != null && list.size() > 0) {
            amount = 0L;
            for (GoodsData gd : list) {
                // Dots are removed before parsing, so an amount "12.50" with quantity 2 adds 1250
                // * 2 = 2500; text that is still not a whole number throws NumberFormatException.
                amount = amount + Long.parseLong(gd.getAmount().replace(".",""))
                        * gd.getQuantity();
            }

        }
        return amount;
    }

    @Override
    public List<GoodsData> getListOfGoodsData() {
        return ExternalApplicationHolder.getInstance().getList();
    }

    @Override
    public TransactionNumber getNumberOfOperation() {
        return ExternalApplicationHolder.getInstance().getTransactionNumber();
    }

    @Override
    public TypeOperationExtended getOperationType() {
        return ExternalApplicationHolder.getInstance().getTypeOperation();
    }

    @Override
    public void outputExternalApplicationData(
            ExtAppResponseDto extAppResponseDto, ExtAppTypeOperation extAppTypeOperation) {
        String resultObject = null;

        // A null response is replaced by a default one, so the factory always gets an object.
        if (extAppResponseDto == null) {
            extAppResponseDto = new ExtAppResponseDto();
        }

        final ExtAppBaseResponse extAppBaseResponse = new PackagingResponseFactoryMethod()
                .build(extAppResponseDto, extAppTypeOperation);

        try {
            // If serialization fails, the trace is printed and resultObject stays null, and that
            // null is still passed to save below.
            resultObject = jsonManager.getSerializer().serialize(extAppBaseResponse);
        } catch (SerializationException e) {
            e.printStackTrace();
        }

        // Nothing is saved before the first inputExternalApplicationData call, because only that
        // call creates the saver.
        if (saverPreferencesManager != null) {
            saverPreferencesManager.save(resultObject);
        }
    }

    @Override
    public String getJsonResponse() {
        String jsonObject = null;
        // Returns whatever the saver currently holds, or null if no input has been received yet.
        if (saverPreferencesManager != null) {
            jsonObject = saverPreferencesManager.getJsonData();
        }

        return jsonObject;
    }

    @Override
    public String getEMail() {
        return ExternalApplicationHolder.getInstance().getMail();
    }

    @Override
    public Long getRGid() {
        return ExternalApplicationHolder.getInstance().getRgid();
    }


    @Override
    public LimitTransactionList getLimitTransactionList() {
        return ExternalApplicationHolder.getInstance().getLimitTransactionList();
    }

}
