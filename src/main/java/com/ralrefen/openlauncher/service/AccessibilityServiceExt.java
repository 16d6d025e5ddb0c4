package com.ralrefen.openlauncher.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

/**
 * The accessibility service the home bar goes back and to recents through. instance is set while
 * the system keeps the service connected, and null otherwise.
 */
public class AccessibilityServiceExt extends AccessibilityService {
    /**
     * Callers must check for null before each use, because the system can unbind the service at
     * any time.
     */
    public static AccessibilityServiceExt instance;

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        instance = this;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Cleared on unbind as well as on destroy, so a disconnected service is never reached
        // through instance.
        instance = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    /**
     * The service is used only through instance, so events and interrupts need no handling.
     */
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
