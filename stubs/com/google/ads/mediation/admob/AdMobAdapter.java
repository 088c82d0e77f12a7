// Stands in for the Mobile Ads SDK's AdMob mediation adapter class (its name keys the network extras).
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
