/*
 * Callback the install receiver calls each time it finds a watched package installed.
 */
package com.car.logo.quiz.receiverAndNotifier;

public interface PackageInstallNotifier {
	public void notifyActivity();
}
