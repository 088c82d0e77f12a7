package app.client.ui;

import androidx.recyclerview.widget.E_2;

import com.belrenia.client.ui.InstanceActivity;

/**
 * The setup card list adapter as its cards and actions see it: the instance screen it belongs to.
 */
public abstract class FishingSetupAdapter extends E_2 {
    public final InstanceActivity activity;

    protected FishingSetupAdapter(InstanceActivity activity) {
        this.activity = activity;
    }
}
