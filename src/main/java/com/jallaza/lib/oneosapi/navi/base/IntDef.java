/*
 * Source-retained meta-annotation, placed on another annotation to list the int or long constants
 * that annotation's values may take.
 */
package com.jallaza.lib.oneosapi.navi.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标识此注释所应用的注解的取值应为以下 int 或 long 常量之一。
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.ANNOTATION_TYPE})
public @interface IntDef {
    long[] value() default {};
    boolean flag() default false;
}
