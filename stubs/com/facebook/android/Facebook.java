/* Stand-in for the Facebook SDK (a sign-in service): the session's activity-result hook. */
package com.facebook.android;

import android.content.Intent;

public class Facebook {
	/**
	 * Empty here; the SDK's method completes the pending authorization.
	 */
	public void authorizeCallback(final int requestCode, final int resultCode, final Intent data) {
	}
}
