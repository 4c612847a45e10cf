/*
 * Checked exception that NetworkWeights throws when loading model resources fails.
 */
package io.evrilor;

public class InitializationException extends Exception {

	public InitializationException(String message) {
		super(message);
	}
	
	
}
