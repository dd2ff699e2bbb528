/* Stand-in for the engine (org.anddev.andengine), written from the calls of this project: the splash activity: it shows its
 * splash image, then starts the activity g() names and finishes. */
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

public abstract class BaseSplashActivity extends Activity {
	private static final long SPLASH_MILLIS = 2000;

	protected abstract org.anddev.andengine.c.c.a_2.a e();

	protected abstract org.anddev.andengine.opengl.c.a.a.a.b f();

	protected abstract Class<? extends Activity> g();

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(e() == org.anddev.andengine.c.c.a_2.a.PORTRAIT
				? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		final ImageView splash = new ImageView(this);
		splash.setImageBitmap(f().bitmap());
		setContentView(splash);
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(BaseSplashActivity.this, g()));
				finish();
			}
		}, SPLASH_MILLIS);
	}
}
