// Stands in for a library progress callback interface: progress and retry counts.
package progress;

public interface ProgressListener {
    void onProgress(int value);

    void onRetry(int value);
}
