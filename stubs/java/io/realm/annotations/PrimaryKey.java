/*
 * Stand-in for io.realm.annotations.PrimaryKey of Realm Java (realm-android-library). Kept at
 * run time: the in-memory stand-in finds the primary key field by reflection.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
