// Stands in for a library callback told when it is attached to an activity.
package items;

public interface ItemHolder {
    void onAttach(androidx.fragment.app.FragmentActivity activity);
}
