/*
 * Runnable that carries out one ShopActivity refresh. Mode 0 updates the header and rebuilds the
 * item rows. Mode 1 requests data if needed. Any other mode rebuilds the rows and then refreshes
 * the tutorial, in that order.
 */
package app.client.ui;

import com.belrenia.client.ui.ShopActivity;

public final class ShopRefreshTask implements Runnable {
    public final int mode;
    public final ShopActivity activity;

    public ShopRefreshTask(ShopActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ShopActivity shopActivity = activity;

        switch (mode) {
            case 0:
                shopActivity.updateHeader();
                shopActivity.buildItemRows();
                return;
            case 1:
                shopActivity.requestDataIfNeeded();
                return;
            default:
                shopActivity.buildItemRows();
                shopActivity.refreshTutorial();
                return;
        }
    }
}
