/*
 * Runtime-retained annotation with a required string and a flag defaulting to false.
 */
package http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ApiQuery {
    String value();
    boolean encoded() default false;
}
