// Stand-in for the JClass encoder exception: a component could not be encoded.
package com.klg.jclass.util.swing.encode;

public class EncoderException extends Exception {

	public EncoderException(String message) {
		super(message);
	}
}
