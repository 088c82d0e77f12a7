// Stands in for emoji2's metadata loader callback.
package emoji;

public interface FontLoaderCallback {
    void onLoaded(Object repository);

    void onFailed(Throwable error);
}
