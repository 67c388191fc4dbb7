/* Stands in for the processing server (not available here): a small program on the JDK's HTTP server that
 * answers the operations the app posts to <server_url>/json/<Op> and the showcase's own requests, with the keys
 * the app writes and reads. Its state starts from one plainly written data file (stubs/server/data.json, or the
 * file named by -Dprocessing.server.data) and then lives in memory: devices, sessions, activation codes,
 * readers and keys, counters, transactions, reconciliations, catalogue stock and orders. What a real server
 * would send by SMS or e-mail (activation codes, receipts, payment links) is printed to stdout. */
package ru.fenvavo.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProcessingServer {

    public static final int DEFAULT_PORT = 18080;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Map<String, String> SENT_CODES = new java.util.concurrent.ConcurrentHashMap<>();
    static final Map<String, Map<String, String>> SENT_PUSHES = new java.util.concurrent.ConcurrentHashMap<>();
    static final Map<String, String> SENT_MESSAGES = new java.util.concurrent.ConcurrentHashMap<>();

    final JsonObject data;
    final Map<Integer, Device> devices = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    final TransactionOperations transactions;
    final ShowcaseOperations showcase;
    private final Map<String, Operation> operations = new HashMap<>();
    private final Set<String> sessionOperations = new HashSet<>();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private int nextDeviceId;

    interface Operation {
        JsonObject handle(Call call);
    }

    /** A device (terminal) known to the server by the DevID it assigned, with its counters. */
    static final class Device {
        final int id;
        Long merchantId;
        int operationalDay = 1;
        int transactionNumber;
        String model;
        String applicationVersion;

        Device(int id) {
            this.id = id;
        }
    }

    static final class Session {
        final String id = UUID.randomUUID().toString().replace("-", "");
        final String login;
        final int deviceId;
        final long merchantId;
        long lastUsed = System.currentTimeMillis();

        Session(String login, int deviceId, long merchantId) {
            this.login = login;
            this.deviceId = deviceId;
            this.merchantId = merchantId;
        }
    }

    /** One request: its flat body, the device that sent it and, for session operations, the session. */
    static final class Call {
        final JsonObject body;
        final Device device;
        final String host;
        Session session;

        Call(JsonObject body, Device device, String host) {
            this.body = body;
            this.device = device;
            this.host = host;
        }

        String str(String key) {
            return ProcessingServer.str(body, key);
        }

        Integer integer(String key) {
            Long value = ProcessingServer.number(body, key);
            return value == null ? null : value.intValue();
        }

        Long number(String key) {
            return ProcessingServer.number(body, key);
        }

        JsonObject obj(String key) {
            return ProcessingServer.obj(body, key);
        }
    }

    private ProcessingServer(int port) throws IOException {
        data = loadData();
        nextDeviceId = number(settings(), "nextDeviceId") != null ? number(settings(), "nextDeviceId").intValue() : 1001;
        for (JsonElement element : array(data, "devices")) {
            JsonObject entry = element.getAsJsonObject();
            Device device = new Device(number(entry, "devId").intValue());
            device.merchantId = number(entry, "merchant");
            devices.put(device.id, device);
            nextDeviceId = Math.max(nextDeviceId, device.id + 1);
        }
        new AccountOperations(this);
        transactions = new TransactionOperations(this);
        showcase = new ShowcaseOperations(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::exchange);
        server.setExecutor(executor);
        server.start();
    }

    public static ProcessingServer start(int port) throws IOException {
        return new ProcessingServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ProcessingServer processingServer = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("[server] processing server listening on http://127.0.0.1:" + processingServer.port() + "/");
    }

    void register(String name, boolean needsSession, Operation operation) {
        operations.put(name, operation);
        if (needsSession) {
            sessionOperations.add(name);
        }
    }

    private void exchange(HttpExchange exchange) throws IOException {
        int status = 200;
        String type = "application/json; charset=UTF-8";
        byte[] answer;
        try {
            String uri = exchange.getRequestURI().toString();
            String path = (uri.contains("?") ? uri.substring(0, uri.indexOf('?')) : uri).replaceAll("/{2,}", "/");
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (path.startsWith("/ecom/")) {
                synchronized (this) {
                    answer = transactions.ecomPage(path.substring("/ecom/".length()), exchange.getRequestURI().getQuery(), host)
                            .getBytes(StandardCharsets.UTF_8);
                }
                type = "text/html; charset=UTF-8";
            } else if (path.startsWith("/firmware/") && (answer = firmwareFile(path.substring("/firmware/".length()))) != null) {
                type = "application/octet-stream";
            } else if (path.startsWith("/json/") && operations.containsKey(path.substring(6))) {
                String name = path.substring(6);
                String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                JsonObject body;
                try {
                    body = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    body = null;
                }
                JsonObject reply = body == null ? reply("030", "Wrong message format") : dispatch(name, body, host);
                if (reply.has("image")) {
                    answer = java.util.Base64.getDecoder().decode(reply.get("image").getAsString());
                    type = "image/png";
                } else {
                    answer = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
                }
            } else {
                status = 404;
                answer = "{\"ResultCode\":\"030\",\"ResultStr\":\"Unknown operation\"}".getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = GSON.toJson(reply("099", "Technical error: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private synchronized JsonObject dispatch(String name, JsonObject body, String host) {
        Integer deviceId = number(body, "DevID") == null ? null : number(body, "DevID").intValue();
        Call call = new Call(body, device(deviceId), host);
        JsonObject reply;
        if (sessionOperations.contains(name) && (call.session = session(call.str("Session"))) == null) {
            reply = reply("031", "Unknown session");
        } else {
            reply = operations.get(name).handle(call);
            if (call.session != null && sessions.containsKey(call.session.id)) {
                reply.addProperty("SessionTimeout", sessionTimeout());
            }
        }
        System.out.println("[server] " + name + " DevID=" + deviceId + " -> " + str(reply, "ResultCode") + " " + str(reply, "ResultStr"));
        return reply;
    }

    // ---- state helpers ----

    /** Where this server is reached (the files it serves are named by it). */
    String address() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    /** A reader firmware's file ("<@id>/<file @nm>") as its maker ships it, made from its entry in the data: a
     * header line naming the firmware, its version and the file, repeated up to the size the entry gives. */
    private synchronized byte[] firmwareFile(String idAndName) {
        JsonObject firmware = find(array(data, "firmwares"), "@id", idAndName.split("/")[0]);
        JsonObject file = find(array(firmware, "file"), "@nm", idAndName.substring(idAndName.indexOf('/') + 1));
        if (file == null) {
            return null;
        }
        byte[] header = ("firmware " + str(firmware, "@nm") + " version " + str(firmware, "@label") + " file " + str(file, "@nm") + "\n")
                .getBytes(StandardCharsets.UTF_8);
        byte[] image = new byte[Math.max(header.length, number(file, "@sz").intValue())];
        for (int i = 0; i < image.length; i++) {
            image[i] = header[i % header.length];
        }
        return image;
    }

    /** A device by the id it sent; an id this server has not seen yet (e.g. after a restart) is adopted. */
    Device device(Integer id) {
        if (id == null || id == 0) {
            return null;
        }
        Device device = devices.get(id);
        if (device == null) {
            device = new Device(id);
            devices.put(id, device);
            nextDeviceId = Math.max(nextDeviceId, id + 1);
        }
        return device;
    }

    Device newDevice() {
        Device device = new Device(nextDeviceId++);
        devices.put(device.id, device);
        return device;
    }

    Session session(String id) {
        Session session = id == null ? null : sessions.get(id);
        if (session == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        if (now - session.lastUsed > sessionTimeout() * 1000L) {
            sessions.remove(id);
            return null;
        }
        session.lastUsed = now;
        return session;
    }

    Session newSession(JsonObject user, Device device) {
        Session session = new Session(str(user, "login"), device.id, device.merchantId);
        sessions.put(session.id, session);
        return session;
    }

    int sessionTimeout() {
        Long timeout = number(settings(), "sessionTimeoutSeconds");
        return timeout == null ? 900 : timeout.intValue();
    }

    JsonObject settings() {
        return obj(data, "settings") != null ? obj(data, "settings") : new JsonObject();
    }

    JsonObject merchant(Long id) {
        return id == null ? null : find(array(data, "merchants"), "id", String.valueOf(id));
    }

    /** A user by login, or by the e-mail or phone the app signs in with after activating by them. */
    JsonObject user(String login) {
        if (login == null) {
            return null;
        }
        for (JsonElement element : array(data, "users")) {
            JsonObject user = element.getAsJsonObject();
            if (login.equalsIgnoreCase(str(user, "login")) || login.equalsIgnoreCase(str(user, "email"))
                    || str(user, "phone") != null && normalise(login).equals(normalise(str(user, "phone")))) {
                return user;
            }
        }
        return null;
    }

    /** Phone numbers compare by their last ten digits, everything else ignoring case. */
    static String normalise(String destination) {
        if (destination == null) {
            return "";
        }
        String digits = destination.replaceAll("\\D", "");
        return destination.matches("[+\\d\\s()-]+") && digits.length() >= 10 ? digits.substring(digits.length() - 10) : destination.toLowerCase();
    }

    /** The last activation code sent to a phone or e-mail (what the operator reads from the SMS or letter). */
    public static String lastActivationCode(String destination) {
        return SENT_CODES.get(normalise(destination));
    }

    /** The data of the last push sent to this push token (what Firebase would deliver to the phone). */
    public static Map<String, String> lastPush(String pushToken) {
        return SENT_PUSHES.get(pushToken);
    }

    /** The text of the last e-mail or SMS sent to this address or phone (receipts, payment links). */
    public static String lastMessage(String to) {
        return SENT_MESSAGES.get(normalise(to));
    }

    /** Changes a number among the settings while running, e.g. "sessionTimeoutSeconds" or
     * "activation.codeLifetimeSeconds"; returns the value it had. */
    public synchronized long changeSetting(String path, long value) {
        JsonObject owner = settings();
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            owner = obj(owner, keys[i]);
        }
        Long previous = number(owner, keys[keys.length - 1]);
        owner.addProperty(keys[keys.length - 1], value);
        return previous == null ? 0 : previous;
    }

    /** Prints what a real server would send to the customer or operator. */
    static void send(String channel, String to, String text) {
        SENT_MESSAGES.put(normalise(to), text);
        System.out.println("[server] " + channel + " to " + to + ":\n" + text);
    }

    String digits(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(random.nextInt(10));
        }
        return builder.toString();
    }

    // ---- JSON helpers ----

    static JsonObject reply(String code, String text) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ResultCode", code);
        reply.addProperty("ResultStr", text);
        return reply;
    }

    static JsonObject ok() {
        return reply("00", "Success");
    }

    static String str(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        return element == null || element.isJsonNull() || !element.isJsonPrimitive() ? null : element.getAsString();
    }

    static Long number(JsonObject object, String key) {
        String value = str(object, key);
        try {
            return value == null || value.trim().isEmpty() ? null : Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static boolean flag(JsonObject object, String key) {
        String value = str(object, key);
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    static JsonObject obj(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    static JsonArray array(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (element.isJsonObject() && value != null && value.equals(str(element.getAsJsonObject(), key))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    static String format(String pattern, Date date, String gmt) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        if (gmt != null) {
            format.setTimeZone(TimeZone.getTimeZone("GMT" + gmt));
        }
        return format.format(date);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    /** The data file: -Dprocessing.server.data, else stubs/server/data.json from the working directory or above. */
    static JsonObject loadData() throws IOException {
        String path = System.getProperty("processing.server.data");
        File file = path != null ? new File(path) : null;
        for (File dir = new File("").getAbsoluteFile(); file == null && dir != null; dir = dir.getParentFile()) {
            File candidate = new File(dir, "stubs/server/data.json");
            file = candidate.isFile() ? candidate : null;
        }
        if (file == null || !file.isFile()) {
            throw new IOException("Data file not found: set -Dprocessing.server.data or run from the project folder");
        }
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
