/*
 * Turns many single-method callbacks into one class. Each instance stores a kind code and two
 * untyped objects, and each callback method casts them to the types it expects. Some methods also
 * branch on the kind code. The handled work includes sending bonus-item and fishing-mode requests
 * over the socket, queuing timed item events, reading a batch of stored events with their metadata
 * from SQLite, deleting stored events, building key/value pairs from the package and device,
 * showing selection results, and finishing sign-in tasks.
 */
package app.callbacks2;

import adtracking.EventParams;
import adtracking.TaggedHolder;

import K3.q_2;

import Q3.i_2;

import app.status.ErrorSink;

import app.client.ui.SignInResultCallback;
import app.client.ui.PendingRequest;
import app.client.ui.TimedEvent;

import app.haul.ui.HaulInfoDialog;
import app.haul.ui.ModeOption;
import app.haul.ui.TransactionCallback;

import app.lexicon.StringCallback2;
import app.lexicon.StringPairCallback;

import app.model.ClientStore;

import app.socket.SocketClient;

import app.shared.SharedHelpers;

import app.belrenia.ui.AppUtils;

import game.fishing.FishingBridge;

import app.callback.Callback;

import X5.l_2;

import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonPrimitive;

import p7.y_2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Trace;
import android.text.TextUtils;

import com.belrenia.client.BelreniaApp;
import com.belrenia.client.ui.BaseActivity;
import com.belrenia.client.ui.FishLexiconActivity;
import com.belrenia.client.ui.InstanceActivity;
import com.belrenia.client.ui.LoginActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * One instance serves whichever interface method its creator wires up. The same fields mean
 * different things in each method, so an instance must be built with the owner and payload types
 * that its target method casts to.
 */
public final class ActionHandler implements S3.b_2, R3.f_2, TransactionCallback, OnCompleteListener, StringCallback2, StringPairCallback, Continuation, Z5.e_2 {
   /**
    * Read only by b, onItemSelected, d and onComplete to pick a branch. The other callback methods
    * ignore it.
    */
   public final int kind;
   /**
    * Untyped on purpose. A mismatch with the method's cast fails with ClassCastException when the
    * callback fires, not at construction.
    */
   public final Object owner;
   public final Object payload;

   public ActionHandler(int kind, Object owner, Object payload) {
      this.kind = kind;
      this.owner = owner;
      this.payload = payload;
   }

   @Override
   public void onAction(int count, String itemType, String itemName, String target) {
      InstanceActivity activity = (InstanceActivity)this.owner;
      JSONObject items = (JSONObject)this.payload;
      // The request needs a non-empty type, a non-empty name and a positive count. For example,
      // count 0 or an empty name skips the send and shows the error string.
      if (!TextUtils.isEmpty(itemType) && count > 0 && !TextUtils.isEmpty(itemName)) {
         // An empty target is still sent, as an empty string, so both branches build the same
         // request shape.
         if (TextUtils.isEmpty(target)) {
            SocketClient client = (SocketClient)activity.app.adController.payload;
            client.sendJson(SharedHelpers.buildUseBonusItemRequest(count, itemType == null ? "" : itemType, itemName == null ? "" : itemName, "").toString());
         } else {
            SocketClient client = (SocketClient)activity.app.adController.payload;
            client.sendJson(SharedHelpers.buildUseBonusItemRequest(count, itemType == null ? "" : itemType, itemName == null ? "" : itemName, target == null ? "" : target).toString());
         }

         activity.showMessage2(activity.getStringSafe(2131821663, itemName));
      } else {
         activity.showMessage2(activity.getStringSafe(2131820821));
      }

      // The item is looked up by name in the payload JSON. If no item is found, nothing is queued.
      JSONObject item = InstanceActivity.pickItemForAction(itemName, items);
      if (item != null) {
         String itemKey = InstanceActivity.normalizedItemKey(item);
         if (!TextUtils.isEmpty(itemKey)) {
            // Item counts are loaded from the session user only while the map is empty. If the app
            // or its session data is null, the map stays empty.
            if (activity.itemCounts.isEmpty()) {
               BelreniaApp app = activity.app;
               if (app != null) {
                  ClientStore store = app.sessionData;
                  if (store != null) {
                     activity.itemCounts = InstanceActivity.parseUserItemCounts(store.user);
                  }
               }
            }

            ArrayDeque events = activity.recentEvents2;

            // keep the original item if it cannot be copied
            try {
               String itemJson = item.toString();
               // Parsing the item's text builds a separate object, so the queued event does not
               // follow later edits to the payload's item.
               item = new JSONObject(itemJson);
            } catch (Exception ignored) {
            }

            // The event expires 15 seconds after now. For example, a clock of 1,000,000 ms gives
            // an expiry of 1,015,000 ms.
            long expiresAt = System.currentTimeMillis() + 15000L;
            events.addLast(new TimedEvent(itemKey, item, expiresAt));
         }
      }
   }

   @Override
   public Object apply(Object value) {
      SQLiteDatabase database = (SQLiteDatabase)value;
      R3.h_2 store = (R3.h_2)this.owner;
      R3.a_2 config = store.d;
      int limit = config.b;
      K3.j context = (K3.j)this.payload;
      ArrayList list = store.j(database, context, limit);
      // fill the batch with events of the remaining priorities
      for (H3.d_2 priority : H3.d_2.values()) {
         // The context's own priority was already loaded above, so it is skipped here.
         if (priority != context.c) {
            int size = list.size();
            // For example, a limit of 100 with 60 events loaded gives 40, so the next priority
            // adds at most 40 events. Once the batch is full, the loop stops.
            int remaining = config.b - size;
            if (remaining <= 0) {
               break;
            }

            // The query context copies fields a and b from the original context and replaces only
            // the priority.
            P6.c_2 builder = K3.j.a();
            builder.L(context.a);
            if (priority == null) {
               throw new NullPointerException("Null priority");
            }

            builder.d = priority;
            builder.c = context.b;
            list.addAll(store.j(database, builder.t(), remaining));
         }
      }

      HashMap metadata = new HashMap<>();
      // Joins the batch's event ids into one IN clause. For example, ids 3 and 7 give "event_id IN
      // (3,7)".
      StringBuilder selection = new StringBuilder("event_id IN (");
      for (int i = 0; i < list.size(); i++) {
         selection.append(((R3.b_2)list.get(i)).a);
         if (i < list.size() - 1) {
            selection.append(',');
         }
      }

      StringBuilder closedSelection = selection.append(')');
      Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, closedSelection.toString(), null, null, null, null);
      // The finally block closes the cursor even if reading a row throws.
      try {
         while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            Set entries = (Set)metadata.get(eventId);
            if (entries == null) {
               entries = new HashSet<>();
               metadata.put(eventId, entries);
            }

            entries.add(new R3.g_2(cursor.getString(1), cursor.getString(2)));
         }
      } finally {
         cursor.close();
      }

      ListIterator iterator = list.listIterator();
      while (iterator.hasNext()) {
         R3.b_2 event = (R3.b_2)iterator.next();
         // Events with no metadata rows are kept exactly as loaded.
         if (!metadata.containsKey(event.a)) {
            continue;
         }

         // Adds every stored name/value pair to a copy of the event. iterator.set then replaces
         // the entry in place, keeping its id, its b field and its position in the batch.
         K3.h_2 eventBuilder = event.c.c();
         long eventId = event.a;
         for (R3.g_2 entry : (Set<R3.g_2>)metadata.get(eventId)) {
            eventBuilder.a(entry.a, entry.b);
         }

         K3.i_2 rebuilt = eventBuilder.c();
         iterator.set(new R3.b_2(eventId, event.b, rebuilt));
      }

      return list;
   }

   @Override
   public Object b(q_2 container) {
      switch (this.kind) {
         case 12: {
            Context context = (Context)container.a(Context.class);
            String value;
            // Codes 11 and 12 give the target and minimum SDK, 13 gives a device type, and any
            // other code gives the installer package.
            switch (((A1.h_2)this.payload).a) {
               case 11: {
                  ApplicationInfo applicationInfo = context.getApplicationInfo();
                  // A missing ApplicationInfo yields an empty string rather than null.
                  value = applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
                  break;
               }
               case 12: {
                  ApplicationInfo applicationInfo = context.getApplicationInfo();
                  value = applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
                  break;
               }
               case 13: {
                  int sdkInt = Build.VERSION.SDK_INT;
                  // The first feature that matches wins, in the order tv, watch, auto, embedded.
                  // The embedded check runs only on API 26 or later. With no match the value is
                  // empty.
                  if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                     value = "tv";
                  } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                     value = "watch";
                  } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                     value = "auto";
                  } else if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                     value = "embedded";
                  } else {
                     value = "";
                  }
                  break;
               }
               default: {
                  String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                  if (installerPackageName != null) {
                     // The installer name is passed through FirebaseCommonRegistrar.a. With no
                     // installer recorded the value is empty.
                     value = FirebaseCommonRegistrar.a(installerPackageName);
                  } else {
                     value = "";
                  }
                  break;
               }
            }

            return new u6.a_2((String)this.owner, value);
         }
         default: {
            String sectionName = (String)this.owner;
            Z5.b_2 component = (Z5.b_2)this.payload;
            try {
               // The finally block ends the section even if the factory throws, which keeps the
               // begin and end trace calls paired.
               Trace.beginSection(sectionName);
               return component.f.b(container);
            } finally {
               Trace.endSection();
            }
         }
      }
   }

   @Override
   public void onItemSelected(String value) {
      int index = 0;
      switch (this.kind) {
         case 5:
            if ("confirm".equals(value)) {
               ((Runnable)this.owner).run();
            } else {
               ((Runnable)this.payload).run();
            }
            return;
         case 6: {
            Callback callback = (Callback)this.payload;
            if (callback != null) {
               List records = (List)this.owner;
               if (records != null) {
                  int position;
                  try {
                     // The value must be a list index. For example, "2" with three records opens
                     // the third record, while non-numeric or out-of-range values do nothing.
                     position = Integer.parseInt(value);
                  } catch (NumberFormatException e) {
                     return;
                  }

                  if (position >= 0 && position < records.size()) {
                     JSONObject record = (JSONObject)records.get(position);
                     if (record != null) {
                        FishLexiconActivity activity = (FishLexiconActivity)callback.activity;
                        // The dialog is created on first use and reused by later selections.
                        if (activity.popupState == null) {
                           activity.popupState = new HaulInfoDialog(activity);
                        }

                        HaulInfoDialog dialog = activity.popupState;
                        JSONObject request = new JSONObject();
                        // Wraps the record in a _haulInfo request. If any put throws, the record
                        // is never reassigned, so the dialog shows the raw record instead.
                        try {
                           request.put("object", "haul");
                           request.put("function", "_haulInfo");
                           request.put("type", record.optString("type", "FishRecord"));
                           request.put("haul", new JSONObject(record.toString()));
                           record = request;
                        } catch (Exception ignored) {
                        }

                        dialog.suppressDismiss = false;
                        dialog.show(record);
                     }
                  }
               }
            }
            return;
         }
         default: {
            // Looks for the first option whose key equals the selected value. The break after a
            // match means at most one request is sent, and if nothing matches, nothing is sent.
            ArrayList options = (ArrayList)this.owner;
            BiteSoundOptions selection = (BiteSoundOptions)this.payload;
            int size = options.size();
            while (index < size) {
               Object item = options.get(index);
               index++;
               PendingRequest request = (PendingRequest)item;
               if (!request.key.equals(value)) {
                  continue;
               }

               InstanceActivity activity = (InstanceActivity)selection.activity;
               String forName = (String)selection.forName;
               int setupId = selection.setupId;
               BelreniaApp app = activity.app;
               // If the app or its bridge is null, the match is consumed without sending anything.
               if (app != null) {
                  FishingBridge bridge = app.adController;
                  if (bridge != null) {
                     String fishingMethod = request.key;
                     SocketClient client = (SocketClient)bridge.payload;
                     // A null forName goes out as an empty string, so the JSON always carries all
                     // three fields.
                     String name = forName == null ? "" : forName;
                     o7.i_2[] fields = new o7.i_2[3];
                     JsonPrimitive nameValue = JsonElementKt.JsonPrimitive(name);
                     fields[0] = new o7.i_2("forName", nameValue);
                     JsonPrimitive setupValue = JsonElementKt.JsonPrimitive(setupId);
                     fields[1] = new o7.i_2("setupId", setupValue);
                     JsonPrimitive methodValue = JsonElementKt.JsonPrimitive(fishingMethod);
                     fields[2] = new o7.i_2("fishingMethod", methodValue);
                     client.sendJson(SharedHelpers.buildEventRequest("setFishingMethod", y_2.J(fields)).toString());
                     activity.showMessage2(activity.getString(2131821130, activity.getStateLabel(fishingMethod)));
                  }
               }
               break;
            }
            return;
         }
      }
   }

   @Override
   public Object d() {
      switch (this.kind) {
         case 0: {
            R3.h_2 store = (R3.h_2)((i_2)this.owner).c;
            Iterable events = (Iterable)this.payload;
            // An empty id list skips the DELETE entirely, so no statement is compiled.
            if (events.iterator().hasNext()) {
               String statement = "DELETE FROM events WHERE _id in " + R3.h_2.r(events);
               store.a().compileStatement(statement).execute();
            }
            return null;
         }
         default: {
            i_2 uploader = (i_2)this.owner;
            for (Map.Entry entry : (Set<Map.Entry>)((HashMap)this.payload).entrySet()) {
               // The map holds Integer counts, which are widened to long for the store call.
               long count = ((Integer)entry.getValue()).intValue();
               N3.c_2 reason = N3.c_2.INVALID_PAYLOD;
               String key = (String)entry.getKey();
               ((R3.h_2)uploader.i).o(count, reason, key);
            }
            return null;
         }
      }
   }

   @Override
   public void onEntryChanged(String action, String value) {
      boolean stop = "stop".equals(action);
      EventParams params = (EventParams)this.owner;
      BaseActivity activity = (InstanceActivity)params.activity;
      if (stop) {
         FishingBridge bridge = activity.app.adController;
         String fishingMethod = (String)params.fishingMethod;
         String forName = (String)params.forName;
         // Stopping keeps the method and setup id taken from params, so only the flag changes.
         bridge.setFishingMode(params.target, forName, fishingMethod, "", false, params.setupId);
         return;
      }

      if ("supporter".equals(action)) {
         activity.app.notifier.showSubscriptionDialog(activity);
         return;
      }

      if ("confirm".equals(action)) {
         ArrayList options = (ArrayList)this.payload;
         int size = options.size();
         int index = 0;
         ModeOption option;
         // Matches the selected value against option methods without regard to case. If no option
         // matches, the method returns without changing the mode.
         do {
            if (index >= size) {
               return;
            }

            Object item = options.get(index);
            index++;
            option = (ModeOption)item;
         } while (!option.method.equalsIgnoreCase(value));

         FishingBridge bridge = activity.app.adController;
         String fishingMethod = option.method;
         int setupId = option.setupId;
         String forName = (String)params.forName;
         // On confirm, the setup id comes from the matched option, not from params.
         bridge.setFishingMode(params.target, forName, fishingMethod, "", true, setupId);
      }
   }

   @Override
   public void onComplete(Task task) {
      Object payloadValue = this.payload;
      Object ownerValue = this.owner;
      switch (this.kind) {
         case 4: {
            LoginActivity activity = (LoginActivity)ownerValue;
            boolean successful = task.isSuccessful();
            ErrorSink messageDisplay = activity.messageDisplay;
            // On failure, the error is shown and the form is re-enabled so the user can retry. On
            // success the form stays as it is while the next auth call runs.
            if (!successful) {
               messageDisplay.showText(AppUtils.describeError(activity, task.getException(), 2131821537));
               activity.setFormEnabled(true);
            } else {
               messageDisplay.showText(activity.getString(2131821508));
               l_2 user = (l_2)payloadValue;
               // On success, a further FirebaseAuth call is made for this user. Its result flows
               // through TaggedHolder and then to SignInResultCallback on the same activity.
               FirebaseAuth.getInstance(R5.h_2.e(((Y5.e_2)user).c)).c(user, false)
                       .continueWithTask(new TaggedHolder(user, 17)).addOnCompleteListener(new SignInResultCallback(activity, 7));
            }
            return;
         }
         default:
            ((s6.g_2)ownerValue).a((Intent)payloadValue);
            return;
      }
   }

   @Override
   public Object then(Task task) {
      s6.i_2 requests = (s6.i_2)this.owner;
      String key = (String)this.payload;
      // Holds the requests object's lock while removing, so any code that also synchronizes on it
      // sees the removal as a single step.
      synchronized (requests) {
         ((u.e_2)requests.b).remove(key);
         return task;
      }
   }
}
