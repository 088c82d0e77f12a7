/*
 * Pager listener with two roles chosen by constructor. Built with an InstanceActivity (mode 0), it
 * reacts only to page selection: it stores the 1-based page, refreshes the arrows, marks a jump
 * and rebuilds the leaderboard from the catch JSON. Built with no argument (mode 1), it holds an
 * ArrayList of PagerListeners and forwards every scroll, state and selection event to each one in
 * order. The callbacks field holds either the activity or the list, so mode decides how it is
 * cast.
 */
package app.client.ui;

import com.belrenia.client.ui.BaseActivity;
import com.belrenia.client.ui.InstanceActivity;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import org.json.JSONObject;

import pager.PagerListener;

// mode 0 forwards page selection to the activity, mode 1 fans every event out to a list of listeners
public final class CallbackDispatcher extends PagerListener {
    public final int mode;
    public final Object callbacks;

    public CallbackDispatcher(InstanceActivity receiver) {
        this.mode = 0;
        this.callbacks = receiver;
    }

    public CallbackDispatcher() {
        this.mode = 1;
        // The list starts empty with capacity 3; with no listeners in it, each event does nothing.
        this.callbacks = new ArrayList(3);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Mode 0 ignores scroll offsets; only mode 1 forwards them.
        switch (this.mode) {
            case 1:
                try {
                    ArrayList arrayList = (ArrayList) this.callbacks;
                    int size = arrayList.size();
                    // The size is read once before the loop, so a listener added during dispatch
                    // is not reached for this event.
                    for (int i = 0; i < size; i++) {
                        Object callback = arrayList.get(i);
                        ((PagerListener) callback).onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // As with scrolling, mode 0 drops state changes.
        switch (this.mode) {
            case 1:
                try {
                    ArrayList arrayList = (ArrayList) this.callbacks;
                    int size = arrayList.size();
                    for (int i = 0; i < size; i++) {
                        Object callback = arrayList.get(i);
                        ((PagerListener) callback).onPageScrollStateChanged(state);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.mode) {
            case 0:
                InstanceActivity instanceActivity = (InstanceActivity) this.callbacks;
                // Pager positions are 0-based while currentPage is 1-based, so selecting position
                // 0 sets page 1.
                instanceActivity.currentPage = position + 1;
                instanceActivity.updatePageArrows();
                instanceActivity.didJump = true;
                JSONObject currentInstance = instanceActivity.currentInstance;
                // The leaderboard is rebuilt only when both the current instance and the catch
                // JSON are present; otherwise selection only updates the page, the arrows and the
                // jump flag.
                if (currentInstance != null && instanceActivity.catchJson != null) {
                    long userId = BaseActivity.getUserId(instanceActivity.catchJson);
                    String userName = BaseActivity.getUserName(instanceActivity.catchJson);
                    JSONObject catchJson = instanceActivity.catchJson;
                    // A missing setupReleased2User key gives an empty string.
                    String optString = catchJson != null ? catchJson.optString("setupReleased2User", "") : "";
                    instanceActivity.updateLeaderboard(currentInstance, userId, userName, optString);
                    return;
                }
                return;
            default:
                try {
                    ArrayList arrayList = (ArrayList) this.callbacks;
                    int size = arrayList.size();
                    for (int i = 0; i < size; i++) {
                        Object callback = arrayList.get(i);
                        ((PagerListener) callback).onPageSelected(position);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }
}
