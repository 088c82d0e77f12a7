// Stands in for Play Core's service connection manager: the bound service, its pending tasks and sources.
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class BaseActivityHelper {
    public final Object lock = new Object();
    public final List pendingSources = new ArrayList();
    public final AtomicInteger connectCount = new AtomicInteger();
    public final DeliveryItemSelectedListener logger;
    public final BinderConverter converter;
    public final ArrayList pendingTasks = new ArrayList();
    public IInterface service;
    public boolean connecting;
    public final IBinder.DeathRecipient deathRecipient = () -> {
    };

    public BaseActivityHelper(DeliveryItemSelectedListener logger, BinderConverter converter) {
        this.logger = logger;
        this.converter = converter;
    }

    /** Runs the task now when the service is bound, else keeps it until the service links. */
    public static void runTask(BaseActivityHelper helper, TaskRunnable task) {
        if (helper.service == null) {
            helper.pendingTasks.add(task);
        } else {
            task.run();
        }
    }
}
