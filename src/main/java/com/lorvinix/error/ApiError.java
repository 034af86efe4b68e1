/*
 * Throwable holding an error message and integer code in its own fields, not in super().
 */
package com.lorvinix.error;

public final class ApiError extends Throwable {
    
    private final String errorMessage;
    private final int errorCode;
    
    public ApiError(String errorMessage, int errorCode) {
        super();
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }
}
