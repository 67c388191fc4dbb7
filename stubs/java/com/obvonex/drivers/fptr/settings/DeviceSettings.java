/* Stand-in for the fiscal printer driver's device settings (vendor library, not served): named
 * values kept in order and written to and read from a small XML text. */
package com.obvonex.drivers.fptr.settings;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceSettings {

    private static final Pattern VALUE = Pattern.compile("<value name=\"([^\"]*)\">([^<]*)</value>");

    private final Map<String, String> values = new LinkedHashMap<>();

    public void fromXML(String xml) {
        values.clear();
        if (xml != null) {
            Matcher matcher = VALUE.matcher(xml);
            while (matcher.find()) {
                values.put(unescape(matcher.group(1)), unescape(matcher.group(2)));
            }
        }
    }

    public void set(String name, String value) {
        values.put(name, value == null ? "" : value);
    }

    public String get(String name) {
        return values.get(name);
    }

    public String toXML() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><settings>");
        for (Map.Entry<String, String> entry : values.entrySet()) {
            xml.append("<value name=\"").append(escape(entry.getKey())).append("\">")
                    .append(escape(entry.getValue())).append("</value>");
        }
        return xml.append("</settings>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String unescape(String text) {
        return text.replace("&quot;", "\"").replace("&gt;", ">").replace("&lt;", "<").replace("&amp;", "&");
    }
}
