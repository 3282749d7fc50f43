// Stand-in for the AdMob ad service's InterstitialAd (not served by any registry here, not rebuilt):
// no ad is fetched or drawn; loading readies one ad, and showing it logs its ad unit and closes it
// at once, as a user would.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd
{
	private static final String TAG = "InterstitialAd";
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;
	
	public InterstitialAd(Context context)
	{
	}
	
	public void setAdUnitId(String adUnitId)
	{
		this.adUnitId = adUnitId;
	}
	
	public void setAdListener(AdListener adListener)
	{
		this.adListener = adListener;
	}
	
	public void loadAd(AdRequest adRequest)
	{
		// Ready at once, with no ad unit check; AdMob loads asynchronously.
		loaded = true;
		Log.i(TAG, "loaded " + adUnitId);
	}
	
	/**
	 * Shows the ready ad and closes it; without a ready ad nothing happens.
	 */
	public void show()
	{
		if (!loaded)
			return;
		loaded = false;
		Log.i(TAG, "shown " + adUnitId);
		if (adListener != null)
			adListener.onAdClosed();
	}
}
