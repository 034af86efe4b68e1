/*
 * An abstract contract exposing a payload, status code, message and success flag.
 */
package com.lorvinix.state;

public abstract class UiState<T> {
    public abstract T getData();

    public abstract int getCode();

    public abstract String getMessage();

    public abstract boolean isSuccess();
}
