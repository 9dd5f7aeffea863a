/*
 * Stand-in for RongCloud's io.rong.imlib.MessageTag: names a message type on the wire and says how
 * the cloud treats it (ISPERSISTED: kept in history; ISCOUNTED: counted as unread; STATUS: only
 * handed to a connected receiver, never kept). A flag of 0 is delivered and not kept.
 */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    int ISPERSISTED = 1;
    int ISCOUNTED = 2;
    int STATUS = 16;

    String value();

    int flag() default 0;
}
