/*
 * Click listener that loads one instance when a spot entry is tapped. All arguments are captured
 * once at construction, so the selected flag and label reflect the moment the listener was
 * created, not the time of the tap.
 */
package app.client.ui;

import android.view.View;

import com.belrenia.client.ui.InstanceActivity;

import org.json.JSONObject;

public final class SpotSelectListener implements View.OnClickListener {
                    public final InstanceController panel;
                    public final JSONObject spot;
                    public final long placeId;
                    public final String label;
                    public final boolean selected;

                    public SpotSelectListener(InstanceController panel, JSONObject spot, long placeId, String label, boolean selected) {
                        this.panel = panel;
                        this.spot = spot;
                        this.placeId = placeId;
                        this.label = label;
                        this.selected = selected;
                    }

                    @Override
                    public void onClick(View v) {
                        InstanceController panel = this.panel;
                        int noInstanceId = InstanceActivity.NO_INSTANCE_ID;
                        // The activity is reached through the panel's activity field when the tap
                        // happens.
                        panel.activity.loadInstance(spot, placeId, label, selected);
                    }
                }
