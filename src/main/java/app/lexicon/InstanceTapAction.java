/*
 * Tap or lazy-build action with two modes. Mode 0 joins a spot: it looks up the instance at the
 * stored index in the activity behind a BridgeHandler and calls joinSpot with the activity's water
 * and spot ids, that instance's flags mask and the entry id. Mode 1 builds an array of serial
 * descriptors from a serial name and the element names of an e8.u_2.
 */
package app.lexicon;

import adtracking.BridgeHandler;
import app.client.ui.SearchFilter;
import app.belrenia.ui.AppUtils;
import com.belrenia.client.ui.InstancesActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InstanceTapAction implements Function0 {
    public final int mode;
    /**
     * Holds the list position in mode 0 and the descriptor count in mode 1.
     */
    public final int index;
    public final Object owner;
    public final Object payload;

    public InstanceTapAction(int index, String owner, e8.u_2 serializer) {
        this.mode = 1;
        this.index = index;
        this.owner = owner;
        this.payload = serializer;
    }

    public InstanceTapAction(BridgeHandler owner, int index, LexiconEntry spot) {
        this.mode = 0;
        this.owner = owner;
        this.index = index;
        this.payload = spot;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                BridgeHandler owner = (BridgeHandler)this.owner;
                LexiconEntry spot = (LexiconEntry)this.payload;
                int idx = this.index;
                // Out-of-range taps do nothing: only an index from 0 to instances.size() - 1
                // reaches joinSpot. With 3 instances, index 3 or -1 returns Unit with no call.
                if(idx >= 0) {
                    // owner.target must be an InstancesActivity, or the cast throws.
                    InstancesActivity activity = (InstancesActivity)owner.target;
                    if(idx < activity.instances.size()) {
                        SearchFilter filter = (SearchFilter)activity.instances.get(idx);
                        activity.controller.joinSpot(activity.waterId, activity.spotId, filter.flagsMask, spot.entryId);
                        // The formatted string is built with the entry id, and the returned value
                        // is not used.
                        activity.getString(2131821268, spot.entryId);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // One descriptor per element, named "<serialName>.<elementName>".
                int count = this.index;
                // The payload's element-name array must have at least count entries. A negative
                // count throws NegativeArraySizeException. With count 2, owner "Fish" and names
                // {"a","b"}, the result holds descriptors named "Fish.a" and "Fish.b".
                c8.e_2[] descriptors = new c8.e_2[count];
                for(int i = 0; i < count; i++) {
                    descriptors[i] = AppUtils.buildSimpleSerialDescriptor((String)this.owner + "." + ((e8.u_2)this.payload).e[i], c8.h_2.e, new c8.e_2[0]);
                }
                return descriptors;
            }
        }
    }
}
