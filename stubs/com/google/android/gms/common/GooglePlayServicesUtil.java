/* Stand-in for Google Play services (a sign-in service): the availability check. The services
 * count as available here. */
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {
	public static int isGooglePlayServicesAvailable(final Context context) {
		return f.a(context);
	}
}
