// Stands in for Glide AssetPathFetcher (shrunk name): opens an asset path (kind 1 as a stream).
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class k implements e_2 {
    public final AssetManager manager;
    public final String path;
    public final int kind;
    private InputStream stream;

    public k(AssetManager manager, String path, int kind) {
        this.manager = manager;
        this.path = path;
        this.kind = kind;
    }

    public InputStream open() throws IOException {
        stream = manager.open(path);
        return stream;
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) stream.close();
        } catch (IOException ignored) {
        }
    }
}
