package app.belrenia.ui;

/**
 * One image of the catalog sync: its folder (such as "items"), image name, version and download
 * URL.
 */
public final class CatalogEntry {
    public final String folder;
    public final String imageName;
    public final String imageVersion;
    public final String url;

    public CatalogEntry(String folder, String imageName, String imageVersion, String url) {
        this.folder = folder;
        this.imageName = imageName;
        this.imageVersion = imageVersion;
        this.url = url;
    }
}
