/*
 * Runs one ProfileActivity step for account deletion, chosen by mode. Mode 1 sends deleteMyAccount
 * with an empty map over the app's socket client and sets vm.isDefault to false. Mode 0 clears
 * pendingRefresh and sets isDefault back to true. Other modes refresh the privacy options.
 */
package app.client.ui;

import app.solrilin.JsonUtils;
import app.socket.SocketClient;
import java.util.Collections;

import com.belrenia.client.BelreniaApp;
import com.belrenia.client.R;
import com.belrenia.client.ui.ProfileActivity;

public final class ProfileActionTask implements Runnable {

    public final int mode;
    public final ProfileActivity activity;

    public ProfileActionTask(
        ProfileActivity a0,
        int mode
    ) {
        this.mode = mode;
        this.activity = a0;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                ProfileActivity owner = this.activity;
                owner.pendingRefresh = false;
                owner.vm.isDefault.setValue(Boolean.TRUE);
                break;
            }
            case 1: {
                ProfileActivity owner = this.activity;
                // pendingRefresh blocks a second request while one is outstanding; within this
                // file only mode 0 clears it.
                if (!owner.pendingRefresh) {
                    BelreniaApp app = owner.app;
                    // Without an app or adController nothing is sent and the flag stays false, so
                    // a later run can try again.
                    if (app != null && app.adController != null) {
                        owner.pendingRefresh = true;
                        owner.vm.isDefault.setValue(Boolean.FALSE);
                        owner.getString(R.string.privacy_requesting_deletion);
                        SocketClient emitter = (SocketClient) owner.app.adController.emitter;
                        JsonUtils.emit(
                            "deleteMyAccount",
                            Collections.emptyMap(),
                            emitter
                        );
                    } else {
                        owner.getString(R.string.error_socket_not_connected);
                    }
                }
                break;
            }
            default: {
                ProfileActivity owner = this.activity;
                owner.updatePrivacyOptions();
                break;
            }
        }
    }
}
