/* Stands in for the processing server (not available here): the showcase catalogue. Categories and products with
 * their stock come from the data file; it answers browsing, search with paging and bar-code look-up, keeps the
 * orders the app sends for an operation (taking the goods off the stock) and draws the product images as PNG at
 * the size asked for. */
package ru.fenvavo.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static ru.fenvavo.stubs.server.ProcessingServer.array;
import static ru.fenvavo.stubs.server.ProcessingServer.find;
import static ru.fenvavo.stubs.server.ProcessingServer.number;
import static ru.fenvavo.stubs.server.ProcessingServer.obj;
import static ru.fenvavo.stubs.server.ProcessingServer.ok;
import static ru.fenvavo.stubs.server.ProcessingServer.reply;
import static ru.fenvavo.stubs.server.ProcessingServer.str;

final class ShowcaseOperations {

    private static final String[] SERVER_KEYS = {"Parent", "Category", "BarCode"};

    private final ProcessingServer server;
    private final Map<String, Order> orders = new HashMap<>();

    private static final class Order {
        final Date time = new Date();
        final JsonArray lines = new JsonArray();
        long amount;
        int count;
    }

    ShowcaseOperations(ProcessingServer server) {
        this.server = server;
        server.register("GetCategory", true, this::category);
        server.register("CatalogSearch", true, this::search);
        server.register("GetProductByBarCode", true, this::productByBarCode);
        server.register("SetOrder", true, this::setOrder);
        server.register("GetOrder", true, this::getOrder);
        server.register("GetImage", true, this::image);
    }

    private JsonObject catalogue() {
        return obj(server.data, "catalogue") != null ? obj(server.data, "catalogue") : new JsonObject();
    }

    private JsonObject category(ProcessingServer.Call call) {
        String id = call.str("Category") != null ? call.str("Category") : "ROOT";
        if (find(array(catalogue(), "categories"), "Id", id) == null) {
            return reply("099", "Unknown category " + id);
        }
        JsonArray categories = new JsonArray();
        for (JsonElement element : array(catalogue(), "categories")) {
            if (id.equals(str(element.getAsJsonObject(), "Parent"))) {
                categories.add(categoryJson(element.getAsJsonObject()));
            }
        }
        JsonArray products = new JsonArray();
        for (JsonElement element : array(catalogue(), "products")) {
            if (id.equals(str(element.getAsJsonObject(), "Category"))) {
                products.add(wire(element.getAsJsonObject()));
            }
        }
        JsonObject reply = ok();
        reply.add("Categories", categories);
        reply.add("Products", products);
        return reply;
    }

    /** Products (and categories) of the category's subtree whose title, description or vendor code hold the query. */
    private JsonObject search(ProcessingServer.Call call) {
        String id = call.str("Category") != null ? call.str("Category") : "ROOT";
        String query = call.str("Query") != null ? call.str("Query").toLowerCase(Locale.ROOT) : "";
        int offset = call.integer("Offset") != null ? call.integer("Offset") : 0;
        int limit = call.integer("Limit") != null && call.integer("Limit") > 0 ? call.integer("Limit") : Integer.MAX_VALUE;
        // one list, categories first, that the offset and limit page through (the app counts both in its offset)
        JsonArray categories = new JsonArray();
        int index = 0;
        for (JsonElement element : array(catalogue(), "categories")) {
            JsonObject category = element.getAsJsonObject();
            if (!id.equals(str(category, "Id")) && within(str(category, "Id"), id) && text(category).contains(query)
                    && index++ >= offset && categories.size() < limit) {
                categories.add(categoryJson(category));
            }
        }
        JsonArray products = new JsonArray();
        for (JsonElement element : array(catalogue(), "products")) {
            JsonObject product = element.getAsJsonObject();
            if (within(str(product, "Category"), id) && text(product).contains(query) && index++ >= offset
                    && categories.size() + products.size() < limit) {
                products.add(wire(product));
            }
        }
        JsonObject reply = ok();
        reply.add("Categories", categories);
        reply.add("Products", products);
        return reply;
    }

    private JsonObject productByBarCode(ProcessingServer.Call call) {
        JsonObject product = find(array(catalogue(), "products"), "BarCode", call.str("BarCode"));
        if (product == null) {
            return reply("099", "No product with bar code " + call.str("BarCode"));
        }
        JsonObject reply = ok();
        reply.add("Product", wire(product));
        return reply;
    }

    /** The goods of an operation: checked against the stock, priced, taken off the stock (a new order replaces the old). */
    private JsonObject setOrder(ProcessingServer.Call call) {
        String key = call.session.deviceId + "/" + call.str("OperDayNum") + "/" + call.str("TransNum");
        JsonArray lines = array(call.body, "Order");
        if (lines.size() == 0 || call.str("OperDayNum") == null || call.str("TransNum") == null) {
            return reply("030", "The order and its operation are required");
        }
        Order previous = orders.remove(key);
        restock(previous, 1);
        Order order = new Order();
        for (JsonElement element : lines) {
            JsonObject product = find(array(catalogue(), "products"), "Id", str(element.getAsJsonObject(), "ProductId"));
            Long count = number(element.getAsJsonObject(), "Count");
            Long stock = number(product, "Stock");
            if (product == null || count == null || count <= 0 || stock != null && stock < count) {
                restock(order, 1);
                restock(previous, -1);
                if (previous != null) {
                    orders.put(key, previous);
                }
                return reply("099", product == null ? "Unknown product " + str(element.getAsJsonObject(), "ProductId")
                        : "Not enough " + str(product, "Title") + " in stock");
            }
            JsonObject line = wire(product);
            long amount = number(product, "Price") * count;
            line.addProperty("Count", String.valueOf(count));
            line.addProperty("Amount", String.valueOf(amount));
            order.lines.add(line);
            order.amount += amount;
            order.count += count;
            restock(line, -count);
        }
        orders.put(key, order);
        TransactionOperations.Trn trn = server.transactions.find(call.session.deviceId, call.integer("OperDayNum"), call.integer("TransNum"));
        if (trn != null) {
            trn.hasOrder = true;
        }
        System.out.println("[server] order of operation " + call.str("OperDayNum") + "/" + call.str("TransNum") + ": " + order.count
                + " goods, " + TransactionOperations.money(order.amount));
        return ok();
    }

    private JsonObject getOrder(ProcessingServer.Call call) {
        Long rgid = call.number("Rgid");
        int deviceId = rgid != null && rgid != 0 ? rgid.intValue() : call.session.deviceId;
        Order order = orders.get(deviceId + "/" + call.str("OperDayNum") + "/" + call.str("TransNum"));
        if (order == null) {
            return reply("099", "No order for this operation");
        }
        TransactionOperations.Trn trn = server.transactions.find(deviceId, call.integer("OperDayNum"), call.integer("TransNum"));
        JsonObject json = new JsonObject();
        json.addProperty("Amount", String.valueOf(order.amount));
        json.addProperty("Date", ProcessingServer.format("dd.MM.yyyy HH:mm:ss", order.time, null));
        json.addProperty("ProductCount", String.valueOf(order.count));
        json.addProperty("StatusCode", trn != null ? String.valueOf(trn.status) : "-1");
        json.addProperty("StatusStr", trn != null ? TransactionOperations.statusText(trn.status) : "No operation");
        json.add("Products", order.lines);
        JsonObject reply = ok();
        reply.add("Order", json);
        return reply;
    }

    /** Puts an order's (or one line's) goods back on the stock (sign 1) or takes them off (sign -1). */
    private void restock(Order order, int sign) {
        if (order != null) {
            for (JsonElement line : order.lines) {
                restock(line.getAsJsonObject(), sign * number(line.getAsJsonObject(), "Count"));
            }
        }
    }

    private void restock(JsonObject line, long change) {
        JsonObject product = find(array(catalogue(), "products"), "Id", str(line, "Id"));
        if (product != null && number(product, "Stock") != null) {
            product.addProperty("Stock", String.valueOf(number(product, "Stock") + change));
        }
    }

    /** The image as PNG of the asked size: its colour with a frame and a stripe (carried base64 to the HTTP layer). */
    private JsonObject image(ProcessingServer.Call call) {
        JsonObject image = find(array(catalogue(), "images"), "Id", call.str("Image"));
        if (image == null) {
            return reply("099", "Unknown image " + call.str("Image"));
        }
        int width = clamp(call.integer("Width"), 160);
        int height = clamp(call.integer("Height"), 160);
        int color = Integer.parseInt(str(image, "Color").replace("#", ""), 16);
        int frame = Integer.parseInt(str(image, "Frame") != null ? str(image, "Frame").replace("#", "") : "FFFFFF", 16);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                boolean edge = x < width / 16 || y < height / 16 || x >= width - width / 16 || y >= height - height / 16
                        || Math.abs(y - height / 2) < height / 20;
                int rgb = edge ? frame : color;
                raw.write(rgb >> 16 & 0xFF);
                raw.write(rgb >> 8 & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        JsonObject reply = ok();
        reply.addProperty("image", Base64.getEncoder().encodeToString(png(width, height, raw.toByteArray())));
        return reply;
    }

    private static int clamp(Integer value, int defaultValue) {
        return value == null || value <= 0 ? defaultValue : Math.min(value, 1024);
    }

    private static byte[] png(int width, int height, byte[] rows) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream headerData = new DataOutputStream(header);
            headerData.writeInt(width);
            headerData.writeInt(height);
            headerData.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", header.toByteArray());
            ByteArrayOutputStream compressed = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(compressed)) {
                deflater.write(rows);
            }
            chunk(out, "IDAT", compressed.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] content) throws IOException {
        DataOutputStream data = new DataOutputStream(out);
        data.writeInt(content.length);
        byte[] name = type.getBytes("US-ASCII");
        data.write(name);
        data.write(content);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(content);
        data.writeInt((int) crc.getValue());
    }

    // ---- catalogue helpers ----

    private JsonObject categoryJson(JsonObject category) {
        JsonObject json = wire(category);
        int categories = 0;
        int products = 0;
        for (JsonElement element : array(catalogue(), "categories")) {
            categories += str(category, "Id").equals(str(element.getAsJsonObject(), "Parent")) ? 1 : 0;
        }
        for (JsonElement element : array(catalogue(), "products")) {
            products += within(str(element.getAsJsonObject(), "Category"), str(category, "Id")) ? 1 : 0;
        }
        json.addProperty("CategoriesCount", String.valueOf(categories));
        json.addProperty("ProductsCount", String.valueOf(products));
        return json;
    }

    /** Is the category inside (or the same as) the ancestor? */
    private boolean within(String category, String ancestor) {
        for (String current = category; current != null; ) {
            if (current.equals(ancestor)) {
                return true;
            }
            JsonObject entry = find(array(catalogue(), "categories"), "Id", current);
            current = entry == null ? null : str(entry, "Parent");
        }
        return false;
    }

    private static String text(JsonObject entry) {
        return (str(entry, "Title") + " " + str(entry, "Description") + " " + str(entry, "VendorCode")).toLowerCase(Locale.ROOT);
    }

    /** The entry as the app reads it, without the server's own keys. */
    private static JsonObject wire(JsonObject entry) {
        JsonObject json = entry.deepCopy();
        for (String key : SERVER_KEYS) {
            json.remove(key);
        }
        return json;
    }
}
