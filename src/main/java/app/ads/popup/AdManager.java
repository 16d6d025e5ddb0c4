/*
 * Singleton that loads and shows full-screen interstitial popups, trying IronSource first when it
 * is enabled and otherwise a MAX interstitial, and doing nothing for purchased users. loadPopup
 * must run before the show methods, since it stores the listener and starts the load that creates
 * or readies an ad. showPopup checks a startup delay, a minimum gap since the last popup and a
 * random chance of showing the in-app PopupCustom activity before it tries IronSource and then
 * MAX. The payload passed to showPopup waits in pendingPayload until dispatchPopupClosed hands it
 * to the listener and clears it.
 */
package app.ads.popup;

import util.Logger;
import util.SystemInsets;

import android.app.Activity;
import android.content.Intent;

import app.resources2.AdKeys;
import app.resources2.LauncherContext;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.huyanh.base.ads.PopupCustom;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.util.Random;

public class AdManager
{
	/**
	 * Created on the first getInstance call and then shared by every caller.
	 */
	private static AdManager instance;
	private MaxInterstitialAd maxPopupAd;
	/**
	 * Only one listener is held; each loadPopup or setListener call replaces it, and the ad
	 * callbacks read it when they fire.
	 */
	private AdListener listener;
	/**
	 * Holds the payload from the latest successful showPopup until the next close is dispatched.
	 */
	private Object pendingPayload = null;

	public static AdManager getInstance() {
		if (instance == null) {
			instance = new AdManager();
		}
		return instance;
	}
	/**
	 * Returns false without touching the SDK when IronSource is disabled, which makes loadPopup
	 * fall back to MAX. Otherwise it picks the app key from ironSourceKeyMode (1 selects the first
	 * key, any other value the second), registers the callbacks, starts a load and returns true.
	 */
	private boolean initIronSourcePopup(final Activity activity, final boolean splash) {
		if (!SystemInsets.getInstance().isIronSourceEnabled()) {
			Logger.debug("bỏ qua load popup IS. splash " + splash);
			return false;
		}
		Logger.debug("initPopup IS ------------------");
		if (SystemInsets.getInstance().ironSourceKeyMode == 1) {
			IronSource.init(activity, "IRONSOURCE_APP_KEY_1");
		} else {
			IronSource.init(activity, "IRONSOURCE_APP_KEY_2");
		}
		IntegrationHelper.validateIntegration(activity);

		IronSource.setInterstitialListener(new InterstitialListener() {
			@Override
			public void onInterstitialAdReady() {
				Logger.debug("onInterstitialAdReady IS");
				if (listener != null) listener.onPopupReady();
			}

			@Override
			public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
				Logger.error("onInterstitialAdLoadFailed IS: " + ironSourceError.getErrorCode() + "  " + ironSourceError.getErrorMessage());
				if (listener != null) listener.onPopupLoadFailed();
			}

			@Override
			public void onInterstitialAdOpened() {
				// Opening and closing both notify LauncherContext, when it exists, that ad
				// visibility changed.
				if(LauncherContext.getInstance()!= null) LauncherContext.getInstance().onAdVisibilityChanged();
			}

			@Override
			public void onInterstitialAdClosed() {
				if(LauncherContext.getInstance()!= null) LauncherContext.getInstance().onAdVisibilityChanged();
				dispatchPopupClosed();
				// Outside splash, the next interstitial is loaded right after a close so one can
				// be ready for the next showPopup; splash ads are not reloaded.
				if (!splash) IronSource.loadInterstitial();
			}

			@Override
			public void onInterstitialAdShowSucceeded() {}

			@Override
			public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
				// A failed show is reported as a close, so the caller still receives its payload
				// and can carry on.
				dispatchPopupClosed();
				if (!splash) IronSource.loadInterstitial();
			}

			@Override
			public void onInterstitialAdClicked() {}
		});
		IronSource.loadInterstitial();
		return true;
	}
	/**
	 * Runs only when loadPopup finds IronSource disabled. It destroys any earlier MAX ad first, so
	 * the field and its listener always refer to one instance, and splash mode uses a different ad
	 * unit.
	 */
	private void initMaxPopup(final Activity activity, final boolean splash) {
		Logger.debug("initPopup MAX ------------------");
		// Giải phóng ad cũ nếu có
		if (maxPopupAd != null) {
			try { maxPopupAd.destroy(); } catch (Exception ignored) {}
			maxPopupAd = null;
		}

		if (splash) {
			maxPopupAd = new MaxInterstitialAd("MAX_SPLASH_AD_UNIT_ID", activity);
		} else {
			maxPopupAd = new MaxInterstitialAd("MAX_POPUP_AD_UNIT_ID", activity);
		}

		maxPopupAd.setListener(new MaxAdListener() {
			@Override public void onAdLoaded(MaxAd maxAd) {
				Logger.debug("onAdLoaded MAX popup");
				if (listener != null) listener.onPopupReady();
			}

			@Override public void onAdLoadFailed(String adUnitId, MaxError error) {
				Logger.error("onAdLoadFailed MAX popup " + adUnitId + "   " + error.getMessage());
				if (listener != null) listener.onPopupLoadFailed();
			}

			@Override public void onAdDisplayed(MaxAd ad) {
			}

			@Override public void onAdHidden(MaxAd ad) {
				Logger.debug("onAdHidden MAX popup. splash " + splash);
				// Reload ad mới nếu không phải màn hình splash
				if (!splash && maxPopupAd != null) maxPopupAd.loadAd();
				dispatchPopupClosed();
			}

			@Override public void onAdClicked(MaxAd ad) {
			}

			@Override public void onAdDisplayFailed(MaxAd ad, MaxError error) {
				if (!splash && maxPopupAd != null) maxPopupAd.loadAd(); // Load lại nếu show lỗi
				dispatchPopupClosed();
			}
		});

		maxPopupAd.loadAd();
	}
	public void loadPopup(final Activity activity, final boolean splash, final AdListener adListener) {
		listener = adListener;
		// Purchased users get no load, but the listener is still replaced above.
		if (!SystemInsets.getInstance().isPurchased()) {
			Logger.debug("init popup. splash " + splash);
			if(initIronSourcePopup(activity, splash)){
				Logger.debug("load IS. splash " + splash);
			} else {
				initMaxPopup( activity, splash);
			}
		} else {
			Logger.info("da purchase khong load popup");
		}
	}
	public void dispatchPopupClosed() {
		if (listener != null) listener.onPopupClosed(pendingPayload);
		// Reset payload sau khi callback
		pendingPayload = null;
	}
	/**
	 * Returns true only when something was shown; each early false leaves LAST_POPUP_TIME
	 * unchanged.
	 */
	public boolean showPopup(Activity activity,Object payload) {
		try {
			boolean isPurchase = SystemInsets.getInstance().isPurchased();
			if (isPurchase) {
				Logger.info("da purchase khong hien thi popup");
				return false;
			}

			long currentTimeSys = System.currentTimeMillis();
			// Config values are seconds, hence the factor of 1000: with a setting of 30, an app
			// started 20000 ms ago is rejected.
			if (currentTimeSys - SystemInsets.getInstance().getStartTime()
					< LauncherContext.getInstance().getAppConfig().getConfig_ads().getTime_start_show_popup_setting_launcher()*1000) {
				Logger.info("Chua du thoi gian start");
				return false;
			}
			// A missing key defaults to 0, so the first popup always passes the gap check.
			long lastPopupTime = SystemInsets.getInstance().getLong(AdKeys.LAST_POPUP_TIME, 0L);
			if (currentTimeSys - lastPopupTime
					< LauncherContext.getInstance().getAppConfig().getConfig_ads().getOffset_time_show_popup_setting_launcher()*1000) {
				Logger.info("Chua du thoi gian show before");
				return false;
			}

			// nextInt(100) yields 0 to 99, so a setting of 30 picks the custom popup on values 0
			// to 29, about 30% of calls. A setting of 0 never picks it and 100 always does,
			// provided more_apps is not empty.
			int randomPercent = new Random().nextInt(100);
			if (randomPercent < LauncherContext.getInstance().getAppConfig().getThumnail_config().getRandom_show_popup_hdv()
					&& LauncherContext.getInstance().getAppConfig().getMore_apps().size() > 0) {
				try {
					pendingPayload = payload;
					Logger.info("show popup custom object: " + payload);
					// No callback in this class fires for this activity, so its payload stays
					// pending until something calls dispatchPopupClosed.
					activity.startActivityForResult(new Intent(activity, PopupCustom.class), 1221);
					SystemInsets.getInstance().putLong(AdKeys.LAST_POPUP_TIME, System.currentTimeMillis());
					return true;
				} catch (Exception e) {
					Logger.exception("start popup custom", e);
					// A failed launch returns false without trying the ad networks.
					return false;
				}
			}

			// try IS popup
			try {
				// SDK exceptions are swallowed so MAX is still tried, and a load is started when
				// IronSource is not ready so a later call may succeed.
				if (IronSource.isInterstitialReady()) {
					Logger.debug("show popup ironSource");
					pendingPayload = payload;
					IronSource.showInterstitial();
					SystemInsets.getInstance().putLong(AdKeys.LAST_POPUP_TIME, System.currentTimeMillis());
					return true;
				} else {
					IronSource.loadInterstitial();
				}
			} catch (Exception ignored) {
			}

			// Null when loadPopup took the IronSource path; a MAX ad that is not ready is loaded
			// for the next call.
			if (maxPopupAd != null) {
				if (maxPopupAd.isReady()) {
					Logger.debug("show popup MAX");
					pendingPayload = payload;
					maxPopupAd.showAd();
					SystemInsets.getInstance().putLong(AdKeys.LAST_POPUP_TIME, System.currentTimeMillis());
					return true;
				} else {
					maxPopupAd.loadAd();
				}
			}
		} catch (Exception e) {
			Logger.exception("popup", e);
		}
		return false;
	}
	/**
	 * Unlike showPopup, it skips the timing checks, the random custom popup and the
	 * LAST_POPUP_TIME update, and it leaves pendingPayload as it is.
	 */
	public boolean showSplashPopup() {
		boolean isPurchase = SystemInsets.getInstance().isPurchased();
		if (!isPurchase) {
			try {
				if (IronSource.isInterstitialReady()) {
					Logger.debug("show popup ironSource splash");
					IronSource.showInterstitial();
					return true;

				}
			} catch (Exception ignored) {
			}
			if (maxPopupAd != null) {
				if (maxPopupAd.isReady()) {
					Logger.debug("show popup MAX splash");
					maxPopupAd.showAd();
					return true;
				}
			}
		} else {
			Logger.debug("da purchase khong hien thi popup");
		}
		return false;
	}
	/**
	 * Redirects the ready, failed and closed callbacks of whichever network is loaded.
	 */
	public void setListener(AdListener adListener) {
		this.listener = adListener;
	}

}
