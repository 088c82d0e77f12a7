// Stands in for FairBid's MediationManager singleton.
package com.fyber.fairbid.mediation;

public class MediationManager {
    public static final Companion Companion = new Companion();
    private static final MediationManager INSTANCE = new MediationManager();

    public static final class Companion {
        public MediationManager getInstance() {
            return INSTANCE;
        }
    }
}
