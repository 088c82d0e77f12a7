package font;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import app.belrenia.ui.AppUtils;
import app.net.ServerConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One Runnable for several small actions, chosen by kind. Kind 1 confirms to the server that an
 * emotion push arrived (user name, session token, message id); kind 4 copies a contact's text
 * (title and message) to the clipboard; kind 7 shows the fish populations of a water.
 */
public final class EquipmentConfirmAction implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public EquipmentConfirmAction(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                // A short connection of its own, so the receipt also goes out while the app's
                // socket is closed.
                JSONObject receipt = new JSONObject();
                try {
                    receipt.put("function", "confirmEmotionDelivery");
                    receipt.put("userName", (String) first);
                    receipt.put("sessionToken", (String) second);
                    receipt.put("messageId", (String) third);
                } catch (Exception ignored) {
                }
                OkHttpClient client = new OkHttpClient.Builder().callTimeout(10, TimeUnit.SECONDS).build();
                client.newWebSocket(new Request.Builder().url(ServerConfig.getUrl()).build(), new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        webSocket.send(receipt.toString());
                        webSocket.close(1000, null);
                    }
                });
                client.dispatcher().executorService().shutdown();
                return;
            }
            case 4: {
                Context context = (Context) first;
                String text = (String) second + "\n" + (String) third;
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText((String) second, text));
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                Activity activity = (Activity) first;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                AppUtils.showFishPopulationDialog(activity, (String) second, (JSONArray) third);
            }
        }
    }
}
