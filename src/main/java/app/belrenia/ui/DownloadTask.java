/*
 * Runs in one of two modes chosen by mode: mode 0 downloads the image of a catalog entry into its
 * cache file and returns a Boolean, while any other mode submits a DispatchRunnable wrapping a
 * nested callable and a handler to an executor pool and returns the Future. The three Object
 * fields change meaning with the mode, so constructor arguments must be passed in the order that
 * mode expects.
 */
package app.belrenia.ui;

import android.content.Context;

import app.dispatch.DelegatingHandler;
import scheduling.ExecutorPool;
import app.haul.ui.DispatchRunnable;
import com.belrenia.client.BelreniaApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

/**
 * DownloadTask is a Callable that downloads one remote image or submits another Callable.
 */
public final class DownloadTask implements Callable {
    public final int mode;
    /** Outer adapter type for image downloads, or executor wrapper for forwarding tasks. */
    public final Object executors;
    /** Application for downloads, or the nested callable for forwarding tasks. */
    public final Object context;
    /** Catalog entry for downloads, or the handler for forwarding tasks. */
    public final Object request;

    public DownloadTask(Object executors, Object context, Object request, int mode) {
        this.mode = mode;
        this.executors = executors;
        this.context = context;
        this.request = request;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0: {
                CatalogEntry entry = (CatalogEntry) this.request;
                String url = entry.url;
                String key = CallbackAdapter.imageKey(entry);
                // Only https URLs with a non-empty image key are fetched; anything else is
                // reported as false without touching the disk.
                if (key.isEmpty() || url == null || !url.startsWith("https://")) {
                    return false;
                }

                Context appContext = ((BelreniaApp) this.context).getApplicationContext();
                File target = CallbackAdapter.cachedImageFile(appContext, entry.folder, key);
                // A cached file that already passes validation counts as success, so repeat calls
                // make no request.
                if (CallbackAdapter.isValidImageFile(target)) {
                    return true;
                }

                if (target == null) {
                    return false;
                }

                File tempFile = null;
                HttpURLConnection connection = null;
                boolean success = false;
                try {
                    target.getParentFile().mkdirs();
                    // Data is written to a sibling ".part" file first, so a partly written
                    // download never sits at the target path.
                    tempFile = new File(target.getParentFile(), target.getName() + ".part");
                    if (tempFile.exists()) {
                        tempFile.delete();
                    }

                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(4000);
                    connection.setReadTimeout(8000);
                    // Redirects are not followed; a 301 or 302 is not 200, so it returns false,
                    // and the finally block still disconnects.
                    connection.setInstanceFollowRedirects(false);
                    if (connection.getResponseCode() != 200) {
                        return false;
                    }

                    // Both streams are closed by try-with-resources before the temp file is
                    // validated.
                    try (InputStream in = connection.getInputStream();
                         FileOutputStream out = new FileOutputStream(tempFile)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) >= 0) {
                            out.write(buffer, 0, read);
                        }
                    }

                    if (CallbackAdapter.isValidImageFile(tempFile)) {
                        // An existing target that cannot be removed counts as a failed download.
                        if (!target.exists() || target.delete()) {
                            // Success needs both the rename and a second check of the final file;
                            // if the rename fails, the .part file is removed in finally.
                            success = tempFile.renameTo(target) && CallbackAdapter.isValidImageFile(target);
                        }
                    }
                } catch (Exception exception) {
                    success = false;
                } finally {
                    // After a successful rename the temp file no longer exists, so this delete
                    // only clears leftovers from failed or partial downloads.
                    if (tempFile != null && tempFile.exists()) {
                        tempFile.delete();
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }

                return success;
            }
            // Returns the Future from submit, not the nested callable's result; the nested task
            // runs later on the pool's executor.
            default: {
                ExecutorPool executorPool = (ExecutorPool) this.executors;
                DelegatingHandler delegatingHandler = (DelegatingHandler) this.request;
                Callable nestedTask = (Callable) this.context;
                return executorPool.executor.submit(new DispatchRunnable(
                        6,
                        nestedTask,
                        delegatingHandler
                ));
            }
        }
    }
}
