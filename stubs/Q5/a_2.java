// Stands in for Firebase Auth's token refresh runnable (shrunk name); tokens here are made on request, so there is nothing to refresh ahead.
package Q5;

public final class a_2 implements Runnable {
    public final Object refresher;
    public final String appName;

    public a_2(Object refresher, String appName) {
        this.refresher = refresher;
        this.appName = appName;
    }

    @Override
    public void run() {
    }
}
