// Stand-in (not the library): the GCM client library is served by no registry. It holds only
// the member the app calls, written from its caller (NavigationActivity.onDestroy).
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {
    private GCMRegistrar() {
    }

    /** Called when the activity that used GCM goes away; the stand-in holds nothing to release. */
    public static void onDestroy(Context context) {
    }
}
