/*
 * Runtime-retained annotation holding one string that defaults to empty.
 */
package http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Header {
    String value() default "";
}
