/*
 * Supplies ApiService to dependency injection by calling ApiServiceModule.createService() on each
 * get(). Because that method uses new, every get() yields a fresh RetrofitApiService with its own
 * HTTP client. A null result makes get() throw NullPointerException.
 */
package com.example.database_and_network.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.example.database_and_network.api.ApiService;

public final class ApiServiceFactory implements Factory<ApiService> {
  private final ApiServiceModule module;
  
  public ApiServiceFactory(ApiServiceModule module) {
    this.module = module;
  }
  
  public static Factory<ApiService> create(ApiServiceModule module) {
    return new ApiServiceFactory(module);
  }
  
  @Override
  public ApiService get() {
    ApiService provided = module.createService();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
