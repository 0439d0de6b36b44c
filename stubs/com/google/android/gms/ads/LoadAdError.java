// Stand-in for the Mobile Ads SDK's LoadAdError: what a failed load reports to AdListener.
package com.google.android.gms.ads;

/**
 * Carries no code, message or domain, unlike the SDK's LoadAdError.
 */
public class LoadAdError {
}
