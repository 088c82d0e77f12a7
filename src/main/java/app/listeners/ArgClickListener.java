package app.listeners;

import android.view.View;

import com.belrenia.client.MainActivity;
import com.belrenia.client.ui.SpectatorReplayActivity;
import com.belrenia.client.ui.SpotsActivity;

import kotlin.jvm.functions.Function0;

/**
 * Click handler chosen by kind: 3 reconnects the debug log screen's socket, 9 closes the spectator
 * replay list, 10 goes from the spots back to the waters, any other kind runs the target function.
 */
public final class ArgClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ArgClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3:
                ((MainActivity) target).connection.forceReconnect("debug_log_button");
                return;
            case 9:
                ((SpectatorReplayActivity) target).finish();
                return;
            case 10:
                ((SpotsActivity) target).goToWaters();
                return;
            default:
                ((Function0<?>) target).invoke();
        }
    }
}
