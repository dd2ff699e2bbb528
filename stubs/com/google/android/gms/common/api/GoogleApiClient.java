/* Stand-in for Google Play services (a sign-in service): the client. A connection attempt fails
 * with "sign-in required" unless a test's own call lets it sign in. Unlocked achievements and
 * submitted scores are kept on the client. */
package com.google.android.gms.common.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class GoogleApiClient {
	/** Error code of a connection that needs the user to sign in. */
	public static final int SIGN_IN_REQUIRED = 4;

	private static volatile boolean signInAllowed;

	/** For tests: whether connection attempts from now on sign in. */
	public static void setSignInAllowed(final boolean allowed) {
		signInAllowed = allowed;
	}

	public interface ConnectionCallbacks {
		void onConnected(Bundle hint);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(int errorCode);
	}

	public final Set<String> unlockedAchievements = new LinkedHashSet<String>();
	public final Map<String, Long> submittedScores = new LinkedHashMap<String, Long>();
	private final ConnectionCallbacks callbacks;
	private final OnConnectionFailedListener failedListener;
	private volatile boolean connected;

	public GoogleApiClient(final ConnectionCallbacks callbacks, final OnConnectionFailedListener failedListener) {
		this.callbacks = callbacks;
		this.failedListener = failedListener;
	}

	public boolean isConnected() {
		return this.connected;
	}

	/** Connects; the outcome arrives on the main thread. */
	public void connect() {
		// Each call posts a new attempt here, so onConnected can run again on a client that is
		// already connected; Google Play services ignores connect while connected or connecting.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if(signInAllowed) {
					connected = true;
					callbacks.onConnected(null);
				} else {
					failedListener.onConnectionFailed(SIGN_IN_REQUIRED);
				}
			}
		});
	}

	public void disconnect() {
		this.connected = false;
	}

	/** Throws unless connected, as every call through the client does. */
	public void checkConnected() {
		if(!this.connected) {
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
		}
	}
}
