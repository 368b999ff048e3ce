package org.a;

/**
 * Callback contract with separate entry points for failure, subscription, a delivered value and
 * completion.
 */
public interface b<T> {

    void a(Throwable e);

    void a(c s);

    void c(T s);

    void h_();
}
