/*
 * Click listener that runs a given Runnable on every tap. Each value of kind, including 0 and 1,
 * leads to the same action.run() call, so kind does not change what a tap does.
 */
package app.client.ui;

import android.view.View;

public final class RunnableClickListener implements View.OnClickListener {
                    public final int kind;
                    public final Runnable action;

                    public RunnableClickListener(int kind, Runnable action) {
                        this.kind = kind;
                        this.action = action;
                    }

                    @Override
                    public void onClick(View v) {
                        switch (kind) {
            case 0:
        action.run();
        break;
            case 1:
        action.run();
        break;
            default:
        action.run();
}
                    }
                }
