/*
 * Runs one of two callbacks chosen by kind. Kind 0 reacts to three Booleans by running a stored
 * callback and then either updating the host activity's ad controller or opening the login screen.
 * Any other kind clears a field on a W7.c_2 target through W7.c_2.g and then calls its e(null).
 */
package app.lexicon;

import com.belrenia.client.ui.BaseActivity;
import com.belrenia.client.ui.InstanceActivity;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import app.haul.ui.ClickHandler;

public final class DismissActionHandler implements C7.f_2 {

	public final int kind;
	public final Object target;
	public final Object holder;

    public DismissActionHandler(int type, Object callback, Object owner) {
        this.kind = type;
        this.target = callback;
        this.holder = owner;
    }

	@Override
	public final Object invoke(Object first, Object second, Object third) {
		int type = this.kind;
		switch (type) {
			// Each argument must be a Boolean or the cast throws. The target callback runs before
			// the holder's state is checked, so it runs whichever outcome follows.
			case 0: {
				boolean ignore = ((Boolean) first).booleanValue();
				boolean animate = ((Boolean) second).booleanValue();
				boolean restore = ((Boolean) third).booleanValue();
				((C7.a_2) this.target).invoke();
				ClickHandler owner = (ClickHandler) this.holder;
				// Active or pending with toggleable set updates the ad controller. Active or
				// pending without toggleable does nothing more. Neither flag set opens
				// LoginActivity.
				if (owner.active || owner.pending) {
                    if (owner.toggleable) {
                        ((InstanceActivity) owner.host.target).app.adController.update(true, ignore, !animate, restore);
                    }
                }
                else {
					BaseActivity activity = (InstanceActivity) owner.host.target;
					activity.startActivity(new android.content.Intent(activity, com.belrenia.client.ui.LoginActivity.class));
				}
                return kotlin.Unit.INSTANCE;
			}
			// Every nonzero kind comes here and casts its arguments to Throwable, kotlin.Unit and
			// CoroutineContext, throwing ClassCastException on other types.
			default: {
				Throwable error = (Throwable) first;
				kotlin.Unit result = (kotlin.Unit) second;
				kotlin.coroutines.CoroutineContext handle = (kotlin.coroutines.CoroutineContext) third;
				AtomicReferenceFieldUpdater field = W7.c_2.g;
				((W7.b_2) this.holder).getClass();
				W7.c_2 job = (W7.c_2) this.target;
                // Clear the owner field before calling e(null) on the target.
                field.set(job, null);
                job.e(null);
                return kotlin.Unit.INSTANCE;
			}
		}
	}

}
