package com.crashlytics.android;

/**
 * Stand-in for the crash-reporting kit. A plain stand-in: the reporting service is not rebuilt,
 * so this records nothing and sends nothing.
 */
public class Crashlytics {
}
