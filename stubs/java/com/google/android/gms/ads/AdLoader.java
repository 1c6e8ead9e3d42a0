// Stand-in for the Google Mobile Ads native ad loader: only the type of an unused field.
package com.google.android.gms.ads;

public class AdLoader {
}
