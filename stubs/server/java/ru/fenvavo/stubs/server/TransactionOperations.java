/* Stands in for the processing server (not available here): operations and their life cycle. Payments, refunds
 * (against the original's refundable amount) and reversals by card (online through the card host, or registered
 * for host readers that authorise themselves), by cash, e-commerce link and Alipay code; confirmation, status,
 * last-operation status; operation lists with the app's filters, details, receipts (re-sending prints where it
 * would send), fiscal-check records, reconciliations and day close computed from the stored operations, X report,
 * and the card parser. Operations are keyed by device, operational day and transaction number. */
package ru.fenvavo.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Predicate;

import static ru.fenvavo.stubs.server.ProcessingServer.array;
import static ru.fenvavo.stubs.server.ProcessingServer.flag;
import static ru.fenvavo.stubs.server.ProcessingServer.format;
import static ru.fenvavo.stubs.server.ProcessingServer.number;
import static ru.fenvavo.stubs.server.ProcessingServer.obj;
import static ru.fenvavo.stubs.server.ProcessingServer.ok;
import static ru.fenvavo.stubs.server.ProcessingServer.reply;
import static ru.fenvavo.stubs.server.ProcessingServer.send;
import static ru.fenvavo.stubs.server.ProcessingServer.str;

final class TransactionOperations {

    /** OperationStatus codes of the app. */
    static final int COMPLETED = 0;
    static final int IN_PROGRESS = 1;
    static final int MANUAL_ANALYSIS = 2;
    static final int REJECTED = 3;
    static final int WAITING = 4;
    static final int HOST_TIMEOUT = 5;
    static final int AUTO_REVERSED = 6;
    static final int REVERSED = 7;
    private static final String[] STATUS_TEXTS = {"Completed", "In progress", "Needs manual analysis", "Declined by host",
            "Waiting for the terminal", "Host timeout", "Reversed automatically", "Reversed"};

    private final ProcessingServer server;
    private final CardHost host;
    private final List<Trn> operations = new ArrayList<>();
    private final List<Reconciliation> reconciliations = new ArrayList<>();
    private final Map<String, JsonArray> workFlowValues = new HashMap<>();

    static final class Trn {
        int deviceId;
        int operationalDay;
        int number;
        String type;
        String instrument;
        String instrumentType;
        boolean host;
        long amount;
        long refundable;
        String currency;
        int status;
        String login;
        long merchantId;
        final Date time = new Date();
        String gmt;
        String coordinates;
        String pan;
        String expiry;
        String holder;
        String cardType;
        String cardMethod;
        String rrn;
        String authCode;
        String hostCode;
        String tid;
        String readerName;
        String applicationId;
        String applicationLabel;
        String tlv;
        String terminalReceipt;
        Trn original;
        String email;
        String phone;
        String token;
        JsonObject fiscal;
        boolean closed;
        boolean hasOrder;
        JsonObject reply;
    }

    static final class Reconciliation {
        int deviceId;
        int operationalDay;
        int number;
        long merchantId;
        final Date time = new Date();
        String gmt;
        boolean host;
        int status = IN_PROGRESS;
        String hostCode;
        String tid;
        String receipt;
    }

    TransactionOperations(ProcessingServer server) {
        this.server = server;
        this.host = new CardHost(server);
        server.register("Parser", true, this::parser);
        server.register("PaymentRegister", true, this::paymentRegister);
        server.register("Payment2", true, this::paymentRegister);
        server.register("RefundRegister", true, this::refundRegister);
        server.register("Refund2", true, this::refundRegister);
        server.register("Reversal", true, this::reversal);
        server.register("PaymentConfirm", true, this::confirm);
        server.register("RefundConfirm", true, this::confirm);
        server.register("ReversalContinue", true, this::confirm);
        server.register("PaymentStatus", true, this::status);
        server.register("RefundStatus", true, this::status);
        server.register("LastOperationStatus", true, this::lastOperationStatus);
        server.register("SendEcomEmail", true, this::ecomEmail);
        server.register("ReconciliationRegister", true, this::reconciliationRegister);
        server.register("ReconciliationStatus", true, this::reconciliationStatus);
        server.register("ReconciliationConfirm", true, this::reconciliationConfirm);
        server.register("CloseDay", true, call -> dayReport(call, true));
        server.register("xReport", true, call -> dayReport(call, false));
        server.register("Fiscal", true, this::fiscal);
        server.register("SendReceipt", true, this::resendReceipt);
        server.register("GetOperations", true, this::operationList);
        server.register("GetCurrentOperations", true, this::currentOperations);
        server.register("GetOperationDetails", true, this::operationDetails);
        server.register("GetReconciliations", true, this::reconciliationList);
        server.register("GetReconciliationDetails", true, this::reconciliationDetails);
    }

    // ---- card data ----

    private JsonObject parser(ProcessingServer.Call call) {
        JsonObject merchant = server.merchant(call.session.merchantId);
        JsonObject reader = reader(call.session.merchantId, call.str("RTP"), call.str("SN"));
        CardHost.Card card = CardHost.read(reader, call.body);
        if (card == null) {
            return reply("030", "The card data cannot be read");
        }
        JsonObject rules = obj(merchant, "cardRules");
        JsonObject account = ProcessingServer.find(array(server.data, "cards"), "pan", card.pan);
        JsonObject reply = ok();
        reply.addProperty("PAN", card.pan);
        reply.addProperty("ExpDate", card.expiry != null && card.expiry.length() == 4 ? card.expiry.substring(2) + "/" + card.expiry.substring(0, 2) : null);
        reply.addProperty("CardHolderName", card.holder);
        reply.addProperty("TypeCard", host.cardType(card.pan));
        reply.addProperty("EXPD", !flag(rules, "checkExpiry"));
        reply.addProperty("EMV", str(rules, "emv"));
        reply.addProperty("MandatoryCHIP", flag(rules, "mandatoryChip"));
        reply.addProperty("MandatoryPIN", flag(rules, "mandatoryPin") || flag(account, "pinRequired"));
        reply.addProperty("CVM", str(rules, "cvm"));
        reply.addProperty("TACDefault", str(rules, "tacDefault"));
        reply.addProperty("TACDenial", str(rules, "tacDenial"));
        reply.addProperty("TACOnline", str(rules, "tacOnline"));
        return reply;
    }

    /** The merchant's reader of this type and serial number; a new serial number of a type with a "*" profile is registered. */
    JsonObject reader(Long merchantId, String type, String serialNumber) {
        JsonObject profile = null;
        JsonObject sameType = null;
        for (JsonElement element : array(server.data, "readers")) {
            JsonObject reader = element.getAsJsonObject();
            if (merchantId == null || !merchantId.equals(number(reader, "merchant")) || type != null && !type.equals(str(reader, "type"))) {
                continue;
            }
            if (serialNumber != null && serialNumber.equals(str(reader, "serialNumber"))) {
                return reader;
            }
            if ("*".equals(str(reader, "serialNumber"))) {
                profile = reader;
            } else if (sameType == null && str(reader, "serialNumber") != null) {
                sameType = reader;
            }
        }
        if (serialNumber == null) {
            return sameType != null ? sameType : profile;
        }
        if (profile == null) {
            return null;
        }
        JsonObject reader = profile.deepCopy();
        reader.addProperty("serialNumber", serialNumber);
        server.data.getAsJsonArray("readers").add(reader);
        System.out.println("[server] card reader type " + type + " serial number " + serialNumber + " registered, TID " + str(reader, "tid"));
        return reader;
    }

    // ---- payments, refunds, reversals ----

    private JsonObject paymentRegister(ProcessingServer.Call call) {
        Trn existing = find(deviceId(call), call.integer("OperDayNum"), call.integer("TransNum"), t -> !"REVERSAL".equals(t.type));
        if (existing != null && existing.reply != null) {
            return existing.reply.deepCopy();
        }
        JsonObject merchant = server.merchant(call.session.merchantId);
        JsonObject pi = call.obj("PIData");
        String instrument = str(pi, "@nm") != null ? str(pi, "@nm") : "CARD";
        String instrumentType = "CARD".equals(instrument) && str(pi, "@type") == null ? "STANDART" : str(pi, "@type");
        JsonObject refusal = refusal(call, merchant, instrument, instrumentType, "Payment");
        if (refusal != null) {
            return refusal;
        }
        JsonObject reply;
        Trn trn;
        switch (instrument) {
            case "CARD":
                if ("HOST".equals(instrumentType)) {
                    return hostRegister(call, merchant, "PAYMENT", null);
                }
                return cardOperation(call, merchant, "PAYMENT", null);
            case "CASH":
                trn = newTrn(call, "CASH", "CASH", null);
                trn.status = IN_PROGRESS;
                reply = registerReply(merchant, trn);
                break;
            case "ECOM":
                trn = newTrn(call, "PAYMENT", "ECOM", null);
                trn.status = WAITING;
                trn.token = CardHost.hex(CardHost.sha1((trn.deviceId + "/" + trn.operationalDay + "/" + trn.number + "/" + server.random.nextLong()).getBytes())).substring(0, 20);
                trn.email = str(pi, "Email");
                reply = registerReply(merchant, trn);
                JsonObject form = new JsonObject();
                form.addProperty("FormUrl", ecomUrl(call.host, trn));
                reply.add("PIData", form);
                if (trn.email != null && !trn.email.isEmpty()) {
                    send("E-mail", trn.email, str(merchant, "name") + ": pay " + money(trn.amount) + " at " + ecomUrl(call.host, trn));
                }
                break;
            case "ALIPAY":
                trn = newTrn(call, "PAYMENT", "ALIPAY", null);
                String code = str(obj(pi, "AlipayCode"), "Code");
                String pattern = str(server.settings(), "alipayCodePattern");
                boolean approved = code != null && pattern != null && code.matches(pattern);
                decide(trn, new CardHost.Decision(approved ? "00" : "05", approved ? server.digits(6) : null, host.rrn()));
                reply = approved ? registerReply(merchant, trn) : transactionReply(merchant, trn, null);
                break;
            default:
                return reply("030", "Unknown payment instrument " + instrument);
        }
        trn.reply = reply;
        return reply;
    }

    private JsonObject refundRegister(ProcessingServer.Call call) {
        int deviceId = deviceId(call);
        Trn existing = find(deviceId, call.integer("OperDayNum"), call.integer("TransNum"), t -> !"REVERSAL".equals(t.type));
        if (existing != null && existing.reply != null) {
            return existing.reply.deepCopy();
        }
        JsonObject merchant = server.merchant(call.session.merchantId);
        Integer rgid = call.integer("Rgid") != null ? call.integer("Rgid") : call.integer("mobileTerminalId");
        Trn original = find(rgid != null ? rgid : deviceId, call.integer("OrigOperDayNum"), call.integer("OrigTransNum"),
                t -> "PAYMENT".equals(t.type) || "CASH".equals(t.type));
        JsonObject pi = call.obj("PIData");
        String instrument = str(pi, "@nm") != null ? str(pi, "@nm") : "CARD";
        String instrumentType = "CARD".equals(instrument) && str(pi, "@type") == null ? "STANDART" : str(pi, "@type");
        Long amount = call.number("TransAmount");
        if (original == null || original.merchantId != call.session.merchantId) {
            return reply("110", "The original operation is not found");
        }
        if (original.status != COMPLETED || !instrument.equals(original.instrument)) {
            return reply("110", "The original operation cannot be refunded this way");
        }
        if (amount != null && amount > original.refundable) {
            return reply("110", "The amount exceeds what is left to refund: " + money(original.refundable));
        }
        boolean partial = amount != null && (amount != original.amount || original.refundable != original.amount);
        JsonObject refusal = refusal(call, merchant, instrument, instrumentType, partial ? "PartialRefund" : "Refund");
        if (refusal != null) {
            return refusal;
        }
        String type = "CASH".equals(instrument) ? "MONEYBACK" : partial ? "PARTIAL_REFUND" : "REFUND";
        if ("CARD".equals(instrument)) {
            return "HOST".equals(instrumentType) ? hostRegister(call, merchant, type, original) : cardOperation(call, merchant, type, original);
        }
        Trn trn = newTrn(call, type, instrument, null);
        trn.original = original;
        copyCard(original, trn);
        trn.status = IN_PROGRESS;
        original.refundable -= trn.amount;
        if ("ECOM".equals(instrument)) { // the app confirms no e-com refund: it is carried out as it is registered
            host.move(trn.pan, trn.amount);
            complete(trn);
        }
        trn.reply = registerReply(merchant, trn);
        return trn.reply;
    }

    /** An online card payment or refund: the card read from the request, the host decides. */
    private JsonObject cardOperation(ProcessingServer.Call call, JsonObject merchant, String type, Trn original) {
        JsonObject pi = call.obj("PIData");
        JsonObject cardData = obj(pi, "Card");
        JsonObject readerData = obj(pi, "Reader");
        String readerType = str(readerData, "RTP") != null ? str(readerData, "RTP") : call.str("RTP");
        JsonObject reader = reader(call.session.merchantId, readerType, str(readerData, "SN") != null ? str(readerData, "SN") : call.str("SN"));
        if (reader == null) {
            return reply("130", "Unknown card reader");
        }
        CardHost.Card card = CardHost.read(reader, cardData, call.body);
        if (card == null) {
            return reply("030", "The card data cannot be read");
        }
        if (original != null && !card.pan.equals(original.pan)) {
            return reply("110", "The card is not the one the original operation was paid with");
        }
        Trn trn = newTrn(call, type, "CARD", "STANDART");
        trn.original = original;
        trn.pan = card.pan;
        trn.expiry = card.expiry;
        trn.holder = card.holder;
        trn.cardType = host.cardType(card.pan);
        trn.cardMethod = str(cardData, "CardMethod") != null ? str(cardData, "CardMethod") : call.str("CardMethod");
        trn.tid = str(reader, "tid");
        trn.readerName = str(reader, "name");
        String requestTlv = str(cardData, "TLV") != null ? str(cardData, "TLV") : call.str("Tlv");
        if (requestTlv != null && requestTlv.matches("([0-9A-Fa-f]{2})+")) {
            Map<String, String> tags = CardHost.tlv(requestTlv);
            trn.applicationId = tags.containsKey("4F") ? tags.get("4F") : tags.get("84");
            trn.applicationLabel = tags.containsKey("50") ? new String(CardHost.unhex(tags.get("50")), java.nio.charset.StandardCharsets.US_ASCII) : null;
        }
        String pinBlock = str(cardData, "PinData") != null ? str(cardData, "PinData") : call.str("PinData");
        CardHost.Decision decision = host.authorize(merchant, card, trn.amount, pinBlock, reader, original != null);
        decide(trn, decision);
        trn.tlv = CardHost.emvAnswer(decision, card.pan, requestTlv);
        if (decision.approved() && original != null) {
            original.refundable -= trn.amount;
        }
        trn.reply = transactionReply(merchant, trn, original == null ? "AuthAmount" : "RetAmount");
        return trn.reply;
    }

    /** A host reader authorises by itself: the operation is registered and waits for the reader's result. */
    private JsonObject hostRegister(ProcessingServer.Call call, JsonObject merchant, String type, Trn original) {
        int deviceId = deviceId(call);
        for (Trn trn : operations) {
            if (trn.deviceId == deviceId && trn.host && trn.status == WAITING) {
                return reply("223", "The result of operation " + trn.operationalDay + "/" + trn.number + " is not known yet");
            }
        }
        Trn trn = newTrn(call, type, "CARD", "HOST");
        trn.host = true;
        trn.status = WAITING;
        trn.original = original;
        JsonArray tids = array(obj(call.obj("PIData"), "Reader"), "TID");
        trn.tid = tids.size() > 0 ? tids.get(0).getAsString() : null;
        if (original != null) {
            original.refundable -= trn.amount;
        }
        trn.reply = registerReply(merchant, trn);
        return trn.reply;
    }

    private JsonObject reversal(ProcessingServer.Call call) {
        int deviceId = deviceId(call);
        Trn existing = find(deviceId, call.integer("OperDayNum"), call.integer("TransNum"), t -> "REVERSAL".equals(t.type));
        if (existing != null && existing.reply != null) {
            return existing.reply.deepCopy();
        }
        JsonObject merchant = server.merchant(call.session.merchantId);
        Integer rgid = call.integer("Rgid");
        Trn original = find(rgid != null && rgid != 0 ? rgid : deviceId, call.integer("OrigOperDayNum"), call.integer("OrigTransNum"),
                t -> !"REVERSAL".equals(t.type));
        if (original == null || original.merchantId != call.session.merchantId) {
            return reply("110", "The operation to reverse is not found");
        }
        if (!reversible(original) && original.status != IN_PROGRESS) { // one in progress: its confirmation never came
            return reply("110", "The operation cannot be reversed");
        }
        if (call.number("TransAmount") != null && call.number("TransAmount") != original.amount) {
            return reply("023", "A reversal is for the whole amount " + money(original.amount));
        }
        JsonObject pi = call.obj("PIData");
        Trn trn = newTrn(call, "REVERSAL", original.instrument, str(pi, "@type"));
        trn.amount = original.amount;
        trn.original = original;
        copyCard(original, trn);
        trn.authCode = original.authCode;
        trn.rrn = host.rrn();
        if (original.host) {
            trn.host = true;
            complete(trn); // the terminal has reversed it already; no ReversalContinue follows for a host reader
            trn.reply = registerReply(merchant, trn);
            trn.reply.addProperty("RRN", trn.rrn);
        } else {
            undo(original, flag(call.body, "Auto"));
            trn.hostCode = "00";
            trn.status = COMPLETED;
            trn.reply = transactionReply(merchant, trn, null);
        }
        return trn.reply;
    }

    /** Confirmation: the operation is completed, the customer's contacts kept and the receipt sent to them. */
    private JsonObject confirm(ProcessingServer.Call call) {
        boolean reversal = "Continue".equals(call.str("@MsgType"));
        Trn trn = find(deviceId(call), call.integer("OperDayNum"), call.integer("TransNum"),
                t -> reversal == "REVERSAL".equals(t.type));
        if (trn == null && !reversal) { // a reversal with the card read again on a reader is confirmed as a payment
            trn = find(deviceId(call), call.integer("OperDayNum"), call.integer("TransNum"), t -> "REVERSAL".equals(t.type));
        }
        if (trn == null) {
            return reply("099", "Operation not found");
        }
        JsonObject card = obj(call.obj("PIData"), "Card");
        takeReaderResult(trn, card);
        if (trn.host && trn.status == WAITING) {
            resolveHost(trn, str(card, "HostResponseCode") != null ? str(card, "HostResponseCode") : "00");
        }
        if (trn.status != COMPLETED && trn.status != IN_PROGRESS && trn.status != WAITING) {
            return reply("011", "The operation is " + STATUS_TEXTS[trn.status].toLowerCase(Locale.ROOT));
        }
        if (trn.status != COMPLETED) {
            complete(trn);
        }
        trn.phone = call.str("Phone") != null ? call.str("Phone") : trn.phone;
        trn.email = call.str("Email") != null ? call.str("Email") : trn.email;
        sendReceipt(trn, call.str("Phone"), call.str("Email"));
        return ok();
    }

    /** How the card part ended on the device (ErrorStatus): a failure after an approval gives the money back. */
    private JsonObject status(ProcessingServer.Call call) {
        Trn trn = find(deviceId(call), call.integer("OperDayNum"), call.integer("TransNum"), t -> !"REVERSAL".equals(t.type));
        if (trn == null) {
            return reply("099", "Operation not found");
        }
        JsonObject card = obj(call.obj("PIData"), "Card");
        Long status = number(card, "Status");
        takeReaderResult(trn, card);
        if (status == null || status == 0) {
            if (trn.host && trn.status == WAITING) {
                resolveHost(trn, str(card, "HostResponseCode") != null ? str(card, "HostResponseCode") : "00");
            }
        } else if (trn.status == IN_PROGRESS || trn.status == COMPLETED) {
            undo(trn, true);
        } else if (trn.status == WAITING) {
            trn.status = status == 3 ? HOST_TIMEOUT : REJECTED;
            release(trn);
        }
        return ok();
    }

    private JsonObject lastOperationStatus(ProcessingServer.Call call) {
        int deviceId = deviceId(call);
        Trn last = null;
        for (Trn trn : operations) {
            last = trn.deviceId == deviceId ? trn : last;
        }
        if (last == null) {
            return ok();
        }
        JsonObject card = obj(call.obj("PIData"), "Card");
        if (last.host && last.status == WAITING) {
            takeReaderResult(last, card);
            if (str(card, "HostResponseCode") != null) {
                resolveHost(last, str(card, "HostResponseCode"));
                if (last.status == IN_PROGRESS) {
                    complete(last);
                }
            } else {
                last.status = MANUAL_ANALYSIS;
                release(last);
            }
        }
        JsonObject reply = transactionReply(server.merchant(call.session.merchantId), last, "amount");
        reply.addProperty("ResultCode", "00");
        return reply;
    }

    private JsonObject ecomEmail(ProcessingServer.Call call) {
        if (call.str("Email") == null || call.str("PaymentURL") == null) {
            return reply("030", "E-mail and payment link are required");
        }
        for (Trn trn : operations) {
            if (trn.token != null && call.str("PaymentURL").endsWith(trn.token)) {
                trn.email = call.str("Email");
            }
        }
        send("E-mail", call.str("Email"), str(server.merchant(call.session.merchantId), "name") + ": please pay at " + call.str("PaymentURL"));
        return ok();
    }

    /** The e-commerce payment page the link leads to: the customer types a card number and expiry (YYMM). */
    String ecomPage(String path, String query, String hostHeader) {
        String[] parts = path.split("/");
        Trn trn = null;
        for (Trn candidate : operations) {
            trn = parts[0].equals(candidate.token) ? candidate : trn;
        }
        if (trn == null) {
            return "<html><body>Unknown payment</body></html>";
        }
        JsonObject merchant = server.merchant(trn.merchantId);
        if (parts.length > 1 && "pay".equals(parts[1]) && trn.status == WAITING) {
            Map<String, String> parameters = new HashMap<>();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                int index = pair.indexOf('=');
                if (index > 0) {
                    parameters.put(pair.substring(0, index), pair.substring(index + 1).replaceAll("\\D", ""));
                }
            }
            CardHost.Card card = new CardHost.Card();
            card.pan = parameters.get("pan");
            card.expiry = parameters.get("expiry");
            if (card.pan != null && !card.pan.isEmpty()) {
                trn.pan = card.pan;
                trn.expiry = card.expiry;
                trn.cardType = host.cardType(card.pan);
                decide(trn, host.authorize(merchant, card, trn.amount, null, null, false));
                if (trn.status == IN_PROGRESS) {
                    complete(trn);
                    sendReceipt(trn, null, trn.email);
                }
                push(trn);
            }
        }
        StringBuilder page = new StringBuilder("<html><body><h3>").append(str(merchant, "name")).append("</h3><p>Amount ")
                .append(money(trn.amount)).append("</p><p>Status: ").append(STATUS_TEXTS[trn.status]).append("</p>");
        if (trn.status == WAITING) {
            page.append("<form action=\"/ecom/").append(trn.token).append("/pay\">Card <input name=\"pan\"> Expiry (YYMM) ")
                    .append("<input name=\"expiry\"> <input type=\"submit\" value=\"Pay\"></form>");
        }
        return page.append("</body></html>").toString();
    }

    /** Tells the operator's phone (by the push token it signed in with) how the customer's payment on the page ended. */
    private void push(Trn trn) {
        String token = str(server.user(trn.login), "pushToken");
        if (token != null) {
            Map<String, String> data = new java.util.LinkedHashMap<>();
            data.put("DeviceId", String.valueOf(trn.deviceId));
            data.put("OperationDay", String.valueOf(trn.operationalDay));
            data.put("TransactionNumber", String.valueOf(trn.number));
            data.put("Status", String.valueOf(trn.status));
            ProcessingServer.SENT_PUSHES.put(token, data);
            send("Push", token, data.toString());
        }
    }

    private String ecomUrl(String hostHeader, Trn trn) {
        return "http://" + (hostHeader != null ? hostHeader : "127.0.0.1:" + ProcessingServer.DEFAULT_PORT) + "/ecom/" + trn.token;
    }

    // ---- life cycle helpers ----

    private Trn newTrn(ProcessingServer.Call call, String type, String instrument, String instrumentType) {
        Trn trn = new Trn();
        ProcessingServer.Device device = server.device(deviceId(call));
        trn.deviceId = device.id;
        trn.operationalDay = call.integer("OperDayNum") != null ? call.integer("OperDayNum") : device.operationalDay;
        trn.number = call.integer("TransNum") != null ? call.integer("TransNum") : device.transactionNumber + 1;
        if (trn.operationalDay == device.operationalDay) {
            device.transactionNumber = Math.max(device.transactionNumber, trn.number);
        }
        trn.type = type;
        trn.instrument = instrument;
        trn.instrumentType = instrumentType;
        trn.amount = call.number("TransAmount") != null ? call.number("TransAmount") : 0;
        trn.currency = call.str("Currency") != null ? call.str("Currency") : str(server.merchant(call.session.merchantId), "defaultCurrency");
        trn.login = call.session.login;
        trn.merchantId = call.session.merchantId;
        trn.gmt = call.str("GMT") != null ? call.str("GMT") : localGmt();
        trn.coordinates = call.str("Coordinates");
        operations.add(trn);
        return trn;
    }

    /** Why this operation may not be registered, or null. */
    private JsonObject refusal(ProcessingServer.Call call, JsonObject merchant, String instrument, String instrumentType, String operation) {
        if (call.integer("OperDayNum") == null || call.integer("TransNum") == null) {
            return reply("030", "Operational day and transaction number are required");
        }
        if (call.number("TransAmount") == null || call.number("TransAmount") <= 0) {
            return reply("023", "Wrong amount");
        }
        boolean currency = call.str("Currency") == null;
        for (JsonElement code : array(merchant, "currencies")) {
            currency |= code.getAsString().equals(call.str("Currency")) || ("0" + code.getAsString()).equals(call.str("Currency"));
        }
        if (!currency) {
            return reply("007", "Currency " + call.str("Currency") + " is not accepted");
        }
        for (JsonElement element : array(merchant, "paymentInstruments")) {
            JsonObject entry = element.getAsJsonObject();
            if (instrument.equals(str(entry, "name")) && (str(entry, "type") == null || str(entry, "type").equals(instrumentType))) {
                for (JsonElement allowed : array(entry, "operations")) {
                    if (operation.equalsIgnoreCase(allowed.getAsString())) {
                        return null;
                    }
                }
            }
        }
        return reply("006", operation + " by " + instrument + (instrumentType != null ? "/" + instrumentType : "") + " is not allowed");
    }

    private void decide(Trn trn, CardHost.Decision decision) {
        trn.hostCode = decision.code;
        trn.rrn = decision.rrn;
        trn.authCode = decision.authCode;
        trn.status = decision.approved() ? IN_PROGRESS : REJECTED;
    }

    /** The host reader's own result (host code, RRN, authorisation code, TID, its receipt, the masked card). */
    private static void takeReaderResult(Trn trn, JsonObject card) {
        if (card == null || !trn.host) {
            return;
        }
        trn.hostCode = str(card, "HostResponseCode") != null ? str(card, "HostResponseCode") : trn.hostCode;
        trn.rrn = str(card, "RRN") != null ? str(card, "RRN") : trn.rrn;
        trn.authCode = str(card, "ACD") != null ? str(card, "ACD") : trn.authCode;
        trn.tid = str(card, "TerminalID") != null ? str(card, "TerminalID") : trn.tid;
        trn.terminalReceipt = str(card, "TerminalReceipt") != null ? str(card, "TerminalReceipt") : trn.terminalReceipt;
        trn.pan = str(card, "PAN") != null ? str(card, "PAN") : trn.pan;
        trn.holder = str(card, "CardHolderName") != null ? str(card, "CardHolderName") : trn.holder;
        trn.cardMethod = str(card, "CardMethod") != null ? str(card, "CardMethod") : trn.cardMethod;
    }

    private void resolveHost(Trn trn, String hostCode) {
        // the app reports a host reader's approval as its result code 0
        if (hostCode.matches("0+")) {
            trn.status = IN_PROGRESS;
        } else {
            trn.status = REJECTED;
            release(trn);
        }
    }

    private void complete(Trn trn) {
        trn.status = COMPLETED;
        if ("PAYMENT".equals(trn.type) || "CASH".equals(trn.type)) {
            trn.refundable = trn.amount;
        } else if ("REVERSAL".equals(trn.type) && trn.original != null) {
            undo(trn.original, false);
            trn.hostCode = trn.hostCode == null ? "00" : trn.hostCode;
        }
        System.out.println("[server] operation " + trn.operationalDay + "/" + trn.number + " " + trn.type + " " + money(trn.amount) + " completed");
    }

    /** Takes an operation back: a payment's money returns to the card, a refund's amount becomes refundable again. */
    private void undo(Trn trn, boolean automatic) {
        boolean moved = trn.status == COMPLETED || trn.status == IN_PROGRESS;
        trn.status = automatic ? AUTO_REVERSED : REVERSED;
        if (moved && "CARD".equals(trn.instrument) && !trn.host) {
            host.move(trn.pan, trn.original == null ? trn.amount : -trn.amount);
        }
        trn.refundable = 0;
        release(trn);
    }

    /** A refund that did not happen gives its amount back to the original's refundable amount. */
    private static void release(Trn trn) {
        if (trn.original != null && !"REVERSAL".equals(trn.type)) {
            trn.original.refundable += trn.amount;
            trn.original = null;
        }
    }

    private static boolean reversible(Trn trn) {
        if (trn.status == WAITING && "ECOM".equals(trn.instrument)) {
            return true; // an e-commerce payment the customer has not paid yet: its link stops working
        }
        return trn.status == COMPLETED && !trn.closed && ("PAYMENT".equals(trn.type) || "CASH".equals(trn.type))
                && trn.refundable == trn.amount;
    }

    private static void copyCard(Trn from, Trn to) {
        to.pan = from.pan;
        to.expiry = from.expiry;
        to.holder = from.holder;
        to.cardType = from.cardType;
        to.cardMethod = from.cardMethod;
        to.tid = from.tid;
        to.readerName = from.readerName;
        to.host = from.host;
    }

    private Trn find(Integer deviceId, Integer operationalDay, Integer number, Predicate<Trn> condition) {
        Trn found = null;
        for (Trn trn : operations) {
            if (deviceId != null && trn.deviceId == deviceId && operationalDay != null && trn.operationalDay == operationalDay
                    && number != null && trn.number == number && condition.test(trn)) {
                found = trn;
            }
        }
        return found;
    }

    Trn find(int deviceId, Integer operationalDay, Integer number) {
        return find(deviceId, operationalDay, number, t -> !"REVERSAL".equals(t.type));
    }

    private int deviceId(ProcessingServer.Call call) {
        return call.session.deviceId;
    }

    void saveWorkFlow(int deviceId, Integer operationalDay, Integer number, String step, JsonArray values) {
        workFlowValues.put(deviceId + "/" + operationalDay + "/" + number + "/" + step, values);
        System.out.println("[server] work flow " + step + " of operation " + operationalDay + "/" + number + ": " + values);
    }

    // ---- replies ----

    private JsonObject registerReply(JsonObject merchant, Trn trn) {
        JsonObject reply = ok();
        reply.addProperty("MerchantId", str(merchant, "id"));
        reply.addProperty("MerchantName", str(merchant, "name"));
        reply.addProperty("MerchantAddress", str(merchant, "address"));
        reply.addProperty("MerchantPhone", str(merchant, "phone"));
        reply.addProperty("MerchantWeb", str(merchant, "web"));
        reply.addProperty("MerchantInn", str(merchant, "inn"));
        reply.addProperty("GeoLocation", trn.coordinates);
        return reply;
    }

    private JsonObject transactionReply(JsonObject merchant, Trn trn, String amountKey) {
        JsonObject reply = registerReply(merchant, trn);
        if (!"00".equals(trn.hostCode)) {
            reply.addProperty("ResultCode", "011");
            reply.addProperty("ResultStr", CardHost.text(trn.hostCode));
        }
        reply.addProperty("MerchantJName", str(merchant, "legalName"));
        reply.addProperty("AppId", trn.applicationId);
        reply.addProperty("AppLabel", trn.applicationLabel);
        reply.addProperty("AuthCode", trn.authCode);
        reply.addProperty("HostResultCode", trn.hostCode);
        reply.addProperty("HostResultStr", CardHost.text(trn.hostCode));
        reply.addProperty("RRN", trn.rrn);
        reply.addProperty("TerminalId", trn.tid);
        reply.addProperty("TerminalName", trn.readerName);
        reply.addProperty("Tlv", trn.tlv);
        JsonObject pi = new JsonObject();
        pi.addProperty("AID", trn.applicationId);
        pi.addProperty("ApplicationLabel", trn.applicationLabel);
        pi.addProperty("HostResponseCode", trn.hostCode);
        pi.addProperty("RRN", trn.rrn);
        pi.addProperty("TerminalID", trn.tid);
        pi.addProperty("TLV", trn.tlv);
        pi.addProperty("ACD", trn.authCode);
        reply.add("PIData", pi);
        if (amountKey != null) {
            reply.addProperty(amountKey, String.valueOf(trn.amount));
        }
        return reply;
    }

    /** An operation as the app's lists and details read it (Trn, PiDataTrn). */
    private JsonObject trnJson(Trn trn, boolean details) {
        JsonObject merchant = server.merchant(trn.merchantId);
        JsonObject json = new JsonObject();
        json.addProperty("@opd", trn.operationalDay);
        json.addProperty("@tnm", trn.number);
        json.addProperty("@tp", trn.type);
        json.addProperty("@sm", trn.amount);
        json.addProperty("@stm", format("dd.MM.yy HH:mm:ss", trn.time, trn.gmt));
        json.addProperty("@gmt", trn.gmt);
        json.addProperty("@rc", trn.hostCode);
        json.addProperty("@rs", trn.hostCode != null ? CardHost.text(trn.hostCode) : null);
        json.addProperty("@cr", trn.currency);
        json.addProperty("@mpan", CardHost.mask(trn.pan));
        json.addProperty("@expd", trn.expiry != null && trn.expiry.length() == 4 ? trn.expiry.substring(2) + "/" + trn.expiry.substring(0, 2) : null);
        json.addProperty("@tpan", trn.cardType);
        json.addProperty("@email", trn.email);
        json.addProperty("@phone", trn.phone);
        json.addProperty("@hnm", trn.holder);
        json.addProperty("@st", String.valueOf(trn.status));
        json.addProperty("@sts", STATUS_TEXTS[trn.status]);
        json.addProperty("@rgid", trn.deviceId);
        json.addProperty("@arsm", trn.refundable);
        json.addProperty("@rrn", trn.rrn);
        json.addProperty("@ac", trn.authCode);
        if (details) {
            json.addProperty("@receipt", receipt(trn));
        }
        json.addProperty("@apch", true);
        json.addProperty("@fch", trn.fiscal != null);
        if (trn.fiscal != null) {
            json.addProperty("@psn", str(trn.fiscal, "PrinterSN"));
            json.addProperty("@chdn", str(trn.fiscal, "DocNumber"));
            json.addProperty("@chnm", str(trn.fiscal, "CheckNumber"));
            json.addProperty("@inn", str(trn.fiscal, "INN"));
            json.addProperty("@gnm", str(trn.fiscal, "CheckName"));
            String date = str(trn.fiscal, "CheckDateTime");
            json.addProperty("@dat", date == null ? null : date.replaceAll("(\\d\\d)-(\\d\\d)-(\\d\\d)\\.(\\d\\d)-(\\d\\d)-(\\d\\d)", "$1.$2.$3 $4:$5:$6"));
        }
        json.addProperty("@hasOrder", trn.hasOrder);
        json.addProperty("@pinm", trn.instrument);
        json.addProperty("@exid", trn.token);
        json.addProperty("@refundable", trn.status == COMPLETED && trn.refundable > 0);
        json.addProperty("@reversible", reversible(trn));
        JsonObject pi = new JsonObject();
        pi.addProperty("Name", trn.instrument);
        pi.addProperty("Type", trn.instrumentType != null ? trn.instrumentType : "STANDART");
        pi.addProperty("PAN", CardHost.mask(trn.pan));
        pi.addProperty("ExpDate", json.has("@expd") ? str(json, "@expd") : null);
        pi.addProperty("TypeCard", trn.cardType);
        pi.addProperty("CardHolderName", trn.holder);
        pi.addProperty("RRN", trn.rrn);
        pi.addProperty("AuthCode", trn.authCode);
        pi.addProperty("HostResultCode", trn.hostCode);
        pi.addProperty("CardMethod", trn.cardMethod);
        pi.addProperty("TerminalExternalId", trn.tid);
        pi.addProperty("MerchantExternalId", str(merchant, "externalId"));
        pi.addProperty("MerchantName", str(merchant, "name"));
        pi.addProperty("MerchantAddress", str(merchant, "address"));
        pi.addProperty("HasTerminalReceipt", trn.terminalReceipt != null);
        pi.addProperty("TerminalReceipt", trn.terminalReceipt);
        pi.addProperty("FormUrl", trn.token != null ? "/ecom/" + trn.token : null);
        json.add("PIData", pi);
        return json;
    }

    String receipt(Trn trn) {
        JsonObject merchant = server.merchant(trn.merchantId);
        StringBuilder text = new StringBuilder();
        text.append(str(merchant, "name")).append('\n').append(str(merchant, "address")).append('\n')
                .append("INN ").append(str(merchant, "inn")).append('\n')
                .append(format("dd.MM.yyyy HH:mm:ss", trn.time, trn.gmt)).append('\n')
                .append("Terminal ").append(trn.tid != null ? trn.tid : trn.deviceId).append("  Operation ")
                .append(trn.operationalDay).append('/').append(trn.number).append('\n')
                .append(trn.type).append(' ').append(money(trn.amount)).append('\n')
                .append("Paid by ").append(trn.instrument);
        if (trn.pan != null) {
            text.append(' ').append(CardHost.mask(trn.pan)).append(' ').append(trn.cardType != null ? trn.cardType : "");
        }
        if (trn.rrn != null) {
            text.append("\nRRN ").append(trn.rrn).append("  Auth code ").append(trn.authCode != null ? trn.authCode : "-");
        }
        return text.append('\n').append(STATUS_TEXTS[trn.status]).toString();
    }

    private void sendReceipt(Trn trn, String phone, String email) {
        if (phone != null && !phone.isEmpty()) {
            send("SMS", phone, receipt(trn));
        }
        if (email != null && !email.isEmpty()) {
            send("E-mail", email, receipt(trn));
        }
    }

    static String statusText(int status) {
        return STATUS_TEXTS[status];
    }

    static String money(long amount) {
        return String.format(Locale.ROOT, "%d.%02d", amount / 100, Math.abs(amount % 100));
    }

    private static String localGmt() {
        int minutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        return String.format(Locale.ROOT, "%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }

    // ---- receipts, fiscal records, lists ----

    private JsonObject resendReceipt(ProcessingServer.Call call) {
        Integer rgid = call.integer("Rgid");
        Trn trn = find(rgid != null && rgid != 0 ? rgid : deviceId(call), call.integer("OperDayNum"), call.integer("TransNum"));
        if (trn == null || trn.merchantId != call.session.merchantId) {
            return reply("099", "Operation not found");
        }
        if (call.str("Phone") == null && call.str("Email") == null) {
            return reply("030", "A phone number or an e-mail is required");
        }
        trn.phone = call.str("Phone") != null ? call.str("Phone") : trn.phone;
        trn.email = call.str("Email") != null ? call.str("Email") : trn.email;
        sendReceipt(trn, call.str("Phone"), call.str("Email"));
        return ok();
    }

    /** The fiscal receipt a printer issued for an operation. */
    private JsonObject fiscal(ProcessingServer.Call call) {
        int deviceId = call.device != null ? call.device.id : deviceId(call);
        Trn trn = find(deviceId, call.integer("OperDayNum"), call.integer("TransNum"), t -> true);
        if (trn == null) {
            return reply("099", "Operation not found");
        }
        JsonObject fiscal = new JsonObject();
        for (String key : new String[]{"PrinterSN", "DocNumber", "INN", "CheckNumber", "CheckName", "CheckDateTime", "TransAmount"}) {
            fiscal.addProperty(key, call.str(key));
        }
        trn.fiscal = fiscal;
        System.out.println("[server] fiscal receipt " + call.str("DocNumber") + " of printer " + call.str("PrinterSN") + " recorded for operation "
                + trn.operationalDay + "/" + trn.number);
        return ok();
    }

    private JsonObject operationList(ProcessingServer.Call call) {
        String type = call.str("Type");
        ProcessingServer.Device device = server.device(deviceId(call));
        List<JsonArray> operationTypes = new ArrayList<>();
        if (call.body.get("OperationTypes") != null && call.body.get("OperationTypes").isJsonArray()) {
            operationTypes.add(call.body.getAsJsonArray("OperationTypes"));
        }
        JsonArray list = new JsonArray();
        int offset = call.integer("Offset") != null ? call.integer("Offset") : 0;
        int limit = call.integer("Limit") != null && call.integer("Limit") > 0 ? call.integer("Limit") : Integer.MAX_VALUE;
        int index = 0;
        for (int i = operations.size() - 1; i >= 0; i--) {
            Trn trn = operations.get(i);
            if (trn.merchantId != call.session.merchantId
                    || !"SHOW_ALL".equals(type) && trn.deviceId != device.id
                    || "DAILY".equals(type) && trn.operationalDay != device.operationalDay
                    || !"ALL".equals(call.str("User")) && !call.session.login.equalsIgnoreCase(trn.login)
                    || call.str("RRN") != null && (trn.rrn == null || !trn.rrn.contains(call.str("RRN")))
                    || call.number("AmountMin") != null && trn.amount < call.number("AmountMin")
                    || call.number("AmountMax") != null && trn.amount > call.number("AmountMax")
                    || !inDates(trn.time, call.str("DateMin"), call.str("DateMax"))
                    || !operationTypes.isEmpty() && !operationTypes.get(0).toString().contains("\"" + group(trn.type) + "\"")
                    || call.str("Query") != null && !matches(trn, call.str("Query"))
                    || index++ < offset || list.size() >= limit) {
                continue;
            }
            list.add(trnJson(trn, false));
        }
        JsonObject trans = new JsonObject();
        trans.add("Trn", list);
        JsonObject reply = ok();
        reply.add("Trans", trans);
        return reply;
    }

    private static String group(String type) {
        return "CASH".equals(type) ? "PAYMENT" : "PARTIAL_REFUND".equals(type) || "MONEYBACK".equals(type) ? "REFUND" : type;
    }

    private static boolean matches(Trn trn, String query) {
        String text = (trn.rrn + " " + trn.authCode + " " + CardHost.mask(trn.pan) + " " + trn.token + " " + money(trn.amount)).toLowerCase(Locale.ROOT);
        return text.contains(query.toLowerCase(Locale.ROOT));
    }

    /** Dates of the app's filter are yyyy-MM-dd, both ends included. */
    private static boolean inDates(Date time, String from, String to) {
        String day = format("yyyy-MM-dd", time, null);
        return (from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0);
    }

    /** Today's operations of the device that the app may reverse (RequestType REVERSAL), or all of them. */
    private JsonObject currentOperations(ProcessingServer.Call call) {
        ProcessingServer.Device device = server.device(deviceId(call));
        JsonArray list = new JsonArray();
        int offset = call.integer("Offset") != null ? call.integer("Offset") : 0;
        int limit = call.integer("Limit") != null && call.integer("Limit") > 0 ? call.integer("Limit") : Integer.MAX_VALUE;
        int index = 0;
        for (int i = operations.size() - 1; i >= 0; i--) {
            Trn trn = operations.get(i);
            if (trn.deviceId != device.id || trn.operationalDay != device.operationalDay
                    || "REVERSAL".equals(call.str("RequestType")) && (!reversible(trn) || !"CARD".equals(trn.instrument))
                    || index++ < offset || list.size() >= limit) {
                continue;
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("TransactionDate", format("dd.MM.yy HH:mm:ss", trn.time, null));
            entry.addProperty("Amount", trn.amount);
            entry.addProperty("OperationDay", trn.operationalDay);
            entry.addProperty("TransactionNumber", trn.number);
            entry.addProperty("PAN", CardHost.mask(trn.pan));
            entry.addProperty("CurrencyCode", trn.currency);
            list.add(entry);
        }
        JsonObject reply = ok();
        reply.add("transactions", list);
        return reply;
    }

    private JsonObject operationDetails(ProcessingServer.Call call) {
        Integer rgid = call.integer("Rgid");
        Trn trn = find(rgid != null && rgid != 0 ? rgid : deviceId(call), call.integer("OperDayNum"), call.integer("TransNum"), t -> true);
        if (trn == null || trn.merchantId != call.session.merchantId) {
            return reply("099", "Operation not found");
        }
        JsonObject reply = ok();
        reply.add("Trn", trnJson(trn, true));
        return reply;
    }

    // ---- reconciliations and day close ----

    private JsonObject reconciliationRegister(ProcessingServer.Call call) {
        Reconciliation reconciliation = newReconciliation(call);
        reconciliation.host = "HOST".equals(str(call.obj("PIData"), "@type"));
        JsonArray tids = array(obj(call.obj("PIData"), "Reader"), "TID");
        reconciliation.tid = tids.size() > 0 ? tids.get(0).getAsString() : null;
        return ok();
    }

    private JsonObject reconciliationStatus(ProcessingServer.Call call) {
        Reconciliation reconciliation = reconciliation(deviceId(call), call.integer("OperDayNum"), call.integer("TransNum"));
        if (reconciliation == null) {
            return reply("099", "Reconciliation not found");
        }
        JsonObject card = obj(call.obj("PIData"), "Card");
        Long status = number(card, "Status");
        reconciliation.hostCode = str(card, "HostResponseCode") != null ? str(card, "HostResponseCode") : reconciliation.hostCode;
        if (status != null && status != 0) {
            reconciliation.status = status == 3 ? HOST_TIMEOUT : REJECTED;
        }
        return ok();
    }

    /** The reader's reconciliation with its host ended: the operational day is closed with the server's totals. */
    private JsonObject reconciliationConfirm(ProcessingServer.Call call) {
        ProcessingServer.Device device = server.device(deviceId(call));
        Reconciliation reconciliation = reconciliation(device.id, call.integer("OperDayNum"), call.integer("TransNum"));
        if (reconciliation == null) {
            reconciliation = newReconciliation(call);
            reconciliation.host = true;
        }
        JsonObject card = obj(call.obj("PIData"), "Card");
        Long status = number(card, "Status");
        String hostCode = str(card, "HostResponseCode") != null ? str(card, "HostResponseCode") : call.str("HostResponseCode");
        reconciliation.hostCode = hostCode != null ? hostCode : reconciliation.hostCode;
        reconciliation.tid = str(card, "TerminalID") != null ? str(card, "TerminalID") : reconciliation.tid;
        String hostReceipt = str(card, "TerminalReceipt") != null ? str(card, "TerminalReceipt") : call.str("TerminalReceipt");
        JsonObject reply = ok();
        // a host reader reports its result code as a number: "0" is the same approval as "00"
        if ((status == null || status == 0) && (reconciliation.hostCode == null || reconciliation.hostCode.matches("0+"))
                && reconciliation.status != REJECTED && reconciliation.status != HOST_TIMEOUT) {
            reconciliation.receipt = closeDay(device, reconciliation.operationalDay) + (hostReceipt != null ? "\n" + hostReceipt : "");
            reconciliation.status = COMPLETED;
        } else {
            reconciliation.status = REJECTED;
            reply = reply("011", "The host did not confirm the reconciliation");
        }
        reply.addProperty("NewOperDayNum", device.operationalDay);
        reply.addProperty("NewTransNum", device.transactionNumber);
        return reply;
    }

    /** Close day (Z) or X report: the day's operations; closing also records a reconciliation and opens the next day. */
    private JsonObject dayReport(ProcessingServer.Call call, boolean close) {
        ProcessingServer.Device device = server.device(deviceId(call));
        int day = call.integer("OperDayNum") != null ? call.integer("OperDayNum") : device.operationalDay;
        JsonArray list = new JsonArray();
        for (Trn trn : operations) {
            if (trn.deviceId == device.id && trn.operationalDay == day) {
                list.add(trnJson(trn, false));
            }
        }
        if (close) {
            Reconciliation reconciliation = newReconciliation(call);
            reconciliation.operationalDay = day;
            reconciliation.receipt = closeDay(device, day);
            reconciliation.status = COMPLETED;
        } else {
            System.out.println("[server] X report of day " + day + ":\n" + totals(device.id, day));
        }
        JsonObject trans = new JsonObject();
        trans.add("Trn", list);
        JsonObject reply = ok();
        reply.add("Trans", trans);
        return reply;
    }

    private String closeDay(ProcessingServer.Device device, int day) {
        String totals = totals(device.id, day);
        for (Trn trn : operations) {
            trn.closed |= trn.deviceId == device.id && trn.operationalDay == day;
        }
        if (day >= device.operationalDay) {
            device.operationalDay = day + 1;
            device.transactionNumber = 0;
        }
        System.out.println("[server] operational day " + day + " of device " + device.id + " closed:\n" + totals);
        return totals;
    }

    /** Totals of a day computed from the stored operations. */
    private String totals(int deviceId, int day) {
        long[] counts = new long[4];
        long[] sums = new long[4];
        for (Trn trn : operations) {
            if (trn.deviceId != deviceId || trn.operationalDay != day) {
                continue;
            }
            int kind = trn.status != COMPLETED && trn.status != REVERSED && trn.status != AUTO_REVERSED ? 3
                    : "PAYMENT".equals(group(trn.type)) ? 0 : "REFUND".equals(group(trn.type)) ? 1 : 2;
            counts[kind]++;
            sums[kind] += trn.amount;
        }
        return "Day " + day + "\nPayments " + counts[0] + " / " + money(sums[0]) + "\nRefunds " + counts[1] + " / " + money(sums[1])
                + "\nReversals " + counts[2] + " / " + money(sums[2]) + "\nNot completed " + counts[3]
                + "\nTotal " + money(sums[0] - sums[1] - sums[2]);
    }

    private Reconciliation newReconciliation(ProcessingServer.Call call) {
        Reconciliation reconciliation = new Reconciliation();
        ProcessingServer.Device device = server.device(deviceId(call));
        reconciliation.deviceId = device.id;
        reconciliation.operationalDay = call.integer("OperDayNum") != null ? call.integer("OperDayNum") : device.operationalDay;
        reconciliation.number = call.integer("TransNum") != null ? call.integer("TransNum") : device.transactionNumber;
        reconciliation.merchantId = call.session.merchantId;
        reconciliation.gmt = call.str("GMT") != null ? call.str("GMT") : localGmt();
        reconciliations.add(reconciliation);
        return reconciliation;
    }

    private Reconciliation reconciliation(Integer deviceId, Integer day, Integer number) {
        Reconciliation found = null;
        for (Reconciliation reconciliation : reconciliations) {
            if (deviceId != null && reconciliation.deviceId == deviceId && day != null && reconciliation.operationalDay == day
                    && number != null && reconciliation.number == number) {
                found = reconciliation;
            }
        }
        return found;
    }

    private JsonObject reconciliationList(ProcessingServer.Call call) {
        JsonArray list = new JsonArray();
        int offset = call.integer("Offset") != null ? call.integer("Offset") : 0;
        int limit = call.integer("Limit") != null && call.integer("Limit") > 0 ? call.integer("Limit") : Integer.MAX_VALUE;
        int index = 0;
        for (int i = reconciliations.size() - 1; i >= 0; i--) {
            Reconciliation reconciliation = reconciliations.get(i);
            if (reconciliation.deviceId != deviceId(call) || !inDates(reconciliation.time, call.str("DateMin"), call.str("DateMax"))
                    || index++ < offset || list.size() >= limit) {
                continue;
            }
            list.add(reconciliationJson(reconciliation));
        }
        JsonObject reply = ok();
        reply.add("Reconciliations", list);
        return reply;
    }

    private JsonObject reconciliationDetails(ProcessingServer.Call call) {
        Integer rgid = call.integer("Rgid");
        Reconciliation reconciliation = reconciliation(rgid != null && rgid != 0 ? rgid : deviceId(call), call.integer("OperDayNum"), call.integer("TransNum"));
        if (reconciliation == null || reconciliation.merchantId != call.session.merchantId) {
            return reply("099", "Reconciliation not found");
        }
        JsonObject reply = ok();
        reply.add("Reconciliation", reconciliationJson(reconciliation));
        return reply;
    }

    private static JsonObject reconciliationJson(Reconciliation reconciliation) {
        JsonObject json = new JsonObject();
        json.addProperty("OperationDay", reconciliation.operationalDay);
        json.addProperty("TransactionNumber", reconciliation.number);
        json.addProperty("ServerDateTime", format("dd.MM.yyyy HH:mm:ss", reconciliation.time, reconciliation.gmt));
        json.addProperty("GMT", reconciliation.gmt);
        json.addProperty("Status", String.valueOf(reconciliation.status));
        json.addProperty("StatusDescription", STATUS_TEXTS[reconciliation.status]);
        json.addProperty("DeviceID", reconciliation.deviceId);
        JsonObject pi = new JsonObject();
        pi.addProperty("@nm", "CARD");
        pi.addProperty("@type", reconciliation.host ? "HOST" : "STANDART");
        pi.addProperty("HostResponseCode", reconciliation.hostCode);
        if (reconciliation.tid != null && reconciliation.tid.matches("\\d{1,9}")) {
            pi.addProperty("TerminalID", Integer.valueOf(reconciliation.tid));
        }
        pi.addProperty("TerminalReceipt", reconciliation.receipt);
        json.add("PIData", pi);
        return json;
    }
}
