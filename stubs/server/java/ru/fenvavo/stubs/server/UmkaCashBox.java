/* Stands in for the Umka cash box and its HTTP API (the device is not available here): the operations the app
 * calls (cash box status, shift open and close, fiscal check) with basic authentication. It keeps the shift state
 * and counters and the documents it fiscalises, returning each document's fiscal properties as the app reads
 * them; documents asked to be printed are printed to stdout. The owner's details come from the "cashbox" entry of
 * the processing server's data file. */
package ru.fenvavo.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static ru.fenvavo.stubs.server.ProcessingServer.array;
import static ru.fenvavo.stubs.server.ProcessingServer.number;
import static ru.fenvavo.stubs.server.ProcessingServer.obj;
import static ru.fenvavo.stubs.server.ProcessingServer.str;

public class UmkaCashBox {

    public static final int DEFAULT_PORT = 58088;

    private final JsonObject box;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, JsonObject> documentsBySession = new HashMap<>();
    private final List<JsonObject> documents = new ArrayList<>();
    private boolean cycleOpen;
    private Date cycleOpened;
    private int shift;
    private int documentNumber;
    private int checkNumber;
    private long shiftTotal;

    private UmkaCashBox(int port) throws IOException {
        JsonObject data = obj(ProcessingServer.loadData(), "cashbox");
        box = data != null ? data : new JsonObject();
        shift = number(box, "lastShift") != null ? number(box, "lastShift").intValue() : 0;
        documentNumber = number(box, "lastDocument") != null ? number(box, "lastDocument").intValue() : 0;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::exchange);
        server.setExecutor(executor);
        server.start();
    }

    public static UmkaCashBox start(int port) throws IOException {
        return new UmkaCashBox(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        UmkaCashBox cashBox = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("[cashbox] cash box listening on http://127.0.0.1:" + cashBox.port() + "/");
    }

    private void exchange(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        boolean print = query != null && query.matches("(.*&)?print=1(&.*)?");
        int status = 200;
        JsonObject reply = null;
        String expected = "Basic " + Base64.getEncoder().encodeToString((str(box, "login") + ":" + str(box, "password")).getBytes(StandardCharsets.UTF_8));
        if (!expected.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            status = 401;
        } else {
            synchronized (this) {
                if ("/cashboxstatus.json".equals(path)) {
                    reply = status();
                } else if ("/cycleopen.json".equals(path)) {
                    reply = document(openCycle(), print);
                } else if ("/cycleclose.json".equals(path)) {
                    reply = document(closeCycle(), print);
                } else if ("/fiscalcheck.json".equals(path) && "POST".equals(exchange.getRequestMethod())) {
                    JsonObject request = JsonParser.parseString(new String(ProcessingServer.readAll(exchange.getRequestBody()),
                            StandardCharsets.UTF_8)).getAsJsonObject();
                    JsonObject document = obj(request, "document");
                    reply = document(check(document), document != null && number(document, "print") != null && number(document, "print") == 1);
                } else {
                    status = 404;
                }
            }
        }
        System.out.println("[cashbox] " + exchange.getRequestMethod() + " " + path + " -> " + status);
        byte[] answer = reply == null ? new byte[0] : ProcessingServer.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        if (answer.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        } else {
            exchange.close();
        }
    }

    private JsonObject status() {
        JsonObject fsStatus = new JsonObject();
        if (cycleOpen) {
            fsStatus.addProperty("cycleIsOpen", 1);
        }
        JsonObject lifeTime = new JsonObject();
        lifeTime.addProperty("expiredDate", str(box, "fnExpires"));
        lifeTime.addProperty("documentsMade", documentNumber);
        fsStatus.add("lifeTime", lifeTime);
        JsonObject transport = new JsonObject();
        transport.addProperty("offlineDocuments", documents.size());
        fsStatus.add("transport", transport);
        JsonObject cashboxStatus = new JsonObject();
        cashboxStatus.add("fsStatus", fsStatus);
        cashboxStatus.addProperty("regNumber", str(box, "registrationNumber"));
        cashboxStatus.addProperty("fsNumber", str(box, "fnNumber"));
        cashboxStatus.addProperty("cycleNumber", shift);
        JsonObject reply = new JsonObject();
        reply.addProperty("protocol", 1);
        reply.addProperty("version", str(box, "version"));
        reply.add("cashboxStatus", cashboxStatus);
        return reply;
    }

    private JsonObject openCycle() {
        if (cycleOpen) {
            return refusal("The shift is already open");
        }
        cycleOpen = true;
        cycleOpened = new Date();
        shift++;
        checkNumber = 0;
        shiftTotal = 0;
        JsonObject data = newDocument("Отчёт об открытии смены", 2);
        add(data, 1038, String.valueOf(shift), "Смена");
        return sign(data);
    }

    private JsonObject closeCycle() {
        if (!cycleOpen) {
            return refusal("The shift is not open");
        }
        JsonObject data = newDocument("Отчёт о закрытии смены", 5);
        add(data, 1038, String.valueOf(shift), "Смена");
        add(data, 1118, String.valueOf(checkNumber), "Чеков за смену");
        add(data, 1020, money(shiftTotal), "Итог за смену");
        cycleOpen = false;
        return sign(data);
    }

    /** Fiscalises a check once per session id: goods priced and totalled, counters moved on. */
    private JsonObject check(JsonObject document) {
        JsonObject request = obj(document, "data");
        String sessionId = str(document, "sessionId");
        if (sessionId != null && documentsBySession.containsKey(sessionId)) {
            return documentsBySession.get(sessionId);
        }
        if (request == null) {
            return refusal("No document data");
        }
        Long hours = number(box, "maxShiftHours");
        if (!cycleOpen || hours != null && System.currentTimeMillis() - cycleOpened.getTime() > hours * 3600000L) {
            return refusal(cycleOpen ? "The shift is longer than " + hours + " hours, close it" : "The shift is not open");
        }
        checkNumber++;
        JsonObject data = newDocument("Кассовый чек", number(request, "type") != null ? number(request, "type").intValue() : 1);
        data.addProperty("moneyType", number(request, "moneyType"));
        add(data, 1038, String.valueOf(shift), "Смена");
        add(data, 1042, String.valueOf(checkNumber), "Чек");
        long total = 0;
        for (JsonElement element : array(request, "fiscprops")) {
            JsonObject prop = element.getAsJsonObject();
            Long tag = number(prop, "tag");
            if (tag != null && tag == 1059) {
                JsonObject item = new JsonObject();
                long price = 0;
                long quantity = 0;
                String name = null;
                String vat = null;
                for (JsonElement detail : array(prop, "fiscprops")) {
                    JsonObject value = detail.getAsJsonObject();
                    long detailTag = number(value, "tag") != null ? number(value, "tag") : 0;
                    String text = str(value, "value");
                    if (detailTag == 1079) {
                        price = Long.parseLong(text.replaceAll("\\D", ""));
                    } else if (detailTag == 1023) {
                        quantity = Math.round(Double.parseDouble(text.replace(',', '.')) * 1000);
                    } else if (detailTag == 1030) {
                        name = text;
                    } else if (detailTag == 1199) {
                        vat = text;
                    }
                }
                long amount = price * quantity / 1000;
                total += amount;
                JsonArray details = new JsonArray();
                details.add(prop(1030, name, "Наименование"));
                details.add(prop(1079, money(price), "Цена"));
                details.add(prop(1023, String.format(Locale.ROOT, "%d,%03d", quantity / 1000, quantity % 1000), "Количество"));
                details.add(prop(1043, money(amount), "Стоимость"));
                String rate = str(obj(box, "vatRates"), String.valueOf(vat));
                details.add(prop(1199, rate != null ? rate : String.valueOf(vat), "НДС"));
                item.addProperty("tag", 1059);
                item.addProperty("printable", name + " " + details.get(2).getAsJsonObject().get("value").getAsString() + " x " + money(price));
                item.add("fiscprops", details);
                data.getAsJsonArray("fiscprops").add(item);
            } else if (tag != null) {
                add(data, tag.intValue(), str(prop, "value"), tag == 1054 ? "Признак расчёта" : tag == 1055 ? "СНО" : String.valueOf(tag));
            }
        }
        add(data, 1020, money(total), "ИТОГ");
        add(data, number(request, "moneyType") != null && number(request, "moneyType") == 2 ? 1081 : 1031, money(total),
                number(request, "moneyType") != null && number(request, "moneyType") == 2 ? "Безналичными" : "Наличными");
        data.addProperty("docName", str(request, "docName") != null ? "Кассовый чек (" + str(request, "docName") + ")" : "Кассовый чек");
        data.addProperty("sum", total);
        shiftTotal += total;
        JsonObject signed = sign(data);
        if (sessionId != null) {
            documentsBySession.put(sessionId, signed);
        }
        return signed;
    }

    private JsonObject newDocument(String name, int type) {
        documentNumber++;
        JsonObject data = new JsonObject();
        data.addProperty("docName", name);
        data.addProperty("type", type);
        data.add("fiscprops", new JsonArray());
        add(data, 1048, str(box, "ownerName"), "Пользователь");
        add(data, 1018, str(box, "inn"), "ИНН");
        add(data, 1009, str(box, "address"), "Адрес расчётов");
        add(data, 1187, str(box, "place"), "Место расчётов");
        add(data, 1037, str(box, "registrationNumber"), "РН ККТ");
        add(data, 1041, str(box, "fnNumber"), "ФН");
        add(data, 1040, String.valueOf(documentNumber), "ФД");
        add(data, 1012, ProcessingServer.format("dd.MM.yyyy HH:mm", new Date(), null), "Дата, время");
        return data;
    }

    /** The fiscal sign: digits of a digest over the storage number, document number and contents. */
    private JsonObject sign(JsonObject data) {
        try {
            // The fiscal sign here is the first four bytes of a SHA-256 digest, read as an
            // unsigned number, taken over the storage number, the document number and the
            // document's JSON text, so anyone can recompute it. A real fiscal storage computes the
            // sign itself with its own cryptographic key, which outside code cannot reproduce.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((str(box, "fnNumber") + documentNumber + data)
                    .getBytes(StandardCharsets.UTF_8));
            long value = ((digest[0] & 0xFFL) << 24 | (digest[1] & 0xFFL) << 16 | (digest[2] & 0xFFL) << 8 | digest[3] & 0xFFL);
            add(data, 1077, String.valueOf(value), "ФП");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        JsonObject document = new JsonObject();
        document.addProperty("result", 0);
        document.add("data", data);
        documents.add(document);
        System.out.println("[cashbox] fiscal document " + documentNumber + " (" + str(data, "docName") + ") made, shift " + shift);
        return document;
    }

    private static JsonObject refusal(String message) {
        JsonObject document = new JsonObject();
        document.addProperty("result", 1);
        document.addProperty("message", message);
        System.out.println("[cashbox] refused: " + message);
        return document;
    }

    private static JsonObject document(JsonObject document, boolean print) {
        JsonObject data = obj(document, "data");
        if (print && data != null) {
            StringBuilder text = new StringBuilder(str(data, "docName")).append('\n');
            for (JsonElement prop : array(data, "fiscprops")) {
                text.append(str(prop.getAsJsonObject(), "printable")).append('\n');
            }
            System.out.println("[cashbox] printed:\n" + text);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("protocol", 1);
        reply.add("document", document);
        return reply;
    }

    private static void add(JsonObject data, int tag, String value, String label) {
        data.getAsJsonArray("fiscprops").add(prop(tag, value, label));
    }

    private static JsonObject prop(int tag, String value, String label) {
        JsonObject prop = new JsonObject();
        prop.addProperty("tag", tag);
        prop.addProperty("value", value);
        prop.addProperty("printable", label + ": " + value);
        return prop;
    }

    /** Amounts as the cash box prints them, kopecks after a comma. */
    private static String money(long kopecks) {
        return String.format(Locale.ROOT, "%d,%02d", kopecks / 100, kopecks % 100);
    }
}
