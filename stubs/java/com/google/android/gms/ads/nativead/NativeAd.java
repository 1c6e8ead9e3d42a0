// Stand-in for the Google Mobile Ads native ad: only the type of unused fields.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}
