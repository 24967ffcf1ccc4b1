/*
 * Annotation retained at run time that holds a single Option value, readable by reflection.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TypedAnnotation {
    public abstract Option value();
}
