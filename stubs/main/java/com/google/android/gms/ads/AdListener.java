// Stand-in for the AdMob ad service's AdListener (not served by any registry here, not rebuilt).
package com.google.android.gms.ads;

/**
 * Told when the user closes an interstitial.
 */
public abstract class AdListener
{
	public void onAdClosed()
	{
	}
}
