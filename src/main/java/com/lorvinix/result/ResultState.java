/*
 * Models one request outcome as a closed set of nested subclasses. Loading is one shared instance.
 * Success holds a payload. Failure holds an ApiError that may be null. The no-argument base
 * constructor is private, so only these nested classes can extend it. They reach it through the
 * marker constructor, passing null. Success and Failure compare by their payload, and Loading
 * compares by identity.
 */
package com.lorvinix.result;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorvinix.error.ApiError;

public abstract class ResultState<T> {
    /**
     * Nested classes reach this through the public marker overload.
     */
    private ResultState() {
    }

    public ResultState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Loading extends ResultState {
        /**
         * The constructor is private, so every Loading is this one object, and both instanceof and
         * == checks match it.
         */
        public static final Loading instance = new Loading();

        private Loading() {
            super(null);
        }
    }

    public static final class Success<T> extends ResultState<T> {
        private final T data;

        public Success(T data) {
            super(null);
            this.data = data;
        }

        public final T getData() {
            return this.data;
        }

        /**
         * Equality goes by data alone. Intrinsics.areEqual treats two nulls as equal, so
         * Success(null) equals Success(null), and both hash to 0.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Success)) {
                return false;
            }
            Success<?> success = (Success<?>) o;
            if (!Intrinsics.areEqual(this.data, success.data)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            T t = this.data;
            return t == null ? 0 : t.hashCode();
        }

        public String toString() {
            return "Success(data=" + this.data + ')';
        }
    }

    public static final class Failure extends ResultState {
        private final ApiError error;

        public Failure(ApiError error) {
            super(null);
            this.error = error;
        }

        public final ApiError getError() {
            return this.error;
        }

        /**
         * This is the default-argument bridge. If bit 0 of i is set, the error counts as omitted
         * and null is used: i=1 gives a null error whatever apiError is.
         */
        public Failure(ApiError apiError, int i, DefaultConstructorMarker marker) {
            this((i & 1) != 0 ? null : apiError);
        }

        /**
         * Passes mask 1, so the result is a Failure with a null error.
         */
        public Failure() {
            this(null, 1, null);
        }

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Failure)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.error, ((Failure) o).error)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            ApiError apiError = this.error;
            return apiError == null ? 0 : apiError.hashCode();
        }

        public String toString() {
            // The text reads Error(error=...), so logs show this class under that label.
            return "Error(error=" + this.error + ')';
        }
    }
}
