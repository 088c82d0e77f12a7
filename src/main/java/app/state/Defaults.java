package app.state;

import kotlinx.coroutines.MainCoroutineDispatcher;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.Dispatchers;


/**
 * Holds the default spec, read once when this class is first loaded.
 */
public abstract class Defaults {

    public static final MainCoroutineDispatcher defaultSpec;

    static {
        // The default dispatcher is read first so that Dispatchers is initialised before its main
        // dispatcher.
        CoroutineDispatcher initial = Dispatchers.getDefault();
        defaultSpec = Dispatchers.getMain();
    }
}
