// Stands in for the ad-quality SDK's view scanner: collects views of a class under an activity's content.
package adtracking;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class ViewScanner {
    private ViewScanner() {
    }

    public static void collect(Activity activity, Class<?> type, int depth, int limit, boolean visibleOnly, boolean stopAtFirst,
            Object filter, List ignored, ArrayList out) {
        View root = activity.getWindow() != null ? activity.getWindow().getDecorView() : null;
        scan(root, type, depth, limit, ignored, out);
    }

    private static void scan(View view, Class<?> type, int depth, int limit, List ignored, ArrayList out) {
        if (view == null || depth < 0 || out.size() >= limit || (ignored != null && ignored.contains(view))) {
            return;
        }
        if (type.isInstance(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scan(group.getChildAt(i), type, depth - 1, limit, ignored, out);
            }
        }
    }
}
