// Stand-in for the Consent SDK's ConsentStatus: the three statuses the app switches over.
package com.google.ads.consent;

public enum ConsentStatus {
    PERSONALIZED,
    NON_PERSONALIZED,
    UNKNOWN
}
