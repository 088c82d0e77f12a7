/*
 * Runs once a service binder arrives: it converts the binder to the interface, stores it on the
 * helper, registers the death recipient, clears the connecting flag and runs the tasks queued
 * meanwhile.
 */
package app.ipc;

import connection.ServiceHolder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

/** Binds the connected service, links to its death and runs the queued tasks. */
public final class LinkTask extends TaskRunnable {

  public final IBinder binder;

  public final ServiceHolder holder;

  public LinkTask(ServiceHolder service, IBinder binder) {
    this.binder = binder;
    this.holder = service;
  }

  @Override
  public final void execute() {
    BaseActivityHelper listener = (BaseActivityHelper) holder.target;
    IBinder binder = this.binder;
    listener.service = (IInterface) listener.converter.asInterface(binder);
    int index = 0;
    Object[] objArray = new Object[0];
    DeliveryItemSelectedListener logger = listener.logger;
    logger.info("linkToDeath", objArray);
    try {
      // A failed linkToDeath is only logged, and the queued tasks still run.
      listener.service.asBinder().linkToDeath(listener.deathRecipient, 0);
    } catch (RemoteException e) {
      logger.error(e, "linkToDeath failed");
    }
    listener.connecting = false;
    ArrayList pendingTasks = listener.pendingTasks;
    // Tasks run in queue order and the list is emptied afterwards. This task has no completion
    // source, so an exception from one is caught in run and dropped.
    int size = pendingTasks.size();
    while (index < size) {
      Object pending = pendingTasks.get(index);
      index++;
      ((Runnable) pending).run();
    }
    pendingTasks.clear();
  }
}
