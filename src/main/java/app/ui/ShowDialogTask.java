/*
 * Shows a two-action alert dialog with a title and message on an activity, with button labels
 * taken from the messaging service's strings. One action runs an EquipmentConfirmAction with the
 * title and message, and the other runs a TaskRunnable with the activity, intent and message.
 */
package app.ui;

import font.EquipmentConfirmAction;

import android.app.Activity;
import android.content.Intent;

import com.belrenia.client.push.BelreniaFirebaseMessagingService;

import app.callbacks.TaskRunnable;
import app.dialog.AlertDialogFactory;

public final class ShowDialogTask implements Runnable {
    public final Activity activity;
    public final Intent intent;
    public final String message;
    public final BelreniaFirebaseMessagingService service;
    public final String title;

    public ShowDialogTask(BelreniaFirebaseMessagingService service, Activity activity, String title, String message, Intent intent) {
        this.service = service;
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.intent = intent;
    }

    @Override
    public final void run() {
        // touches the service class so its static state is initialised
        Object lock = BelreniaFirebaseMessagingService.playerLock;
        BelreniaFirebaseMessagingService service = this.service;
        // Throws NullPointerException here if service is null, before any dialog work.
        service.getClass();
        Activity activity = this.activity;
        // A finishing or destroyed activity can no longer show a window, so the dialog is skipped.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        String string = service.getString(2131821009);
        String title = this.title;
        String message = this.message;
        AlertDialogFactory.showDialog(this.activity, title, message, string, 2131165421, new EquipmentConfirmAction(service, title, message, 4), service.getString(2131821010), 2131165481, new TaskRunnable(activity, this.intent, message));
    }
}
