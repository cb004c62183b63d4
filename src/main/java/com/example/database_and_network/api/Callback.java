/*
 * Receives one asynchronous outcome: a decoded body, or an error with status.
 */
package com.example.database_and_network.api;

public interface Callback<T> {
    void onSuccess(T response);
    void onError(Throwable throwable, int responseCode);
}
