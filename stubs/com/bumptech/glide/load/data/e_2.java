// Stands in for Glide DataFetcher (shrunk name).
package com.bumptech.glide.load.data;

public interface e_2 {
    void cleanup();
}
