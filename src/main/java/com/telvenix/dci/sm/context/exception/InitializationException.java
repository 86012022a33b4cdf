/*
 * Checked exception that carries only the standard message, with no separate reason field.
 */
package com.telvenix.dci.sm.context.exception;

public class InitializationException extends Exception {

	public InitializationException() {
	}

	public InitializationException(String message) {
		super(message);
	}
}
