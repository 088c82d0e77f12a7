package adtracking;

/**
 * What the fishing tour sheet works on: the screen, the angler's name (forName), the setup id
 * (target), the tour mode shown as selected (fishingMethod) and the tries per spot (setupId).
 */
public final class EventParams {
    public Object activity;
    public Object forName;
    public int target;
    public Object fishingMethod;
    public int setupId;
}
