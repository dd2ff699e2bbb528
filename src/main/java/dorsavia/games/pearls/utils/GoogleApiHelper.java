/*
 * Wraps a GoogleApiClient whose callbacks are this object, and passes each result on to a single
 * Listener. setup must run before connect, disconnect, onActivityResult or any callback, because
 * those use the client and the listener, and only setup assigns them. Nothing connects on its own:
 * the first connect comes from the caller or from a sign-in result of RESULT_OK. After that,
 * onStop drops a live connection and the next onStart restores it.
 */
package dorsavia.games.pearls.utils;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * The game's wrapper of the sign-in client: setup creates the client, onStart and onStop follow
 * the activity, and the listener hears whether each connection succeeded.
 */
public final class GoogleApiHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
	public interface Listener
	{
		void onSignInSucceeded();
		void onSignInFailed();
	}

	/** Request code of the sign-in screen. */
	public static final int RC_SIGN_IN = 9001;

	private static final String TAG = "GoogleApiHelper";

	public boolean debugLog = false;
	public GoogleApiClient googleApiClient;

	private Activity activity;
	private final int clientFlags;
	private Listener listener;
	// set when onStop ends a connection, so onStart connects again
	private boolean reconnectOnStart = false;

	public GoogleApiHelper(final Activity activity, final int clientFlags)
	{
		this.activity = activity;
		this.clientFlags = clientFlags;
	}

	public void logDebug(final String message)
	{
		if(debugLog)
		{
			Log.d(TAG, message);
		}
	}

	/**
	 * Each call builds a new client and replaces the listener, and clientFlags is used only in the
	 * log line.
	 */
	public void setup(final Listener listener)
	{
		this.listener = listener;
		googleApiClient = new GoogleApiClient(this, this);
		logDebug("Client created for flags " + clientFlags);
	}

	/**
	 * Takes the new activity and connects again only when the previous onStop ended a live
	 * connection; the flag is cleared first, so one stop leads to at most one reconnect.
	 */
	public void onStart(final Activity activity)
	{
		this.activity = activity;
		if(reconnectOnStart)
		{
			reconnectOnStart = false;
			connect();
		}
	}

	/**
	 * Before setup, or when there is no live connection, nothing changes and the flag keeps its
	 * value.
	 */
	public void onStop()
	{
		if(googleApiClient != null && googleApiClient.isConnected())
		{
			reconnectOnStart = true;
			disconnect();
		}
	}

	/**
	 * Other request codes are ignored, and a sign-in screen that closes without RESULT_OK reports
	 * failure and does not try again.
	 */
	public void onActivityResult(final int requestCode, final int responseCode)
	{
		if(requestCode == RC_SIGN_IN)
		{
			if(responseCode == Activity.RESULT_OK)
			{
				connect();
			}
			else
			{
				listener.onSignInFailed();
			}
		}
	}

	public void connect()
	{
		logDebug("Connecting.");
		googleApiClient.connect();
	}

	public void disconnect()
	{
		logDebug("Disconnecting.");
		googleApiClient.disconnect();
	}

	@Override
	public void onConnected(final Bundle hint)
	{
		logDebug("Connected.");
		listener.onSignInSucceeded();
	}

	@Override
	public void onConnectionFailed(final int errorCode)
	{
		logDebug("Connection failed: " + errorCode);
		listener.onSignInFailed();
	}
}
