package org.a;

/** Stand-in for the reactive library's subscription, named by org.a.b; nothing calls its members. */
public interface c {
}
