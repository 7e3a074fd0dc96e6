/*
 * Runtime-retained annotation with two strings, which default to empty and "binary".
 */
package http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EncodedText {
    String value() default "";
    String encoding() default "binary";
}
