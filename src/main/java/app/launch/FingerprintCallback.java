/*
 * Relays fingerprint authentication results from FingerprintManager to a FingerprintListener and
 * logs each one. startAuthentication checks the fingerprint permission and then registers this
 * object with the framework, which later calls the four overrides. Errors, failures, help text and
 * success each map to one listener method.
 */
package app.launch;

import util.Logger;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.core.content.ContextCompat;

import com.launcher.launcher2022.R;

/**
 * Relays FingerprintManager results to a FingerprintListener. Every relay is skipped when that
 * callback is null.
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintCallback extends FingerprintManager.AuthenticationCallback {

    private FingerprintListener callback;

    private Context context;

    public FingerprintCallback(Context context, FingerprintListener callback) {
        this.context = context;
        this.callback = callback;
    }

    public void startAuthentication(FingerprintManager fingerprintManager, FingerprintManager.CryptoObject cryptoObject, CancellationSignal cancelSignal) {
        // If USE_FINGERPRINT is not granted it returns at once, so neither the framework nor the
        // listener is ever called.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        try {
            // Flags are 0, and the null handler means the framework delivers the callbacks on the
            // main looper.
            fingerprintManager.authenticate(cryptoObject, cancelSignal, 0, this, null);
        } catch (Exception e) {
            // Any exception from authenticate is reported to the listener as a
            // hardware-unavailable error, with a fixed message string.
            if (callback != null) {
                callback.onError(FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE, "blahhhh");
            }
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        Logger.info("onAuthenticationError: " + errMsgId + " " + errString);

        if (callback != null)
            callback.onError(errMsgId, errString.toString());
    }

    @Override
    public void onAuthenticationFailed() {
        // No error is passed in this method, so report a generic message.
        Logger.info("Fingerprint Authentication failed.");

        if (callback != null)
            callback.onFailed(context.getString(R.string.security_finger_failed));
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        Logger.info("onAuthenticationHelp: " + helpString);

        // Pass the help message on to the callback.
        if (callback != null)
            callback.onHelp(helpString.toString());
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // Notify the callback that the authentication succeeded.
        Logger.info("Fingerprint Authentication successful.");

        if (callback != null)
            callback.unLock();
    }
}
