/*
 * Chooses a Gson deserializer or serializer for a given class, so adapters can be registered per
 * type. Most deserializers are lambdas that read the element as a string and map it to an enum or
 * Boolean; one builds a CurrencyList from an array or a single object. Serializers are instances
 * of this package's serializer classes. Matching uses exact class equality, so subclasses are not
 * matched, and both methods return null for any class they do not list.
 */
package ru.fenvavo.mpos.service.network.json;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializer;

import java.util.ArrayList;

import ru.fenvavo.mpos.service.authorization.data.PaymentAdviceType;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.ApplicationIdentifierType;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.ContactlessType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencyList;
import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencySymbolPosition;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.transactions.data.SystemCVMRequirement;

public class CustomMatcherJson {

    @SuppressWarnings("unchecked")
    public JsonDeserializer matchDeserializer(Class type) {

        JsonDeserializer<?> jsonDeserializer = null;

        // CardReaderType and PaymentAdviceType pass the string straight to getByCode with no null
        // check. Below, a null element gives ContactlessType.UNKNOWN and SystemCVMRequirement.NO,
        // and CurrencySymbolPosition returns RIGHT for null, "" or "RIGHT" without calling
        // getByCode.
        if (type.equals(CardReaderType.class))
            jsonDeserializer = (JsonDeserializer<CardReaderType>) (json, typeOfT, context)
                    -> CardReaderType.getByCode(json.getAsString());
        else if (type.equals(PaymentAdviceType.class))
            jsonDeserializer = (JsonDeserializer<PaymentAdviceType>) (json, typeOfT, context)
                    -> PaymentAdviceType.getByCode(json.getAsString());
        else if (type.equals(Boolean.class))
            jsonDeserializer = (JsonDeserializer<Boolean>) (json, typeOfT, context) -> {
                // Anything other than "1" or "true", such as "yes" or "2", stays false; comparison
                // is case-sensitive, so "TRUE" is false too.
                Boolean typeAccess = false;
                if (json == null || json.getAsString().equals("0") || json.getAsString().equals("false")) typeAccess = false;
                else if (json.getAsString().equals("1") || json.getAsString().equals("true")) typeAccess = true;
                return typeAccess;
            };
        else if (type.equals(ApplicationIdentifierType.class))
            jsonDeserializer = (JsonDeserializer<ApplicationIdentifierType>)
                    (json, typeOfT, context) -> {

                        // Null or "0" gives CONTACT, "1" gives CONTACTLESS, and any other string,
                        // such as "2", stays UNKNOWN.
                        ApplicationIdentifierType applicationIdentifierType = ApplicationIdentifierType.UNKNOWN;

                        if (json == null || json.getAsString().equals("0")) {
                            applicationIdentifierType = ApplicationIdentifierType.CONTACT;
                        } else {
                            if (json.getAsString().equals("1")) {
                                applicationIdentifierType = ApplicationIdentifierType.CONTACTLESS;
                            }
                        }

                        return applicationIdentifierType;
                    };
        else if (type.equals(ContactlessType.class))
            jsonDeserializer = (JsonDeserializer<ContactlessType>)
                    (json, typeOfT, context) -> json == null ? ContactlessType.UNKNOWN
                            : ContactlessType.getByCode(json.getAsString());
        else if (type.equals(SystemCVMRequirement.class))
            jsonDeserializer = (JsonDeserializer<SystemCVMRequirement>)
                    (json, typeOfT, context) -> json == null ? SystemCVMRequirement.NO
                            : SystemCVMRequirement.getByCode(json.getAsString());
        else if (type.equals(CurrencySymbolPosition.class))
            jsonDeserializer = (JsonDeserializer<CurrencySymbolPosition>)
                    (json, typeOfT, context) -> json == null || json.getAsString().equals("") || json.getAsString().equals("RIGHT")
                            ? CurrencySymbolPosition.RIGHT
                            : CurrencySymbolPosition.getByCode(json.getAsString());
        else if (type.equals(CurrencyList.class)) jsonDeserializer = (JsonDeserializer<CurrencyList>)
                (json, typeOfT, context) -> {
                    ArrayList<Currency> currencies = new ArrayList<>();
                    CurrencyList currencyList = new CurrencyList(currencies);
                    // A plain Gson, so each Currency is read with default Gson rules and none of
                    // the adapters chosen here.
                    Gson gson = new Gson();
                    // Accepts an array of currencies or a lone currency object, which becomes a
                    // one-element list; a string, number or JSON null element throws.
                    if (json.isJsonArray()) {
                        for (JsonElement current : json.getAsJsonArray()) {
                            currencies.add(gson.fromJson(current, Currency.class));
                        }
                    } else if (json.isJsonObject()) {
                        currencies.add(gson.fromJson(json, Currency.class));
                    } else {
                        throw new RuntimeException("Unexpected JSON type: " + json.getClass());
                    }
                    return currencyList;
                };

        return jsonDeserializer;
    }

    /**
     * Each match builds a new serializer instance.
     */
    public JsonSerializer matchSerializer(Class type) {

        JsonSerializer<?> jsonSerializer = null;

        // TransactionMoneyType is written as a "true" or "false" string; the other four types are
        // written as their code or converted value.
        if (type.equals(TransactionMoneyType.class))
            jsonSerializer = new PaymentTypeJsonSerializer();
        else if (type.equals(ActivationType.class))
            jsonSerializer = new ActivationTypeSerializer();
        else if (type.equals(CardTransTypeConv.class))
            jsonSerializer = new CardTransTypeSerializer();
        else if (type.equals(OperationType.class))
            jsonSerializer = new OperationTypeSerializer();
        else if (type.equals(CardReaderType.class))
            jsonSerializer = new CardReaderTypeSerializer();

        return jsonSerializer;
    }
}
