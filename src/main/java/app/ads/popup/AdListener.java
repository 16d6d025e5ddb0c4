/*
 * Callbacks an ad manager uses to report popup readiness, load failure and closing.
 */
package app.ads.popup;

public interface AdListener {
	void onPopupReady();
	void onPopupClosed(Object payload);
	void onPopupLoadFailed();
}
