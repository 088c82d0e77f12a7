/*
 * Does one of two unrelated jobs, chosen by kind. The types of its four untyped constructor
 * arguments depend on that kind. Kind 0 takes a controller, player JSON, item JSON and a standing
 * string. It sends a set-state request for the player right away, or first shows a confirmation
 * dialog when the standing names a water or casting state. Any other kind takes an entry list,
 * adapter, app and callback, and checks which catalog images are cached. It downloads the missing
 * ones on Threads.downloadExecutor, reports progress after each, and ends with onLoaded or
 * onError. That branch blocks in take(), so it must run off the main thread.
 */
package app.client.ui;

import adtracking.AlertDialogBuilder;
import adtracking.TaggedHolder;

import app.belrenia.billing.DismissClickListener;
import app.belrenia.ui.CallbackAdapter;
import app.belrenia.ui.CatalogEntry;
import app.belrenia.ui.CountdownUpdate;
import app.belrenia.ui.DelayedCall;
import app.belrenia.ui.DownloadTask;
import app.belrenia.ui.Threads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belrenia.client.BelreniaApp;
import com.belrenia.client.ui.CatalogCallback;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorCompletionService;

import org.json.JSONObject;

/**
 * kind 0 = Status-Aktion fuer einen Spieler (mit Rueckfrage beim Auswerfen),
 * sonst = lokale Katalog-Bilder pruefen und fehlende nachladen.
 */
public final class CatalogSyncTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * field1 to field4 become first to fourth, and the last argument is the kind. run casts them
     * by kind, so mismatched types throw ClassCastException.
     */
    public CatalogSyncTask(Object field1, Object field2, Object field3, Object field4,
                           int running) {
        this.kind = running;
        this.first = field1;
        this.second = field2;
        this.third = field3;
        this.fourth = field4;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                InstanceController host = (InstanceController) first;
                JSONObject creature = (JSONObject) second;
                // The key falls back from name to username to empty. The target id falls back from
                // setupId to id to -1. An empty key or a target id of 0 or less ends the task
                // without any request.
                String myKey = creature.optString("name", creature.optString("username", ""));
                JSONObject item = (JSONObject) third;
                int targetId = item.optInt("setupId", item.optInt("id", -1));
                String actionStanding = (String) fourth;
                boolean empty = TextUtils.isEmpty(myKey);
                if (empty || targetId <= 0) return;
                boolean inWater = false;
                if (!TextUtils.isEmpty(actionStanding)) {
                    // The standing is trimmed and lowercased with Locale.ROOT, so " Casting "
                    // becomes "casting" and needs confirmation. A null or empty standing sends
                    // directly.
                    String std = actionStanding.trim().toLowerCase(Locale.ROOT);
                    inWater = "cast".equals(std) || "casting".equals(std)
                            || "inwater".equals(std) || "in_water".equals(std)
                            || "water".equals(std) || "spinning".equals(std);
                }
                if (!inWater) {
                    host.activity.sendSetState(targetId, myKey);
                    return;
                }
                // Angel ist im Wasser: erst bestaetigen lassen
                if (host.activity.isFinishing()) return;
                LayoutInflater li = LayoutInflater.from(host.activity);
                View dialog = li.inflate(2131492946, null, false);
                TextView message = (TextView) dialog.findViewById(2131297250);
                ImageButton cancel = (ImageButton) dialog.findViewById(2131296482);
                ImageButton commit = (ImageButton) dialog.findViewById(2131296483);
                if (message != null) message.setText(2131821216);
                AlertDialogBuilder builder = new AlertDialogBuilder(host.activity);
                ((i.b_2) builder.params).m = dialog;
                final alerts.AppDialog d = builder.create();
                if (d.getWindow() != null) {
                    d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                d.setCancelable(true);
                d.setCanceledOnTouchOutside(true);
                DismissClickListener cancelAction = new DismissClickListener(d, 1);
                // Only the commit listener receives the key and target id, so confirming carries
                // the request. The cancel listener only gets the dialog.
                View.OnClickListener commitAction = new app.client.ui.DismissClickListener(
                        host.activity, d, myKey, targetId);
                if (cancel != null) cancel.setOnClickListener(cancelAction);
                if (commit != null) commit.setOnClickListener(commitAction);
                d.show();
                // The size is set after show(), at 62% of screen width: 1080 px gives round(669.6)
                // = 670. The height -2 is WRAP_CONTENT.
                if (d.getWindow() != null) {
                    DisplayMetrics metrics = host.activity.getResources().getDisplayMetrics();
                    int dw = Math.round(metrics.widthPixels * 0.62f);
                    d.getWindow().setLayout(dw, -2);
                }
                return;
            }
            default: {
                ArrayList<CatalogEntry> items = (ArrayList<CatalogEntry>) first;
                CallbackAdapter adapter = (CallbackAdapter) second;
                BelreniaApp belreniaApp = (BelreniaApp) third;
                CatalogCallback tag = (CatalogCallback) fourth;
                ArrayList<CatalogEntry> missing = new ArrayList<>();
                // An entry counts as missing when its cached image file fails validation.
                for (CatalogEntry entry : items) {
                    String key = CallbackAdapter.imageKey(entry);
                    if (!CallbackAdapter.isValidImageFile(CallbackAdapter.cachedImageFile(belreniaApp, entry.folder, key))) {
                        missing.add(entry);
                    }
                }
                final int total = items.size();
                int fresh = total - missing.size();
                final int ready = fresh;
                final CatalogCallback h = tag;
                // The first report counts already cached entries. With 10 entries and 3 missing,
                // this is onProgress(7, 10).
                h.onProgress(ready, total);
                // When nothing is missing, stale images are deleted and the list is delivered
                // without any download.
                if (missing.isEmpty()) {
                    CallbackAdapter.deleteStaleImages(belreniaApp, items);
                    h.onLoaded(items);
                    return;
                }
                final ExecutorCompletionService<Boolean> service = new ExecutorCompletionService<Boolean>(Threads.downloadExecutor);
                for (CatalogEntry entry : missing) {
                    service.submit(new DownloadTask(adapter, belreniaApp, entry, 0));
                }
                int failures = 0;
                // take() returns results in completion order, once per submitted task. An
                // exception from get counts as a failure.
                for (int i = 0; i < missing.size(); i++) {
                    boolean ok;
                    try {
                        ok = service.take().get().booleanValue();
                    } catch (Exception e) {
                        ok = false;
                    }
                    if (!ok) failures++;
                    // Every completed download advances progress, failed or not, so with 3 missing
                    // the reports go 8, 9, 10 and end at total.
                    fresh++;
                    h.onProgress(fresh, total);
                }
                // Stale cleanup and onLoaded happen only when every download succeeded. Otherwise
                // the failure count is logged and onError is called instead.
                if (failures == 0) {
                    CallbackAdapter.deleteStaleImages(belreniaApp, items);
                    h.onLoaded(items);
                } else {
                    Log.w("CatalogImageSync", "Fish/item cache incomplete: " + failures + " of " + total + " failed");
                    h.onError();
                }
                return;
            }
        }
    }
}
