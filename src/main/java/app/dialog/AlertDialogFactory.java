package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import app.tutorial.TutorialSteps;

/**
 * Static helpers used around the app's dialogs and the tutorial routing.
 */
public final class AlertDialogFactory {
    private AlertDialogFactory() {
    }

    /** True when the screen (simple class name) is where the tutorial step is done. */
    public static boolean matchesScreen(String step, String screen, String equipmentFilter) {
        return TutorialSteps.isOnStepScreen(step, screen, equipmentFilter);
    }

    /**
     * A two-button alert: the positive button runs positiveAction, the negative one
     * negativeAction (either may be null), each after the dialog closes. Icons of 0 are left out.
     */
    public static AlertDialog showDialog(Activity activity, String title, String message, String positiveText, int positiveIcon, Runnable positiveAction, String negativeText, int negativeIcon, Runnable negativeAction) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, (dialog, which) -> {
                    if (positiveAction != null) positiveAction.run();
                })
                .setNegativeButton(negativeText, (dialog, which) -> {
                    if (negativeAction != null) negativeAction.run();
                });
        AlertDialog dialog = builder.show();
        if (positiveIcon != 0 && dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setCompoundDrawablesWithIntrinsicBounds(positiveIcon, 0, 0, 0);
        }
        if (negativeIcon != 0 && dialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setCompoundDrawablesWithIntrinsicBounds(negativeIcon, 0, 0, 0);
        }
        return dialog;
    }

    /** showDialog under the name the events and profile actions use. */
    public static AlertDialog show(Activity activity, String title, String message, String positiveText, int positiveIcon, Runnable positiveAction, String negativeText, int negativeIcon, Runnable negativeAction) {
        return showDialog(activity, title, message, positiveText, positiveIcon, positiveAction, negativeText, negativeIcon, negativeAction);
    }

    /** The Firebase Messaging settings file (proxy notification flags). */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }
}
