// Stand-in for AppLovin's MAX SDK (not served): a loaded ad.
package com.applovin.mediation;

public interface MaxAd {
}
