// Stand-in for IronSource's ad SDK (not served): the integration check has nothing to check here.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;

public class IntegrationHelper {
    /**
     * Empty in this stub; IronSource's version logs integration checks.
     */
    public static void validateIntegration(Activity activity) {
    }
}
