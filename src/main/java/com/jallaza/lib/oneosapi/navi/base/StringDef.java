/*
 * Source-retained meta-annotation that lists the string constants allowed for the annotation it is
 * placed on.
 */
package com.jallaza.lib.oneosapi.navi.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.ANNOTATION_TYPE})
public @interface StringDef {
    String[] value() default {};
}
