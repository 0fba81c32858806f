package com.google.android.gms.tasks;

/** Stand-in for Google Play services' OnSuccessListener: given the result of a successful Task. */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
