// Stands in for Smaato's VAST companion scenario.
package com.smaato.sdk.video.vast.model;

public class VastCompanionScenario {
    public final Object resourceData;

    public VastCompanionScenario(Object resourceData) {
        this.resourceData = resourceData;
    }
}
