/*
 * Builds a side panel of link buttons that a toggle button slides open and closed, and handles the
 * toggle and a statistics button through the ButtonListener callbacks. setButtonTextures() must be
 * called before buildMenu(), because buildMenu() creates each button from those textures. The four
 * link buttons open external pages through Android intents on the game activity, and the
 * statistics button passes the scene to StatsManager.show(). onRelease() keeps the panel and its
 * buttons in step with the toggle's selected state.
 */
package dorsavia.games.pearls;

import android.content.Intent;
import android.net.Uri;

import org.anddev.andengine.d.f.c;
import org.anddev.andengine.opengl.c.d.b;

import dorsavia.games.pearls.ui.ButtonListener;
import dorsavia.games.pearls.ui.ButtonSprite;
import dorsavia.games.pearls.ui.ToggleButtonSprite;
import dorsavia.games.pearls.utils.AppUtils;

public final class SocialScene extends org.anddev.andengine.d.a_2 implements ButtonListener {
	ButtonSprite statsButton;
	c facebookButton;
	c marketButton;
	c mobileFacebookButton;
	c youtubeButton;
	org.anddev.andengine.d.d.b scene;
	ToggleButtonSprite slideToggle;
	/**
	 * This is the full height of the panel. It is used as the panel's size and as the distance of
	 * the open and close modifiers in onRelease().
	 */
	final float panelHeight = 330;
	org.anddev.andengine.d.c.b menuPanel;
	b facebookTexture;
	b marketTexture;
	b mobileFacebookTexture;
	org.anddev.andengine.opengl.c.d.c linkTexture;
	b youtubeTexture;
	org.anddev.andengine.opengl.c.d.c iconTexture;
	
	public SocialScene(org.anddev.andengine.opengl.c.d.c iconTexture, org.anddev.andengine.d.d.b scene) {
		super(415, 5);
		this.iconTexture = iconTexture;
		this.scene = scene;
	}
	
	public final void buildMenu() {
		// The buttons below sit inside this panel at x 0 and y 30, 90, 150, 210 and 270, spaced 60
		// apart.
		menuPanel = new org.anddev.andengine.d.c.b(0, 30, 60, panelHeight);
		menuPanel.a(0, 0, 0);
		menuPanel.d(0.6f);
		b(menuPanel);
		
		facebookButton = new c(0, 30, facebookTexture) {
			@Override
			public final boolean a(org.anddev.andengine.e.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if ( pSceneTouchEvent.g() ) {
					// This button checks the toggle's selected state, while the other link buttons
					// check v_().
					if ( slideToggle.selected ) {
						SoundManager.getInstance().playSound("BUTTON_PRESS");
						try {
							Intent i;
							
							// If buildShareIntent throws, a plain ACTION_VIEW intent for the page
							// is used instead.
							try {
								i = AppUtils.buildShareIntent(GameManager.getInstance().getActivity().getPackageManager(), "https://www.facebook.com/ExampleStudio");
							}
							catch ( Exception e ) {
								i = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.facebook.com/pages/ExampleStudio/100000000000000?v=feed"));
							}
							
							GameManager.getInstance().getActivity().startActivity(i);
						}
						catch ( Exception e ) {
							e.printStackTrace();
						}
						
						return true;
					}
				}
				
				return false;
			}
		};
		// Each button is registered with the passed scene as well as attached to the panel, then
		// given a(false) until the toggle is selected.
		scene.a((org.anddev.andengine.d.d.b.c) facebookButton);
		menuPanel.b(facebookButton);
		facebookButton.a(false);
		
		marketButton = new c(0, 90, marketTexture) {
			@Override
			public final boolean a(org.anddev.andengine.e.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if ( pSceneTouchEvent.g() ) {
					if ( v_() ) {
						SoundManager.getInstance().playSound("BUTTON_PRESS");
						try {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse("market://search?q=pub:\"ExampleStudio\""));
							GameManager.getInstance().getActivity().startActivity(intent);
						}
						catch ( Exception e ) {
							e.printStackTrace();
						}
						
						return true;
					}
				}
				
				return false;
			}
		};
		scene.a((org.anddev.andengine.d.d.b.c) marketButton);
		menuPanel.b(marketButton);
		marketButton.a(false);
		
		
		mobileFacebookButton = new c(0, 150, mobileFacebookTexture) {
			@Override
			public final boolean a(org.anddev.andengine.e.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if ( pSceneTouchEvent.g() ) {
					if ( v_() ) {
						SoundManager.getInstance().playSound("BUTTON_PRESS");
						// Unlike the two buttons above, no try block surrounds startActivity here,
						// so any exception it raises leaves this method.
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("http://m.facebook.com/pages/ExampleStudio/100000000000000?v=feed"));
						GameManager.getInstance().getActivity().startActivity(intent);
						return true;
					}
				}
				
				return false;
			}
		};
		scene.a((org.anddev.andengine.d.d.b.c) mobileFacebookButton);
		menuPanel.b(mobileFacebookButton);
		mobileFacebookButton.a(false);
		
		
		
		youtubeButton = new c(0, 210, youtubeTexture) {
			@Override
			public final boolean a(org.anddev.andengine.e.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if ( pSceneTouchEvent.g() ) {
					if ( v_() ) {
						SoundManager.getInstance().playSound("BUTTON_PRESS");
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("http://www.youtube.com/user/examplestudio"));
						GameManager.getInstance().getActivity().startActivity(intent);
						return true;
					}
				}
				
				return false;
			}
		};
		scene.a((org.anddev.andengine.d.d.b.c) youtubeButton);
		menuPanel.b(youtubeButton);
		youtubeButton.a(false);
		
		
		
		// statistics
		statsButton = new ButtonSprite(0, 270, linkTexture, this, scene);
		menuPanel.b(statsButton);
		statsButton.a(false);
		// enabled stays false until onRelease() sees the toggle selected.
		statsButton.enabled = false;
		
		
		menuPanel.h(1);
		
		// The toggle is attached to this entity directly, not to the panel, and reports to this
		// object through ButtonListener.
		slideToggle = new ToggleButtonSprite(0, 0, iconTexture, this, scene);
		b((org.anddev.andengine.d.b_2) slideToggle);
	}

	@Override
	public boolean onPress(ButtonSprite button) { return true; }

	@Override
	public boolean onRelease(ButtonSprite button) {
		if ( button == slideToggle ) {
			SoundManager.getInstance().playSound("SLIDE");
			// The two branches mirror each other. On select, h starts at 1 and an AddValueModifier
			// of +330 is attached. On deselect, h starts at 330 and the modifier is -330. Both
			// branches call j() first.
			if ( button.selected ) {
				menuPanel.j();
				
				menuPanel.h(1);
				menuPanel.a(new AddValueModifier(panelHeight));
				facebookButton.a(true);
				marketButton.a(true);
				mobileFacebookButton.a(true);
				youtubeButton.a(true);
				statsButton.a(true);
				statsButton.enabled = true;
			}
			else {
				menuPanel.j();
				
				menuPanel.h(panelHeight);
				menuPanel.a(new AddValueModifier(-panelHeight));
				facebookButton.a(false);
				marketButton.a(false);
				mobileFacebookButton.a(false);
				youtubeButton.a(false);
				statsButton.a(false);
				statsButton.enabled = false;
			}
		} else if ( button == statsButton ){
			StatsManager.show(scene);
		}
		
		return true;
	}
	
	
	/**
	 * Only stores the regions for buildMenu() to use.
	 */
	public final void setButtonTextures(b facebookTexture,
			b marketTexture, b mobileFacebookTexture,
			b youtubeTexture, org.anddev.andengine.opengl.c.d.c linkTexture) {
		this.facebookTexture = facebookTexture;
		this.marketTexture = marketTexture;
		this.mobileFacebookTexture = mobileFacebookTexture;
		this.youtubeTexture = youtubeTexture;
		this.linkTexture = linkTexture;
	}
}
