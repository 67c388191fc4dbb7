/* Stands in for the processing server (not available here): devices, the licence and merchant applications,
 * activation by phone, e-mail or login (codes that expire and count wrong attempts, printed instead of sent),
 * operator login and sessions, passwords, merchant users, card-reader registration and keys, and the work-flow
 * step parameters. */
package ru.fenvavo.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import static ru.fenvavo.stubs.server.ProcessingServer.array;
import static ru.fenvavo.stubs.server.ProcessingServer.find;
import static ru.fenvavo.stubs.server.ProcessingServer.flag;
import static ru.fenvavo.stubs.server.ProcessingServer.number;
import static ru.fenvavo.stubs.server.ProcessingServer.obj;
import static ru.fenvavo.stubs.server.ProcessingServer.ok;
import static ru.fenvavo.stubs.server.ProcessingServer.reply;
import static ru.fenvavo.stubs.server.ProcessingServer.send;
import static ru.fenvavo.stubs.server.ProcessingServer.str;

final class AccountOperations {

    private final ProcessingServer server;
    private final Map<String, Activation> activations = new HashMap<>();
    private final Map<String, JsonObject> readersBeingAdded = new HashMap<>();
    private int applicationNumber;

    private static final class Activation {
        String login;
        String code;
        long expires;
        int wrongAttempts;
        boolean verified;
        long blockedUntil;
    }

    AccountOperations(ProcessingServer server) {
        this.server = server;
        server.register("CheckConnection", false, this::checkConnection);
        server.register("GetLicense", false, call -> licence());
        server.register("RegisterRequest", false, this::merchantApplication);
        server.register("GetMerchantUsers", false, this::merchantUsers);
        server.register("ActivationFirstStep", false, this::activationFirstStep);
        server.register("ActivationSecondStep", false, this::activationSecondStep);
        server.register("ActivationConfirm", false, this::activationConfirm);
        server.register("Authorization", false, this::authorization);
        server.register("Register", false, this::registration);
        server.register("LogOut", true, this::logOut);
        server.register("ChangePassword", true, this::changePassword);
        server.register("RegisterCardReader", false, this::registerCardReader);
        server.register("AddReaderPrimary", true, this::addReaderPrimary);
        server.register("AddReaderFinal", true, this::addReaderFinal);
        server.register("UpdateKeys", true, this::updateKeys);
        server.register("GetOperationAccess", true, this::operationAccess);
        server.register("GetStepParams", true, this::stepParameters);
        server.register("GetWorkFlowParams", true, this::stepParameters);
        server.register("SetStepParams", true, this::saveStepParameters);
        server.register("SendWorkFlowParams", true, this::saveStepParameters);
    }

    // ---- configuration ----

    private JsonObject checkConnection(ProcessingServer.Call call) {
        ProcessingServer.Device device = call.device != null ? call.device : server.newDevice();
        device.model = call.str("PhoneModel");
        device.applicationVersion = call.str("ApplicationVersion") != null ? call.str("ApplicationVersion") : call.str("Version");
        JsonObject settings = server.settings();
        String minimum = str(settings, "minApplicationVersion");
        JsonObject reply = minimum != null && device.applicationVersion != null && compareVersions(device.applicationVersion, minimum) < 0
                ? reply("044", "Application version " + device.applicationVersion + " is older than " + minimum) : ok();
        reply.addProperty("DevID", device.id);
        reply.addProperty("Info", str(settings, "info"));
        reply.addProperty("Pwd_complexity_reg", str(settings, "passwordRegexp"));
        reply.addProperty("Pwd_complexity_info", str(settings, "passwordHint"));
        reply.addProperty("OnlineRegistration", flag(settings, "onlineRegistration"));
        reply.add("ActivationTypes", array(settings, "activationTypes"));
        return reply;
    }

    private JsonObject licence() {
        JsonObject reply = ok();
        reply.addProperty("License", str(server.settings(), "license"));
        return reply;
    }

    /** An application for acquiring from a prospective merchant: checked, numbered and "mailed". */
    private JsonObject merchantApplication(ProcessingServer.Call call) {
        String inn = call.str("INN");
        String email = call.str("Email");
        String problem = null;
        if (inn == null || !inn.matches("\\d{10}|\\d{12}")) {
            problem = "INN must have 10 or 12 digits";
        } else if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            problem = "E-mail is not valid";
        } else if (call.str("Phone") == null || call.str("OrganizationName") == null) {
            problem = "Phone and organisation name are required";
        } else if (call.integer("Agreement") == null || call.integer("Agreement") != 1) {
            problem = "The agreement has not been accepted";
        }
        JsonObject reply = reply("00", problem == null ? "Application accepted" : problem);
        String code = call.str("RequestCode") != null ? call.str("RequestCode") : String.format("REQ-%06d", ++applicationNumber);
        reply.addProperty("Status", problem == null ? "success" : "ErrorHostResult");
        reply.addProperty("RequestCode", code);
        if (problem == null) {
            send("E-mail", email, "Your application " + code + " for " + call.str("OrganizationName") + " (INN " + inn
                    + ") has been received; we will call you at " + call.str("Phone") + ".");
        }
        return reply;
    }

    private JsonObject merchantUsers(ProcessingServer.Call call) {
        Long merchantId = call.number("MerchantId") != null ? call.number("MerchantId")
                : call.device != null ? call.device.merchantId : null;
        JsonArray users = new JsonArray();
        int offset = call.integer("Offset") != null ? call.integer("Offset") : 0;
        int limit = call.integer("Limit") != null && call.integer("Limit") > 0 ? call.integer("Limit") : Integer.MAX_VALUE;
        int index = 0;
        for (JsonElement element : array(server.data, "users")) {
            JsonObject user = element.getAsJsonObject();
            if (merchantId == null || !merchantId.equals(number(user, "merchant")) || index++ < offset || users.size() >= limit) {
                continue;
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("Login", str(user, "login"));
            entry.addProperty("FullName", str(user, "fullName"));
            entry.addProperty("Phone", str(user, "phone"));
            entry.addProperty("Email", str(user, "email"));
            entry.addProperty("Auth", str(user, "password") != null && "ACTIVE".equals(str(user, "status")));
            entry.addProperty("MultiMerchant", flag(user, "multiMerchant"));
            users.add(entry);
        }
        JsonObject reply = ok();
        reply.add("Users", users);
        return reply;
    }

    // ---- activation ----

    private JsonObject activationFirstStep(ProcessingServer.Call call) {
        String type = call.str("ActivationType");
        String destination = call.str("Destination");
        JsonObject user = userFor(type, destination);
        if (user == null) {
            return reply("040", "No operator can be activated by this " + String.valueOf(type).toLowerCase());
        }
        JsonObject refusal = refusal(user, call.device);
        if (refusal != null) {
            return refusal;
        }
        String key = type + ":" + normalise(destination);
        Activation activation = activations.get(key);
        long now = System.currentTimeMillis();
        if (activation != null && activation.blockedUntil > now) {
            return reply("101", "Activation is blocked for " + ((activation.blockedUntil - now) / 1000 + 1) + " s");
        }
        activation = new Activation();
        activation.login = str(user, "login");
        activation.code = server.digits(setting("codeLength", 6));
        activation.expires = now + setting("codeLifetimeSeconds", 180) * 1000L;
        activations.put(key, activation);
        String text = "Activation code " + activation.code + " (valid " + setting("codeLifetimeSeconds", 180) + " s)";
        String to;
        if ("EMAIL".equalsIgnoreCase(type)) {
            send("E-mail", to = destination, text);
        } else if ("PHONE".equalsIgnoreCase(type) || str(user, "phone") != null) {
            send("SMS", to = "PHONE".equalsIgnoreCase(type) ? destination : str(user, "phone"), text);
        } else {
            send("E-mail", to = str(user, "email"), text);
        }
        ProcessingServer.SENT_CODES.put(normalise(to), activation.code);
        JsonObject reply = ok();
        reply.addProperty("CodeLifetime", setting("codeLifetimeSeconds", 180));
        return reply;
    }

    private JsonObject activationSecondStep(ProcessingServer.Call call) {
        Activation activation = activations.get(call.str("ActivationType") + ":" + normalise(call.str("Destination")));
        JsonObject refusal = checkCode(activation, call.str("ActivationCode"));
        if (refusal != null) {
            return refusal;
        }
        activation.verified = true;
        return ok();
    }

    /** The code once more with the operator's new password: the password is set and the operator logged in. */
    private JsonObject activationConfirm(ProcessingServer.Call call) {
        String key = call.str("ActivationType") + ":" + normalise(call.str("Destination"));
        Activation activation = activations.get(key);
        JsonObject refusal = checkCode(activation, call.str("ActivationCode"));
        if (refusal != null) {
            return refusal;
        }
        if (!activation.verified) {
            return reply("102", "The activation code has not been checked yet");
        }
        if (call.str("Password") == null) {
            return reply("030", "Password is missing");
        }
        JsonObject user = server.user(activation.login);
        refusal = refusal(user, call.device);
        if (refusal != null) {
            return refusal;
        }
        activations.remove(key);
        user.addProperty("password", call.str("Password"));
        user.addProperty("wrongPasswords", 0);
        user.addProperty("pushToken", call.str("PushToken"));
        return loginReply(user, call.device, false);
    }

    private JsonObject checkCode(Activation activation, String code) {
        long now = System.currentTimeMillis();
        if (activation != null && activation.blockedUntil > now) {
            return reply("101", "Activation is blocked, request a new code later");
        }
        if (activation == null || activation.code == null) {
            return reply("102", "No activation code was sent, request a new one");
        }
        if (activation.expires < now) {
            activation.code = null;
            return reply("104", "The activation code has expired");
        }
        if (!activation.code.equals(code)) {
            int allowed = setting("maxWrongAttempts", 3);
            if (++activation.wrongAttempts >= allowed) {
                activation.code = null;
                activation.blockedUntil = now + setting("blockSeconds", 120) * 1000L;
                return reply("101", "Wrong activation code entered " + allowed + " times, activation blocked");
            }
            return reply("103", "Wrong activation code, " + (allowed - activation.wrongAttempts) + " attempts left");
        }
        return null;
    }

    private JsonObject userFor(String type, String destination) {
        if (destination == null) {
            return null;
        }
        for (JsonElement element : array(server.data, "users")) {
            JsonObject user = element.getAsJsonObject();
            if ("LOGIN".equalsIgnoreCase(type) && destination.equalsIgnoreCase(str(user, "login"))
                    || "EMAIL".equalsIgnoreCase(type) && destination.equalsIgnoreCase(str(user, "email"))
                    || "PHONE".equalsIgnoreCase(type) && str(user, "phone") != null && normalise(destination).equals(normalise(str(user, "phone")))) {
                return user;
            }
        }
        return null;
    }

    private static String normalise(String destination) {
        return ProcessingServer.normalise(destination);
    }

    private int setting(String key, int defaultValue) {
        Long value = number(obj(server.settings(), "activation"), key);
        return value == null ? defaultValue : value.intValue();
    }

    // ---- login ----

    private JsonObject authorization(ProcessingServer.Call call) {
        JsonObject user = server.user(call.str("OpLogin"));
        JsonObject refusal = refusal(user, call.device);
        if (refusal != null) {
            return refusal;
        }
        if (call.device == null) {
            return reply("130", "Unknown terminal: check the connection first");
        }
        if (call.str("Token") != null) {
            if (!call.str("Token").equals(str(user, "token"))) {
                return reply("041", "Wrong token");
            }
        } else if (str(user, "password") == null) {
            return reply("042", "The login has not been activated");
        } else if (!str(user, "password").equalsIgnoreCase(String.valueOf(call.str("Password")))) {
            return wrongPassword(user);
        }
        user.addProperty("wrongPasswords", 0);
        if (call.str("PushToken") != null) {
            user.addProperty("pushToken", call.str("PushToken"));
        }
        return loginReply(user, call.device, false);
    }

    private JsonObject wrongPassword(JsonObject user) {
        long wrong = (number(user, "wrongPasswords") == null ? 0 : number(user, "wrongPasswords")) + 1;
        user.addProperty("wrongPasswords", wrong);
        Long allowed = number(server.settings(), "maxPasswordAttempts");
        if (allowed != null && wrong >= allowed) {
            user.addProperty("status", "BLOCKED");
            return reply("043", "Wrong password entered " + wrong + " times, the operator is blocked");
        }
        return reply("041", "Wrong password");
    }

    /** Why the user may not work on this device now, or null. */
    private JsonObject refusal(JsonObject user, ProcessingServer.Device device) {
        if (user == null) {
            return reply("040", "Unknown login");
        }
        if ("BLOCKED".equals(str(user, "status"))) {
            return reply("043", "The operator is blocked");
        }
        if ("INACTIVE".equals(str(user, "status"))) {
            return reply("042", "The operator is inactive");
        }
        JsonObject merchant = server.merchant(number(user, "merchant"));
        if (merchant == null || "INACTIVE".equals(str(merchant, "status"))) {
            return reply("035", "The merchant is inactive");
        }
        if ("BLOCKED".equals(str(merchant, "status"))) {
            return reply("140", "The merchant is blocked");
        }
        if (device != null && device.merchantId != null && !device.merchantId.equals(number(user, "merchant")) && !flag(user, "multiMerchant")) {
            return reply("131", "The terminal belongs to another merchant");
        }
        return null;
    }

    /** Opens a session on the device (bound to the user's merchant) and describes what the operator may do. */
    private JsonObject loginReply(JsonObject user, ProcessingServer.Device device, boolean singleCurrency) {
        if (device == null) {
            return reply("130", "Unknown terminal: check the connection first");
        }
        JsonObject merchant = server.merchant(number(user, "merchant"));
        device.merchantId = number(merchant, "id");
        ProcessingServer.Session session = server.newSession(user, device);
        JsonObject reply = ok();
        reply.addProperty("Session", session.id);
        reply.addProperty("SessionTimeout", server.sessionTimeout());
        reply.addProperty("FullName", str(user, "fullName"));
        reply.addProperty("OperDayNum", device.operationalDay);
        reply.addProperty("TransNum", device.transactionNumber);
        JsonObject workFlow = new JsonObject();
        JsonObject workflows = obj(merchant, "workflows");
        for (String type : new String[]{"Payment", "Register"}) {
            JsonArray list = new JsonArray();
            for (JsonElement element : array(workflows, type)) {
                JsonObject entry = new JsonObject();
                entry.addProperty("@nm", str(element.getAsJsonObject(), "name"));
                entry.addProperty("@step", str(element.getAsJsonObject(), "step"));
                list.add(entry);
            }
            workFlow.add(type, list);
        }
        reply.add("WorkFlow", workFlow);
        reply.add("Access", obj(merchant, "access") != null ? obj(merchant, "access").deepCopy() : new JsonObject());
        JsonArray readers = new JsonArray();
        for (JsonElement element : array(server.data, "readers")) {
            JsonObject reader = element.getAsJsonObject();
            if (device.merchantId.equals(number(reader, "merchant")) && !"*".equals(str(reader, "serialNumber"))
                    && str(reader, "serialNumber") != null) {
                readers.add(readerJson(reader, merchant));
            }
        }
        reply.add("Readers", readers);
        JsonArray types = new JsonArray();
        for (JsonElement element : readerTypes(device, merchant)) {
            JsonObject type = new JsonObject();
            type.addProperty("@rtp", str(element.getAsJsonObject(), "code"));
            type.addProperty("@desc", str(element.getAsJsonObject(), "description"));
            types.add(type);
        }
        JsonObject readerTypes = new JsonObject();
        readerTypes.add("ReaderType", types);
        reply.add("CardReaderTypes", readerTypes);
        JsonArray currencies = new JsonArray();
        for (JsonElement code : array(merchant, "currencies")) {
            JsonObject currency = find(array(server.data, "currencies"), "NumberCode", code.getAsString());
            if (currency != null) {
                currency = currency.deepCopy();
                currency.addProperty("DefaultCurrency", code.getAsString().equals(str(merchant, "defaultCurrency")));
                currencies.add(currency);
            }
        }
        if (singleCurrency) {
            JsonObject chosen = null;
            for (JsonElement currency : currencies) {
                chosen = chosen == null || flag(currency.getAsJsonObject(), "DefaultCurrency") ? currency.getAsJsonObject() : chosen;
            }
            reply.add("Currency", chosen);
            return reply;
        }
        reply.add("Currency", currencies);
        JsonArray firmwares = new JsonArray();
        for (JsonElement element : array(server.data, "firmwares")) {
            for (JsonElement type : types) {
                if (str(type.getAsJsonObject(), "@rtp").equals(str(element.getAsJsonObject(), "@tp"))) {
                    firmwares.add(element);
                }
            }
        }
        JsonObject readerFirmwares = new JsonObject();
        readerFirmwares.add("Firmware", firmwares);
        reply.add("ReaderFirmwares", readerFirmwares);
        reply.addProperty("MerchantId", number(merchant, "id"));
        reply.addProperty("MerchantCategoryCode", str(merchant, "mcc"));
        reply.addProperty("MerchantNameAndLocation", str(merchant, "nameAndLocation"));
        reply.addProperty("MerchantName", str(merchant, "name"));
        reply.addProperty("ServerDateTime", ProcessingServer.format("dd.MM.yyyy HH:mm:ss", new Date(), null));
        JsonArray instruments = new JsonArray();
        for (JsonElement element : array(merchant, "paymentInstruments")) {
            JsonObject instrument = new JsonObject();
            instrument.addProperty("name", str(element.getAsJsonObject(), "name"));
            instrument.addProperty("type", str(element.getAsJsonObject(), "type"));
            instrument.add("operations", array(element.getAsJsonObject(), "operations"));
            instruments.add(instrument);
        }
        reply.add("PIData", instruments);
        return reply;
    }

    private JsonArray readerTypes(ProcessingServer.Device device, JsonObject merchant) {
        JsonObject entry = find(array(server.data, "devices"), "devId", String.valueOf(device.id));
        return entry != null && entry.has("readerTypes") ? array(entry, "readerTypes") : array(merchant, "readerTypes");
    }

    private JsonObject logOut(ProcessingServer.Call call) {
        server.sessions.remove(call.session.id);
        return ok();
    }

    private JsonObject changePassword(ProcessingServer.Call call) {
        JsonObject user = server.user(call.session.login);
        if (call.str("NewPassword") == null) {
            return reply("030", "New password is missing");
        }
        if (!String.valueOf(str(user, "password")).equalsIgnoreCase(String.valueOf(call.str("Password")))) {
            return wrongPassword(user);
        }
        user.addProperty("password", call.str("NewPassword"));
        return ok();
    }

    // ---- registration and readers ----

    /** First login of an operator together with a card reader (its code and PIN from the merchant's papers). */
    private JsonObject registration(ProcessingServer.Call call) {
        JsonObject user = server.user(call.str("OpLogin"));
        JsonObject refusal = refusal(user, call.device);
        if (refusal != null) {
            return refusal;
        }
        if (str(user, "password") != null && !str(user, "password").equalsIgnoreCase(String.valueOf(call.str("Password")))) {
            return wrongPassword(user);
        }
        JsonObject reader = readerByCode(number(user, "merchant"), call.str("ReaderNumber"), call.str("ReaderPIN"));
        if (reader == null) {
            return reply("130", "Unknown card reader code or PIN");
        }
        if (call.str("Password") == null) {
            return reply("030", "Password is missing");
        }
        user.addProperty("password", call.str("Password"));
        bindReader(reader, call.body);
        return loginReply(user, call.device, true);
    }

    /** Registration's first step comes before the operator signs in: without a session the code and PIN alone name the reader. */
    private JsonObject registerCardReader(ProcessingServer.Call call) {
        ProcessingServer.Session session = server.session(call.str("Session"));
        JsonObject reader = readerByCode(session != null ? session.merchantId : null, call.str("ReaderNumber"), call.str("ReaderPIN"));
        if (reader == null) {
            return reply("130", "Unknown card reader code or PIN");
        }
        bindReader(reader, call.body);
        return ok();
    }

    private JsonObject addReaderPrimary(ProcessingServer.Call call) {
        JsonObject reader = readerByCode(call.session.merchantId, call.str("ReaderNumber"), call.str("ReaderPIN"));
        if (reader == null) {
            return reply("130", "Unknown card reader code or PIN");
        }
        readersBeingAdded.put(call.session.id, reader);
        return ok();
    }

    private JsonObject addReaderFinal(ProcessingServer.Call call) {
        JsonObject reader = readersBeingAdded.get(call.session.id);
        if (reader == null || !String.valueOf(str(reader, "pin")).equals(call.str("ReaderPIN"))) {
            return reply("130", "The card reader was not announced or its PIN is wrong");
        }
        readersBeingAdded.remove(call.session.id);
        bindReader(reader, call.body);
        return ok();
    }

    private JsonObject readerByCode(Long merchantId, String code, String pin) {
        JsonObject reader = code == null ? null : find(array(server.data, "readers"), "registrationCode", code);
        return reader != null && (merchantId == null || merchantId.equals(number(reader, "merchant")))
                && String.valueOf(str(reader, "pin")).equals(pin) ? reader : null;
    }

    private static void bindReader(JsonObject reader, JsonObject body) {
        if (str(body, "SN") != null) {
            reader.addProperty("serialNumber", str(body, "SN"));
        }
        if (str(body, "ReaderKSN") != null) {
            reader.addProperty("ksn", str(body, "ReaderKSN"));
        }
        if (str(body, "ChipSN") != null) {
            reader.addProperty("chipSerialNumber", str(body, "ChipSN"));
        }
        if (str(body, "FwVersion") != null) {
            reader.addProperty("firmwareVersion", str(body, "FwVersion"));
        }
        System.out.println("[server] card reader " + str(reader, "registrationCode") + " bound to serial number " + str(reader, "serialNumber"));
    }

    /** Key exchange: the master key as loaded in the secure room, or a fresh PIN key enciphered under it. */
    private JsonObject updateKeys(ProcessingServer.Call call) {
        JsonObject readerData = call.obj("Reader");
        JsonObject reader = server.transactions.reader(call.session.merchantId, str(readerData, "@rtp"), str(readerData, "@sn"));
        JsonObject key = call.obj("Key");
        if (reader == null) {
            return reply("130", "Unknown card reader");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("@type", str(key, "@type"));
        if ("TMP".equals(str(key, "@type"))) {
            answer.addProperty("@value", str(reader, "tmk"));
            answer.addProperty("@kcv", CardHost.kcv(str(reader, "tmk")));
        } else if ("TPK".equals(str(key, "@type"))) {
            byte[] fresh = new byte[16];
            server.random.nextBytes(fresh);
            reader.addProperty("tpk", CardHost.hex(fresh));
            answer.addProperty("@value", CardHost.encipher(str(reader, "tmk"), str(reader, "tpk")));
            answer.addProperty("@kcv", CardHost.kcv(str(reader, "tpk")));
        } else {
            return reply("030", "Unknown key type");
        }
        JsonObject reply = ok();
        reply.add("Key", answer);
        return reply;
    }

    /** May the operator run this operation with this reader? The answer carries the reader's configuration. */
    private JsonObject operationAccess(ProcessingServer.Call call) {
        JsonObject merchant = server.merchant(call.session.merchantId);
        String operation = call.str("Operation");
        if (!flag(obj(merchant, "access"), operation)) {
            return reply("006", "Operation " + operation + " is not allowed for the merchant");
        }
        JsonObject readerData = call.obj("Reader");
        String type = str(readerData, "RTP");
        boolean allowedType = false;
        for (JsonElement element : readerTypes(server.device(call.session.deviceId), merchant)) {
            allowedType |= String.valueOf(type).equals(str(element.getAsJsonObject(), "code"));
        }
        JsonObject reader = allowedType ? server.transactions.reader(call.session.merchantId, type, str(readerData, "SN")) : null;
        if (reader == null) {
            return reply("130", "Card reader type " + type + " / " + str(readerData, "SN") + " is not registered for the terminal");
        }
        if (str(readerData, "FwVersion") != null) {
            reader.addProperty("firmwareVersion", str(readerData, "FwVersion"));
        }
        JsonObject reply = ok();
        reply.addProperty("Operation", operation);
        reply.add("Reader", readerJson(reader, merchant));
        return reply;
    }

    /** The reader (over its profile) as the app reads it (Reader): identifiers, AIDs, CA keys, limits, capabilities, keys. */
    JsonObject readerJson(JsonObject bound, JsonObject merchant) {
        JsonObject profile = obj(obj(server.data, "readerProfiles"), str(bound, "profile"));
        JsonObject reader = profile != null ? profile.deepCopy() : new JsonObject();
        for (Map.Entry<String, JsonElement> entry : bound.entrySet()) {
            reader.add(entry.getKey(), entry.getValue());
        }
        JsonObject json = new JsonObject();
        json.addProperty("ExternalMerchantId", str(merchant, "externalId"));
        json.addProperty("ExternalTerminalId", str(reader, "tid"));
        // the firmware held for the reader's type, offered until the reader reports its version
        JsonObject firmware = find(array(server.data, "firmwares"), "@tp", str(reader, "type"));
        if (firmware != null && !Arrays.asList(String.valueOf(str(reader, "firmwareVersion")).split("[; ]")).contains(str(firmware, "@label"))) {
            JsonObject update = new JsonObject();
            update.addProperty("@url", server.address() + "/firmware/" + str(firmware, "@id") + "/" + str(array(firmware, "file").get(0).getAsJsonObject(), "@nm"));
            update.addProperty("@critical", flag(firmware, "@mandatory"));
            json.add("Firmware", update);
        }
        json.addProperty("@rtp", str(reader, "type"));
        json.addProperty("@cc", str(reader, "countryCode"));
        json.addProperty("@info", str(reader, "info"));
        json.addProperty("@rnm", str(reader, "name"));
        json.addProperty("@rnum", str(reader, "serialNumber"));
        json.add("AID", array(reader, "aids"));
        JsonArray keys = new JsonArray();
        for (JsonElement element : array(server.data, "publicKeys")) {
            JsonObject key = element.getAsJsonObject().deepCopy();
            key.addProperty("@CS", CardHost.sha1Hex(str(key, "@RID") + str(key, "@IDX") + str(key, "@KEY") + str(key, "@EXP")));
            keys.add(key);
        }
        json.add("PublicKey", keys);
        json.add("CNLS", array(reader, "limits"));
        json.addProperty("@tca", str(reader, "additionalTerminalCapabilities"));
        json.addProperty("@tc", str(reader, "terminalCapabilities"));
        json.addProperty("@tcr", str(reader, "terminalCapabilitiesRefund"));
        String tmk = str(reader, "tmk");
        String tpk = str(reader, "tpk");
        if (tmk != null && tpk != null) {
            JsonObject master = new JsonObject();
            master.addProperty("@key", tmk);
            master.addProperty("@kcv", CardHost.kcv(tmk));
            json.add("tmk", master);
            JsonObject pin = new JsonObject();
            pin.addProperty("@key", CardHost.encipher(tmk, tpk));
            pin.addProperty("@kcv", CardHost.kcv(tpk));
            json.add("tpk", pin);
            json.addProperty("@tpk", CardHost.encipher(tmk, tpk));
            json.addProperty("@kcv", CardHost.kcv(tpk));
        }
        json.addProperty("externalType", str(reader, "terminalType"));
        json.addProperty("@tpcl", str(reader, "contactless"));
        return json;
    }

    // ---- work flow ----

    private JsonObject stepParameters(ProcessingServer.Call call) {
        JsonObject steps = obj(server.data, "workflowSteps");
        if (steps == null || !steps.has(String.valueOf(call.str("Step")))) {
            return reply("030", "Unknown work flow step " + call.str("Step"));
        }
        JsonObject params = new JsonObject();
        params.add("Param", array(steps, call.str("Step")));
        JsonObject reply = ok();
        reply.add("Params", params);
        return reply;
    }

    /** The values the operator filled in, checked against the step's masks and kept with the operation. */
    private JsonObject saveStepParameters(ProcessingServer.Call call) {
        JsonObject definitions = obj(server.data, "workflowSteps");
        if (definitions == null || !definitions.has(String.valueOf(call.str("Step")))) {
            return reply("030", "Unknown work flow step " + call.str("Step"));
        }
        JsonArray values = array(call.obj("Params"), "Param");
        for (JsonElement element : values) {
            JsonObject value = element.getAsJsonObject();
            JsonObject definition = find(array(definitions, call.str("Step")), "@nm", str(value, "@nm"));
            if (definition == null) {
                return reply("030", "Unknown parameter " + str(value, "@nm"));
            }
            String mask = str(definition, "@mask");
            if (mask != null && !mask.isEmpty() && !String.valueOf(str(value, "@value")).matches(mask)) {
                return reply("030", "Wrong value of " + str(definition, "@caption"));
            }
        }
        server.transactions.saveWorkFlow(call.session.deviceId, call.integer("OperDayNum"), call.integer("TransNum"),
                call.str("TypeWorkFlow") + "/" + call.str("Step"), values);
        return ok();
    }

    private static int compareVersions(String a, String b) {
        String[] left = a.split("\\D+");
        String[] right = b.split("\\D+");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            long l = i < left.length && !left[i].isEmpty() ? Long.parseLong(left[i]) : 0;
            long r = i < right.length && !right[i].isEmpty() ? Long.parseLong(right[i]) : 0;
            if (l != r) {
                return Long.compare(l, r);
            }
        }
        return 0;
    }
}
