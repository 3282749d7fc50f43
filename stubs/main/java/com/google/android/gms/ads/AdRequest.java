// Stand-in for the AdMob ad service's AdRequest (not served by any registry here, not rebuilt).
package com.google.android.gms.ads;

/**
 * A request for one ad; it carries nothing here.
 */
public class AdRequest
{
	private AdRequest()
	{
	}
	
	public static class Builder
	{
		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
