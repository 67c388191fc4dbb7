/*
 * Fixes Converter to maps whose key type and value type may each change.
 */
package com.example.dmitry.roamlib.external.common;

import java.util.Map;

public interface MapConverter<FromKey, ToKey, FromValue, ToValue> extends Converter<Map<FromKey, FromValue>, Map<ToKey, ToValue>> {
}
