// Stand-in for UMP's ConsentInformation: without a consent server no consent is required,
// so ads may always be requested.
package com.google.android.ump;

public interface ConsentInformation {
    boolean canRequestAds();
}
