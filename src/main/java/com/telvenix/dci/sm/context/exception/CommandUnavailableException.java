/*
 * The reason field is set only by the String constructor and stays null with the no-argument form.
 */
package com.telvenix.dci.sm.context.exception;

public class CommandUnavailableException extends Exception implements Cloneable {

	public CommandUnavailableException() {
	}

	public CommandUnavailableException(String reason) {
		super(reason);
		this.reason = reason;
	}

	public String reason; // reason for the exception
}
