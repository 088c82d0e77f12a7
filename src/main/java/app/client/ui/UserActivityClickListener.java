/*
 * Dispatches clicks from the user screen by a fixed type code: most codes open another screen, 0
 * shows a language picker and 5 logs out. Logout sends its socket events at once, then hands local
 * cleanup to UserActivityTask type 0 on the main thread 250 ms later. Codes above 10 fall through
 * to the default branch, which opens the records screen.
 */
package app.client.ui;

import adtracking.AlertDialogBuilder;
import app.callbacks.ItemClickListener;
import alerts.AlertDialogParams;
import app.solrilin.JsonUtils;
import app.shared.SharedHelpers;
import app.socket.SocketClient;
import com.belrenia.client.ui.InstanceActivity;
import java.util.Collections;
import com.belrenia.client.R;
import com.belrenia.client.ui.EquipmentActivity;
import com.belrenia.client.ui.FishLexiconActivity;
import com.belrenia.client.ui.FishingEventsActivity;
import com.belrenia.client.ui.ProfileActivity;
import com.belrenia.client.ui.RecordsActivity;
import com.belrenia.client.ui.ShopActivity;
import com.belrenia.client.ui.SpectatorReplayActivity;
import com.belrenia.client.ui.UserActivity;
import com.belrenia.client.ui.UserRankingActivity;
import com.belrenia.client.ui.WatersActivity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import org.json.JSONObject;

public final class UserActivityClickListener implements View.OnClickListener {
    public final int type;

    public final UserActivity activity;

    public UserActivityClickListener(UserActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View p0) {
        String string;
        switch (this.type) {
            case 0: {
                UserActivity ownerActivity = this.activity;

                // Labels and codes are parallel arrays, so index 0 pairs the _de label with "de"
                // and index 1 pairs the _en label with "en"; a new language must go into both
                // arrays at the same position.
                String[] translations = new String[]{
                        ownerActivity.getString(R.string.settings_belrenia_de),
                        ownerActivity.getString(R.string.settings_belrenia_en)
                };
                String[] generalLanguagesCodes = new String[]{"de", "en"};

                AlertDialogBuilder builder = new AlertDialogBuilder(ownerActivity);
                String title = ownerActivity.getString(R.string.settings_dialog_title);
                AlertDialogParams params = (AlertDialogParams) builder.params;
                params.title = title;
                ItemClickListener itemClickListener = new ItemClickListener(ownerActivity, generalLanguagesCodes, 0);
                params.items = translations;
                params.itemClickListener = itemClickListener;
                builder.create().show();

                return;
            }
            case 1:
                this.activity.startActivity(new Intent(this.activity, FishLexiconActivity.class));
                return;
            case 2:
                this.activity.startActivity(new Intent(this.activity, ProfileActivity.class));
                return;
            case 3:
                this.activity.startActivity(new Intent(this.activity, FishingEventsActivity.class));
                return;
            case 4:
                this.activity.startActivity(new Intent(this.activity, SpectatorReplayActivity.class));
                return;
            case 5: {
                UserActivity ownerActivity = this.activity;
                // Without an app object there is no socket client to use, so the click does
                // nothing.
                if (ownerActivity.app == null) return;
                boolean hasSession = (ownerActivity.app.sessionData != null && ownerActivity.app.sessionData.instance != null);
                // hasActiveSetup is called only when an instance exists, so sessionData.user is
                // read only in that case.
                boolean isBusy = hasSession && InstanceActivity.hasActiveSetup(ownerActivity.app.sessionData.user);
                // Event order: resetSetups only when in an instance with no active setup,
                // leaveInstance whenever in an instance, then logout every time. For example, an
                // instance with an active setup sends leaveInstance and logout but not
                // resetSetups.
                if (hasSession && !isBusy) {
                    JsonUtils.sendEvent("resetSetups", Collections.emptyMap(), ownerActivity.app.socketClient);
                }
                if (hasSession) {
                    JsonUtils.sendEvent("leaveInstance", Collections.emptyMap(), ownerActivity.app.socketClient);
                }

                Object logoutEvent = SharedHelpers.functionCall("logout", Collections.emptyMap());
                ((SocketClient) ownerActivity.app.socketClient).sendJson(logoutEvent.toString());

                // The cleanup in UserActivityTask type 0 clears tokens and disconnects the socket,
                // and it runs 250 ms after the logout message was handed to the socket client.
                new Handler(Looper.getMainLooper()).postDelayed(new UserActivityTask(ownerActivity, 0), 250L);
                return;
            }
            case 6:
                UserActivity ownerForActionB = this.activity;
                Intent profileIntent = new Intent(ownerForActionB, ProfileActivity.class);
                profileIntent.putExtra("profile_initial_tab", "friends");
                ownerForActionB.startActivity(profileIntent);
                return;
            case 7:
                UserActivity ownerForC = this.activity;
                JSONObject targetUser = ownerForC.resolveTargetUser();
                // The id comes from "id", else "userId", else -1; for example {"userId":42} gives
                // 42, and a null user gives -1.
                long userIdForC = (targetUser != null) ? targetUser.optLong("id", targetUser.optLong("userId", -1L)) : -1L;
                Intent equipmentIntent = new Intent(ownerForC, EquipmentActivity.class);
                equipmentIntent.putExtra("targetUserId", userIdForC);

                String displayName = "";
                // The target user is resolved a second time here to get the display name.
                JSONObject uObj = ownerForC.resolveTargetUser();
                if (uObj != null) {
                    // The name comes from "name", else "username", else an empty string; without a
                    // user object, targetUserName is used when it is non-empty, otherwise an empty
                    // string.
                    string = uObj.optString("name", uObj.optString("username", ""));
                    displayName = string;
                } else {
                    if (!TextUtils.isEmpty(ownerForC.targetUserName)) {
                        displayName = ownerForC.targetUserName;
                    }
                    string = displayName;
                }
                equipmentIntent.putExtra("targetUserName", string);
                equipmentIntent.putExtra("filterType", "");
                ownerForC.startActivity(equipmentIntent);
                return;
            case 8:
                this.activity.startActivity(new Intent(this.activity, WatersActivity.class));
                return;
            case 9:
                this.activity.startActivity(new Intent(this.activity, ShopActivity.class));
                return;
            case 10:
                this.activity.startActivity(new Intent(this.activity, UserRankingActivity.class));
                return;
            default:
                // Any type not matched above, including 11 and higher or negative codes, lands
                // here.
                this.activity.startActivity(new Intent(this.activity, RecordsActivity.class).putExtra("defaultTab", "belrenia"));
                return;
        }
    }
}
