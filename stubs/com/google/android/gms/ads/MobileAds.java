/* Stand-in for AdMob (com.google.android.gms.ads), which is not rebuilt: there is no ad server. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
