/*
 * Logging entry points; both methods have empty bodies, so calls log nothing.
 */
package com.car.logo.quiz.utils;

public class AppLog {

	public static final String TAG = "logoquiz";
	public static final boolean LOG_ENABLED = false;

    public static void i(String text) {
    }

    public static void i(String tag, String text) {
    }
}
