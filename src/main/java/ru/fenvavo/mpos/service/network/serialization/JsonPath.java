package ru.fenvavo.mpos.service.network.serialization;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Path of the operation a request class is posted to, appended to the server url. Empty when the
 * caller's configuration already holds the whole url.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JsonPath {
    String value() default "";
}
