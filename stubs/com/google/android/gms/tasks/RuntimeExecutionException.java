package com.google.android.gms.tasks;

/** Stand-in for Google Play services' RuntimeExecutionException: thrown by getResult of a failed Task. */
public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
