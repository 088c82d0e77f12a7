// Stands in for Glide RequestManagerRetriever (shrunk name): b() for a context, d() the manager of an activity.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public final class b_2 {
    public static b_2 b(Context context) {
        return new b_2();
    }

    public RequestManager d(Activity activity) {
        return Glide.with(activity);
    }
}
