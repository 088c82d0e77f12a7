// Stands in for LevelPlay's impression data listener.
package com.unity3d.mediation.impression;

public interface LevelPlayImpressionDataListener {
    void onImpressionSuccess(Object impressionData);
}
