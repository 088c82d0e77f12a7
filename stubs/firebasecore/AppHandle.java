// Stands in for a Firebase core internal: the app's context and data collection setting.
package firebasecore;

import android.content.Context;

import java.util.function.Supplier;

import datacollection.CollectionSettings;

public final class AppHandle {
    public final Context context;
    public final Supplier<CollectionSettings> dataCollection;

    public AppHandle(Context context) {
        this.context = context;
        CollectionSettings settings = new CollectionSettings();
        this.dataCollection = () -> settings;
    }

    public void checkNotDeleted() {
    }
}
