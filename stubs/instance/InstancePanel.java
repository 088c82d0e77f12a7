// Stands in for a panel of instances as its expand toggle sees it: the shown instance, the selection and the list.
package instance;

import org.json.JSONObject;

public class InstancePanel {
    public JSONObject instanceJson;
    public int selectedInstanceId = -1;
    public boolean expanded;
    public final ListRefresher listAdapter = new ListRefresher();

    public void bindInstance(JSONObject json) {
        this.instanceJson = json;
    }

    public static final class ListRefresher {
        public Runnable onRefresh;

        public void refresh() {
            if (onRefresh != null) {
                onRefresh.run();
            }
        }
    }
}
