/*
 * Handles a tap on a dialog button and picks the action from kind. The first constructor serves
 * kinds 0 and 1. Both dismiss the AppDialog and mark the prompt done for the id through
 * RatingPrompt.markRatingDone, and kind 1 then tries to open the app's store page. The second
 * constructor fixes kind at 2, which reaches the default branch: it builds a JSON object for the
 * tapped user and hands it to loadInstance on the host InstanceActivity.
 */
package app.belrenia.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.belrenia.client.ui.BaseActivity;
import com.belrenia.client.ui.InstanceActivity;

import app.client.ui.InstanceHolder;
import app.haul.ui.HaulInfoDialog;
import app.model.ClientStore;
import dialog.AppDialog;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * kind decides how onClick casts target and payload: AppDialog and BaseActivity for 0 and 1,
     * HaulInfoDialog and the user name String for any other value.
     */
    public final int kind;
    public final Object payload;
    public final Object target;
    public final long id;

    public ActionClickListener(
            AppDialog dialog,
            BaseActivity activity,
            long id,
            int kind
    ) {
        this.kind = kind;
        target = dialog;
        payload = activity;
        this.id = id;
    }

    public ActionClickListener(
            HaulInfoDialog dialog,
            long userId,
            String userName
    ) {
        this.kind = 2;
        this.target = dialog;
        this.id = userId;
        this.payload = userName;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0 -> {
                ((AppDialog) target).dismiss();
                RatingPrompt.markRatingDone(
                        (BaseActivity) payload,
                        id
                );
            }
            case 1 -> {
                ((AppDialog) target).dismiss();

                BaseActivity activity = (BaseActivity) payload;

                RatingPrompt.markRatingDone(
                        activity,
                        id
                );

                String packageName = activity.getPackageName();

                Intent marketIntent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + packageName)
                );

                // Setting the store app's package keeps other apps from handling the market URI.
                // When that app is missing or refuses to start, the catch retries with the https
                // details page in any browser.
                marketIntent.setPackage("com.android.vending");

                try {
                    activity.startActivity(marketIntent);
                } catch (ActivityNotFoundException | SecurityException ignored) {
                    Intent webIntent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
                    );

                    try {
                        activity.startActivity(webIntent);
                    } catch (ActivityNotFoundException | SecurityException ignoredAgain) {
                        // If nothing can open the web page either, only a short toast is shown.
                        Toast.makeText(activity, activity.getString(2131821869), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            default -> {

                HaulInfoDialog dlg = ((HaulInfoDialog) target);
                // A dialog without a profile host ignores the tap.
                InstanceHolder holder = dlg.profileHost;
                if (holder != null) {
                    final InstanceActivity host = holder.activity;

                    final ClientStore st = (host.app != null) ? host.app.sessionData : null;
                    final JSONObject currentUser = (st != null) ? st.user : null;
                    // A non-positive id is never treated as the signed-in user, whatever getUserId
                    // returns.
                    final boolean isSelf = id > 0 && id == BaseActivity.getUserId(currentUser);

                    JSONObject userObj = isSelf ? currentUser : null;

                    if (userObj == null) {
                        ClientStore store = (host.app != null) ? host.app.sessionData : null;

                        // The activity's current instance takes priority over the one kept in the
                        // session store, and the user is then looked up by id in its users array.
                        JSONObject currentInstance =
                                (host.currentInstance != null)
                                        ? host.currentInstance
                                        : (store != null ? store.instance : null);

                        JSONObject instanceJson = InstanceActivity.unwrapInstance(currentInstance);

                        JSONArray users = (instanceJson != null) ? instanceJson.optJSONArray("users") : null;

                        userObj = InstanceActivity.findUserById(users, id);
                    }

                    // An unknown user still gets an object with the id under both id and userId
                    // and the name given to the constructor, so loadInstance always receives a
                    // non-null object.
                    if (userObj == null) {
                        userObj = new JSONObject();
                        try {
                            userObj.put("id", id);
                            userObj.put("userId", id);
                            userObj.put("name", (String) payload);
                        } catch (Exception ignored) {
                        }
                    }

                    host.loadInstance(
                            userObj,
                            id,
                            (String) payload, isSelf);
                }
            }
        }
    }
}
