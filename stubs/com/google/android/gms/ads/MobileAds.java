// Stand-in for the ad service's SDK, which no registry here serves: nothing is initialised.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * The public call starts the SDK; this stub ignores both arguments.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
