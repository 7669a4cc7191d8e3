/*
 * JAX-RS name-binding marker, kept at runtime, that pairs annotated filters or interceptors with
 * annotated resources.
 */
package pac1.Bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.ws.rs.NameBinding;

@NameBinding
@Retention(RetentionPolicy.RUNTIME)
public @interface Compress { }
