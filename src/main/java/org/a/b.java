/*
 * Callbacks receiving an error, a Subscription, an item, or no argument.
 */
package org.a;

import org.reactivestreams.Subscription;

public interface b<T> {

    void a(Throwable e);

    void a(Subscription s);

    void c(T s);

    void h_();
}
