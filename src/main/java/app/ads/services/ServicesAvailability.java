/*
 * Whether Google Play services are on the device: 0 when their package is installed, else
 * SERVICE_MISSING.
 */
package app.ads.services;

import android.content.Context;
import android.content.pm.PackageManager;

public class ServicesAvailability {
    public static final int SERVICE_MISSING = 1;
    private static final String SERVICES_PACKAGE = "com.google.android.gms";
    private static final ServicesAvailability instance = new ServicesAvailability();

    public static ServicesAvailability getInstance() {
        return instance;
    }

    public int checkAvailability(Context context) {
        try {
            context.getPackageManager().getPackageInfo(SERVICES_PACKAGE, 0);
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return SERVICE_MISSING;
        }
    }
}
