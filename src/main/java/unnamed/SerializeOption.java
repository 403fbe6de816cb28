/*
 * Runtime-retained field annotation with two switches, serialize and deserialize, both defaulting
 * to true.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Documented
@Target(ElementType.FIELD)
public @interface SerializeOption {

    boolean serialize() default true;

    boolean deserialize() default true;
}
