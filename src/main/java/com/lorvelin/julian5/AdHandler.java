/*
 * Lets shared game code ask the platform layer to show a full-screen interstitial ad.
 */
package com.lorvelin.julian5;

public interface AdHandler
{
	void showInterstitialAd();
}
