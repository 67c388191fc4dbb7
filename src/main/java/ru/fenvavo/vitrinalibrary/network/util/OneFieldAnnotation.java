/*
 * Runtime-retained marker on a method. Its presence makes OneFieldDeserializer call that method
 * with the raw response text; name is not read there.
 */
package ru.fenvavo.vitrinalibrary.network.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OneFieldAnnotation {

    public String name();
}
