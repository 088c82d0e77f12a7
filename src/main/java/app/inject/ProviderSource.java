package app.inject;

import providers.Provider;

/** A {@link Provider} that {@link ScopedProvider} can wrap. */
public interface ProviderSource extends Provider {}
