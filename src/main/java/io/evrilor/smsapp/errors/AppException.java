/*
 * Checked exception that carries only a message string, passed straight to Exception.
 */
package io.evrilor.smsapp.errors;

public class AppException extends Exception {
    public AppException(String errorMessage) {
        super(errorMessage);
    }
}
