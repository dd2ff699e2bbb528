/* Stand-in for AppBrain (an ad service): init and the remote settings, empty unless a test sets
 * a value. */
package com.appbrain;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class c_2 {
	public static final class Settings {
		private final Map<String, String> values = new ConcurrentHashMap<String, String>();

		/** The value of the key, or null. */
		public String a(final String key) {
			return this.values.get(key);
		}

		/** For tests: sets a value. */
		public void set(final String key, final String value) {
			this.values.put(key, value);
		}
	}

	private static final Settings SETTINGS = new Settings();

	public static void a(final Context context) {
	}

	public static Settings b() {
		return SETTINGS;
	}
}
