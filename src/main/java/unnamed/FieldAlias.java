/*
 * Runtime-retained annotation for fields and methods that gives a required name in value and
 * optional extra names in alternate.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
@Documented
public @interface FieldAlias {

    String[] alternate() default {};

    String value();
}
