package com.example.database_and_network.network;

import com.example.database_and_network.api.Request;

/**
 * Returned to callers as the Request handle; it holds no state.
 */
public class RequestWrapper<T> implements Request {

    // The call is not kept.
    public RequestWrapper(retrofit2.Call<T> call) {
    }
}
