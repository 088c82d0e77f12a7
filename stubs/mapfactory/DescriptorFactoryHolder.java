// Stands in for the Maps SDK BitmapDescriptorFactory delegate: default marker icons by hue.
package mapfactory;

import wrappers.WrappedObject;

public final class DescriptorFactoryHolder {
    public static final DescriptorFactoryHolder factory = new DescriptorFactoryHolder();

    private DescriptorFactoryHolder() {
    }

    /** The default marker tinted with hue (0 red, 120 green). */
    public WrappedObject zze(float hue) {
        return new WrappedObject(hue);
    }
}
