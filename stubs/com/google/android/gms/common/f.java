/* Stand-in for Google Play services (a sign-in service): availability and its error dialog. */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class f {
	/** 0: the services are available. */
	public static final int SUCCESS = 0;

	public static int a(final Context context) {
		return SUCCESS;
	}

	/** Whether the user can mend the given status. */
	public static boolean a(final int status) {
		// Every non-zero status counts as mendable here; the library accepts only certain codes.
		return status != SUCCESS;
	}

	public static Dialog a(final int status, final Activity activity) {
		return new AlertDialog.Builder(activity).setMessage("Google Play services are not available (" + status + ")").create();
	}
}
