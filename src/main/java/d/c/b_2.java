package d.c;

import dagger.Lazy;
import javax.inject.Provider;

/**
 * Wraps a provider so its value is computed once and then reused by every caller.
 */
public final class b_2<T> implements Provider<T>, Lazy<T> {

  private static final Object c = new Object();

  private volatile Provider<T> a;
  /**
   * The sentinel c marks "not yet computed", so a real null result is still cached.
   */
  private volatile Object b = c;

  private b_2(Provider<T> delegate) {
    this.a = delegate;
  }

  @SuppressWarnings("unchecked") // cast only happens when result comes from the delegate
  @Override
  public T get() {
    Object result = b;
    // Double-checked locking: the volatile read skips the lock once a value is cached.
    if (result == c) {
      synchronized (this) {
        result = b;
        if (result == c) {
          result = a.get();
          // A recursive get() during a.get() may have cached a value already; a differing second
          // result is rejected.
          a(b, result);
          b = result;
          /* Null out the reference to the provider. We are never going to need it again, so we
           * can make it eligible for GC. */
          a = null;
        }
      }
    }
    return (T) result;
  }

  public static <P extends Provider<T>, T> Provider<T> b(P delegate) {
    f_2.a(delegate);
    if (delegate instanceof b_2) {
      // Already-wrapped providers are returned as is, avoiding a second caching layer.
      return delegate;
    }
    return new b_2<T>(delegate);
  }

  @SuppressWarnings("unchecked")
  public static <P extends Provider<T>, T> Lazy<T> a(P provider) {
    if (provider instanceof Lazy) {
      return (Lazy<T>) provider;
    }
    return new b_2<T>(f_2.a(provider));
  }

  // Fails when a value was already cached and a different one is produced.
  public static Object a(Object cachedValue, Object newValue) {
    boolean hasCachedValue = cachedValue != c;
    if (hasCachedValue && cachedValue != newValue) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning different results: "
              + cachedValue
              + " & "
              + newValue
              + ". This is likely due to a circular dependency.");
    }
    return newValue;
  }
}
