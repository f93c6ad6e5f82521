// Stand-in for Garum (not served by any registry): the value a boolean @PrefKey field takes while nothing is stored.
package com.os.operando.garum.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DefaultBoolean {
    boolean value();
}
