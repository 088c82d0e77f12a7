// Stands in for the ad-quality SDK's event queue: its receiver and listeners.
package adquality;

import java.util.ArrayList;

public class EventQueue {
    public Object receiver;
    public final ArrayList<Object> listeners = new ArrayList<>();
}
