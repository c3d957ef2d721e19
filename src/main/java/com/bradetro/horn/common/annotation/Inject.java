package com.bradetro.horn.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Identifies injectable methods, constructors, and fields.
 * <p>
 * <p>Example:
 * <pre><code>
 *   public class Greeter {
 *
 *     private String message;
 *
 *     &#64;Inject
 *     Greeter(String message) {
 *       this.message = message;
 *     }
 *   }
 * </code></pre>
 *
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.CONSTRUCTOR})
public @interface Inject {

    // Defaults to true. CLASS retention keeps these values in class files only, so reflection
    // cannot read them at runtime.
    boolean force() default true;

    /**
     * If name not empty, get dependency by name instead of class
     */
    String name() default "";
}
