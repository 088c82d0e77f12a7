/*
 * Holds one ProfileActivity reference, set once at construction and never changed.
 */
package app.client.ui;

import com.belrenia.client.ui.ProfileActivity;

public final class ProfileHolder {
    public final ProfileActivity activity;

    public ProfileHolder(ProfileActivity activity){
        this.activity = activity;
    }
}
