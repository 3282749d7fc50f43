/*
 * Starts the libGDX game inside an Android activity and acts as the game's ad handler. onCreate
 * builds the game view, hands this activity to the game as its adHandler, prepares an interstitial
 * ad, and places the view in a RelativeLayout pinned to the top. The ad is loaded once up front
 * and reloaded each time it is closed, so a later showInterstitialAd call finds a loaded ad. The
 * show itself is posted to the UI thread.
 */
package com.lorvelin.julian5.android;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.lorvelin.julian5.AdHandler;
import com.lorvelin.julian5.MyGdxGame;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AndroidLauncher extends AndroidApplication implements AdHandler
{
	private View gameView;
	private static final String AD_UNIT_ID_INTERSTITIAL = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static final boolean DEBUG = false;
	
	private InterstitialAd interstitialAd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		createGameView();
		
		/* AdMob */
		createInterstitialAd(this);
		RelativeLayout relativeLayout = new RelativeLayout(this);
		relativeLayout.addView(gameView);
		setContentView(relativeLayout);
	}
	
	private void createInterstitialAd(Context context)
	{
		interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId(AD_UNIT_ID_INTERSTITIAL);
		interstitialAd.setAdListener(new AdListener()
		{
			@Override
			public void onAdClosed()
			{
				super.onAdClosed();
				// Requesting a fresh ad as soon as one is dismissed keeps the next show from
				// reaching an ad that has already been used.
				interstitialAd.loadAd(buildAdRequest());
			}
		});
		interstitialAd.loadAd(buildAdRequest());
	}
	
	private AdRequest buildAdRequest()
	{
		return new AdRequest.Builder().build();
	}
	
	private void createGameView()
	{
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useCompass = false;
		config.useAccelerometer = false;
		// Caps how many sound effects can play at the same moment.
		config.maxSimultaneousSounds = 2;
		
		MyGdxGame game = new MyGdxGame();
		// The game receives this activity before the view is initialized, so its screens can call
		// showInterstitialAd.
		game.adHandler = this;
		gameView = initializeForView(game, config);
		
		RelativeLayout.LayoutParams gameLayoutParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		gameLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		gameLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		gameView.setLayoutParams(gameLayoutParams);
	}
	
	
	@Override
	public void showInterstitialAd()
	{
		try
		{
			// Game screens call this from the rendering thread, but the ad must be shown from the
			// Android UI thread, so the call is posted there.
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					interstitialAd.show();
				}
			});
		}
		catch (Exception e)
		{
		}
	}
}
