/* Stand-in for AdMob's own network adapter (see com.google.android.gms.ads.MobileAds). */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
