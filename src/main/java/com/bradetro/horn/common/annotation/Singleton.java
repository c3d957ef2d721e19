package com.bradetro.horn.common.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Specifies that a class should be cached and that the same instance should be returned for each
 * injection. This is used in conjunction with {@link Autowired} and {@link Inject}.
 *
 * @see Autowired
 */
@Retention(RetentionPolicy.CLASS)
public @interface Singleton {
}
