package org.a;

/** Stand-in for the reactive library's publisher: a Reactive Streams Publisher. */
public interface a_2<T> extends org.reactivestreams.Publisher<T> {
}
