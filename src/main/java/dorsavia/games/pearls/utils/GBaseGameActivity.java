package dorsavia.games.pearls.utils;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Ties GoogleApiHelper to the activity lifecycle: setup in onCreate, start/stop with the activity,
 * and activity results forwarded to it.
 */
public abstract class GBaseGameActivity extends LayoutFragmentGameActivity implements GoogleApiHelper.Listener 
{
	// ===========================================================
	// Fields
	// ===========================================================

	/** Extra debugging/logging for development */
	protected boolean debugLog = true;
	protected int clientFlags = 1;
	protected GoogleApiHelper googleHelper;

	/**
	 * Creates this activity with the default client flags.
	 */
	protected GBaseGameActivity()
	{}

	/**
	 * @param requestedClients flags of the services this activity should use.
	 */
	protected GBaseGameActivity(final int requestedClients)
	{
		clientFlags = requestedClients;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void onCreate(final Bundle b)
	{
		super.onCreate(b);
		// The helper is created only once, but setup runs on every onCreate.
		if(googleHelper == null)
		{
			googleHelper = new GoogleApiHelper(this, clientFlags);
			// Pass the debug flag on to the helper.
			if(this.googleHelper.debugLog = debugLog)
			{
				this.googleHelper.logDebug("Debug log enabled.");
			}
		}
		this.googleHelper.setup(this);		
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		this.googleHelper.onStart(this);		
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		this.googleHelper.onStop();		
	}

	@Override
	protected void onActivityResult(final int requestCode, final int responseCode, final Intent intent)
	{
		super.onActivityResult(requestCode, responseCode, intent);
		this.googleHelper.onActivityResult(requestCode, responseCode);
	}
	
	/**
	 * @return the {@link GoogleApiClient} of the helper.
	 * @throws IllegalStateException if the helper has no client.
	 */
	public final GoogleApiClient getGoogleApiClient()
	{
		if(this.googleHelper.googleApiClient == null)
		{
			throw new IllegalStateException("No GoogleApiClient. Did you call setup()?");
		}
		return this.googleHelper.googleApiClient;
	}
	
	public final boolean isGoogleApiConnected()
	{
		// Returns false instead of throwing when the helper has no client.
		return this.googleHelper.googleApiClient != null && this.googleHelper.googleApiClient.isConnected();
	}
	
	public final void connectGoogleApi()
	{
		this.googleHelper.connect();
	}
	
	public final void disconnectGoogleApi()
	{
		this.googleHelper.disconnect();
	}
}
