package com.bradetro.horn.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Identifies a scope
 * <p>Example:
 * <pre><code>
 *     &@Scope
 *     &@Inherited
 *     &@Retention(RUNTIME)
 *     &@Target(TYPE)
 *     &@interface RoomScope {}
 * </code></pre>
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.ANNOTATION_TYPE)
public @interface Scope {
}
