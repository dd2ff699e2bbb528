/*
 * Configures BaseSplashActivity through three overrides: portrait orientation, the image at
 * "gfx/screens/splash.png", and PearlsActivity as the activity that follows.
 */
package dorsavia.games.pearls;

import android.app.Activity;

import org.anddev.andengine.opengl.c.a.a.a.a;
import org.anddev.andengine.opengl.c.a.a.a.b;
import org.anddev.andengine.ui.activity.BaseSplashActivity;

public class SplashScreen extends BaseSplashActivity {
	private final int duration = 4;
	private final Class<PearlsActivity> nextActivity = PearlsActivity.class;
	private final org.anddev.andengine.c.c.a_2.a orientation = org.anddev.andengine.c.c.a_2.a.PORTRAIT;
	private final String imagePath = "gfx/screens/splash.png";

	@Override
	protected final org.anddev.andengine.c.c.a_2.a e() {
		return this.orientation;
	}

	@Override
	protected final b f() {
		return new a(this, this.imagePath);
	}

	@Override
	protected final Class<? extends Activity> g() {
		return this.nextActivity;
	}
	protected void onPause() {
	    super.onPause();
	    // Runs after super.onPause so leaving this screen uses the fadein and fadeout animations.
	    this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}
}
