// Stand-in for the Mobile Ads SDK's AdMobAdapter: an empty class, used only as the key
// for a request's network extras bundle.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
