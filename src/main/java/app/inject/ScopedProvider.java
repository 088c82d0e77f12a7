/*
 * Wraps a ProviderSource so its first result is cached and returned by each later get, using a
 * volatile field with double-checked locking.
 */
package app.inject;

import providers.Provider;

/** A {@link Provider} implementation which scopes the provided instance. */
public final class ScopedProvider implements Provider {
  public static final Object UNINITIALIZED = new Object();

  public volatile ProviderSource source;

  public volatile Object instance;

  /** Returns a {@link Provider} that scopes the given provider. */
  public static Provider of(ProviderSource source) {
    // Already-scoped sources are returned as they are, so scoping twice adds no extra layer.
    if ((Object) source instanceof ScopedProvider) {
      return source;
    }
    ScopedProvider provider = new ScopedProvider();
    provider.instance = UNINITIALIZED;
    provider.source = source;
    return provider;
  }

  /** Returns the instance, creating it once under double-checked locking. */
  @Override
  public final Object get() {
    Object local = instance;
    if (local == UNINITIALIZED) {
      synchronized (this) {
        local = instance;
        if (local == UNINITIALIZED) {
          local = source.get();

          // source.get can re-enter get on the same thread, because the lock is reentrant, and
          // store a value there. That value is kept only if it is the same object; otherwise the
          // circular call is reported.
          Object last = instance;
          if (last == UNINITIALIZED) {
            instance = local;
          } else if (last != local) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning"
                    + " different results: "
                    + last
                    + " & "
                    + local
                    + ". This is likely due to a circular dependency.");
          }
          // The source is dropped once a value is stored, so it is not called again.
          source = null;
        }
      }
    }
    return local;
  }
}
