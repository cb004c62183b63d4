/*
 * Marker type for handles returned by ApiService calls; it declares nothing.
 */
package com.example.database_and_network.api;

public interface Request {
}
