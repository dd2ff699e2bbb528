/*
 * Builds an exit prompt over a dimmed backdrop: a parchment, "Leaving already?" text, hint and
 * thanks texts, each with a shadow copy, and four tappable sprites that rate, exit,
 * rate-then-exit, or clear the engine scene. createScene reads an image URL and a target URL from
 * c_2.b().a(...). When the image URL is non-empty and differs from the one cached in Prefs, a
 * background thread downloads the image and stores it as Base64. onShow runs on each display: it
 * chooses between the rate controls and the thanks text from the "gamerated" preference, then, if
 * an image URL is set, swaps those items for a promo sprite decoded from the cached Base64.
 * createScene must run before onShow, because onShow and updateButtons dereference sprites that
 * createScene creates.
 */
package dorsavia.games.pearls.scenes;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;

import com.appbrain.c_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.anddev.andengine.opengl.c.a_2;

import dorsavia.games.pearls.GameFlags;
import dorsavia.games.pearls.GameManager;
import dorsavia.games.pearls.Prefs;
import dorsavia.games.pearls.SoundManager;
import dorsavia.games.pearls.ads.AdManager;
import dorsavia.games.pearls.assets.AssetManager;
import dorsavia.games.pearls.utils.ByteArrayTexture;

public final class PromoScene extends BaseScene
{
	private org.anddev.andengine.d.f.c rateButton;
	private org.anddev.andengine.d.f.c rateExitButton;
	private org.anddev.andengine.d.f.c promoButton;
	/**
	 * The image URL read in createScene; onShow sets it to null when the cached image cannot be
	 * turned into a texture with positive size.
	 */
	private String promoImage;
	private String promoUrl;

	private a_2 promoSource;
	/**
	 * Once this is non-null, later calls to onShow do not rebuild the promo sprite.
	 */
	private org.anddev.andengine.opengl.c.d.b promoTexture;

	/**
	 * True when "gamerated" reads false; updateButtons then passes true to a() on the rate
	 * controls and hint texts.
	 */
	private boolean alreadyRated;

	private org.anddev.andengine.d.g.b hintText;
	private org.anddev.andengine.d.g.b hintShadow;

	private org.anddev.andengine.d.g.b thanksText;
	private org.anddev.andengine.d.g.b thanksShadow;

	org.anddev.andengine.d.c.b background;

	@Override
	public final void onShow()
	{
            // Recomputed on every show, so a rating saved by a tap changes the layout the next
            // time the scene is shown.
            alreadyRated = !Prefs.getBooleanOrFalse("gamerated");

            updateButtons();

            // In the promo path, the items that updateButtons just set are all given a(false), so
            // the promo sprite takes their place.
            if (promoImage != null && !promoImage.isEmpty())
            {
                AdManager.getInstance().pauseAds();

                rateButton.a(false);
                rateExitButton.a(false);

                hintText.a(false);
                hintShadow.a(false);

                thanksText.a(false);
                thanksShadow.a(false);

                // The whole try block runs only while no promo texture exists yet.
                if (promoTexture == null)
                try
                {
                    // Null until the download thread has saved an image; in that case nothing is
                    // built, and the next onShow tries again because promoTexture is still null.
                    String base64Img = Prefs.getString("inHouseImage");
                    if (base64Img != null)
                    {
                        byte[] data = Base64.decode(base64Img, Base64.DEFAULT);
                        promoSource = new ByteArrayTexture(ByteArrayTexture.TextureFormat.RGBA_4444, data);
                        // Both a() and b() must be positive; otherwise promoImage becomes null,
                        // and later shows skip the promo path through the null check above.
                        if (promoSource != null && promoSource.a() > 0 && promoSource.b() > 0)
                        {
                            GameManager.getInstance().getActivity().getTextureManager().a(promoSource);
                            // Builds the texture over promoSource from origin 0,0, passing a() and
                            // b() as the last two arguments, after the activity's texture manager
                            // has received promoSource.
                            promoTexture = new org.anddev.andengine.opengl.c.d.b(promoSource, 0, 0, promoSource.a(), promoSource.b() );
                            promoTexture.a(false);

                            // An existing promoButton is reused instead of being created again.
                            if (promoButton == null)
                            {
                                promoButton = new org.anddev.andengine.d.f.c(112, 310, promoTexture)
                                {
                                    @Override
                                    public final boolean a(org.anddev.andengine.e.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
                                    {
                                        // Only the g() event opens promoUrl. The engine scene is
                                        // cleared before the activity starts, and every event
                                        // returns true.
                                        if (pSceneTouchEvent.g() )
                                        {
                                        Intent i = new Intent(Intent.ACTION_VIEW);
                                        i.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.setData(Uri.parse(promoUrl) );

                                            GameManager.getInstance().clearEngineScene();
                                        GameManager.getInstance().getActivity().startActivity(i);
                                        }

                                        return true;
                                    }
                                };
                            }

                            // a and b are called with promoButton each time this block runs, which
                            // happens only while promoTexture was null.
                            a((org.anddev.andengine.d.d.b.c) promoButton);
                            b(promoButton);
                        }
                        else
                        {
                            promoImage = null;
                            updateButtons();
                        }
                    }
                }
                catch (Exception e)
                {
                    // Any failure, such as bad Base64, is only printed, and the rate, hint and
                    // thanks items stay at a(false) from above.
                    e.printStackTrace();
                }
            }
	}

	@Override
	public final void createScene()
	{
            promoImage = c_2.b().a("inHouseImage");
            promoUrl = c_2.b().a("inHouseURL");

            String savedPromoImage = Prefs.getString("inHouseImageURL");

            // Null results become empty strings, so the isEmpty checks here and in onShow see a
            // string.
            if (promoImage == null)
                promoImage = "";
            if (promoUrl == null)
                promoUrl = "";

            // The download runs only when the image URL changed since the last saved
            // "inHouseImageURL", so the same URL is fetched once.
            if (promoImage != null && !promoImage.isEmpty() && !promoImage.equals(savedPromoImage)) {
                // Final copies of the two fields, for use inside the anonymous thread.
                final String imgUrl = promoImage;
                final String urlUrl = promoUrl;
                // Download the promo image in the background and cache it as Base64 in the preferences
                new Thread(new Runnable() {
                    public void run() {
                        // prepare creates this thread's Looper; without it, myLooper() would
                        // return null at the quit call below.
                        Looper.prepare();

                        try {
                            URL url = new URL(imgUrl);
                            HttpURLConnection connection = (HttpURLConnection) url
                                    .openConnection();
                            // Connecting and reading each time out after 10000 ms; the resulting
                            // IOException is caught below, nothing is saved, and a later
                            // createScene retries because the URL was never stored.
                            connection.setReadTimeout(10000);
                            connection.setConnectTimeout(10000);
                            connection.setDoInput(true);
                            connection.connect();
                            InputStream input = connection.getInputStream();

                            ByteArrayOutputStream os = new ByteArrayOutputStream();

                            byte[] buffer = new byte[1024];

                            int bytesRead = 0;

                            // Copies the body in chunks of up to 1024 bytes until read returns -1.
                            while ((bytesRead = input.read(buffer)) != -1)
                                os.write(buffer, 0, bytesRead);

                            String base64Img = Base64.encodeToString(
                                    os.toByteArray(), Base64.DEFAULT);

                            os.close();
                            input.close();
                            connection.disconnect();

                            // The image is saved before its URL. The URL is what marks the
                            // download as done for the check in createScene.
                            Prefs.saveString("inHouseImage", base64Img);
                            Prefs.saveString("inHouseImageURL", imgUrl);
                            Prefs.saveString("inHouseURL", urlUrl);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // Nothing is posted to this thread's looper: it quits, so loop returns and
                        // the thread ends.
                        Looper.myLooper().quit();
                        Looper.loop();
                    }
                }).start();
            }

            org.anddev.andengine.opengl.c.d.b parchment = AssetManager.getInstance().getTexture("MAINMENU_PARCHMENT");
            org.anddev.andengine.opengl.c.d.b tickButton = AssetManager.getInstance().getTexture("MAINMENU_TICKBUTTON");
            org.anddev.andengine.opengl.c.d.b crossButton = AssetManager.getInstance().getTexture("MAINMENU_CROSSBUTTON");
            org.anddev.andengine.opengl.c.d.b rateItButton = AssetManager.getInstance().getTexture("MAINMENU_RATEITBUTTON");
            org.anddev.andengine.opengl.c.d.b rateItExitButton = AssetManager.getInstance().getTexture("MAINMENU_RATEITEXIT");

            org.anddev.andengine.d.f.c parchSprite = new org.anddev.andengine.d.f.c(0, 0, parchment);
            parchSprite.w_();
            parchSprite.b(2.2f, 1.7f);
            background = new org.anddev.andengine.d.c.b(0, 0, 480, 800);
            background.a(0.0f, 0.0f, 0.0f);
            background.d(0.85f);

            // Places the parchment by the (size - extent) / 2 pattern on both axes; a v() of 400
            // gives x = 40.
            parchSprite.a_(	(480.0f - parchSprite.v() ) / 2,
                                        (800.0f - parchSprite.w() ) / 2);

            org.anddev.andengine.opengl.b.a font = GameManager.getInstance().getFont();
            org.anddev.andengine.d.g.b leavingAlreadyText = new org.anddev.andengine.d.g.b(0, 0, font, "Leaving already?");
            // Each text has a shadow copy with the same font and scale, zero color values, and a
            // position offset by +2 on both axes.
            org.anddev.andengine.d.g.b leavingAlreadyShadow = new org.anddev.andengine.d.g.b(0, 0, font, "Leaving already?");
            leavingAlreadyText.c(0.9f);
            leavingAlreadyText.a(1.0f, 1.0f, 0.0f);
            leavingAlreadyShadow.c(0.9f);
            leavingAlreadyShadow.a(0.0f, 0.0f, 0.0f);

            hintText = new org.anddev.andengine.d.g.b(0, 0, font,
                                                            "if you like this\ngame, please!", org.anddev.andengine.f.d.LEFT);
            hintShadow = new org.anddev.andengine.d.g.b(0, 0, font,
                            "if you like this\ngame, please!", org.anddev.andengine.f.d.LEFT);
            hintText.c(0.7f);
            hintText.a(1.0f, 1.0f, 0.0f);
            hintShadow.c(0.7f);
            hintShadow.a(0.0f, 0.0f, 0.0f);

            thanksText = new org.anddev.andengine.d.g.b(0, 0, font,
                                                            "Thank you for playing!", org.anddev.andengine.f.d.LEFT);
            thanksShadow = new org.anddev.andengine.d.g.b(0, 0, font,
                            "Thank you for playing!", org.anddev.andengine.f.d.LEFT);
            thanksText.c(0.7f);
            thanksText.a(1.0f, 1.0f, 0.0f);
            thanksShadow.c(0.7f);
            thanksShadow.a(0.0f, 0.0f, 0.0f);

            float x, y;
            x = (480.0f - leavingAlreadyText.a() ) / 2;
            y = 265;

            leavingAlreadyText.a_(x, y);
            leavingAlreadyShadow.a_(x +2, y +2);

            x = (480.0f - parchSprite.v() ) / 2.0f;
            y = 355.0f;

            hintText.a_(x, y);
            hintShadow.a_(x +2, y +2);

            // The thanks text shares the hint's position; updateButtons passes true to a() on only
            // one of the two pairs.
            thanksText.a_(x, y);
            thanksShadow.a_(x +2, y +2);

            // The rate button goes 60 units to the right of the hint text's right edge, taking
            // hintText.v() as its extent.
            x = x + hintText.v() + 60;
            y = 370;

            rateButton = new org.anddev.andengine.d.f.c(x, y, rateItButton) {
                @Override
                public final boolean a(org.anddev.andengine.e.a.a_2 pSceneTouchEvent,
                                                       float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    // When v_() or g() fails, the handler returns false instead of consuming the
                    // event.
                    if (v_() && pSceneTouchEvent.g()) {

                        SoundManager.getInstance().playSound("BUTTON_PRESS");
                        try
                        {
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                            goToMarket.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
                            goToMarket.setData(Uri.parse("market://details?id=org.example.pearls") );
                            // The preference is saved before startActivity, so it stays true even
                            // if starting the activity throws.
                            Prefs.saveBoolean("gamerated", true);

                            GameManager.getInstance().getActivity().startActivity(goToMarket);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    } else {
                        return false;
                    }

                    return true;
                }
            };

            a((org.anddev.andengine.d.d.b.c) rateButton);

            float xp, yp;
            // Places the sprite 100 units in from the parchment's left edge, less half of
            // tickButton.b(). Its Y is the parchment's bottom (c() + w()) less half of
            // tickButton.c().
            xp = parchSprite.b() + 100;
            xp -= tickButton.b() / 2;
            yp = 0.0f;
            // The Y formula uses tickButton's c() here and for the rate-exit and cross sprites
            // too, so all three share one row.
            yp += parchSprite.c() + parchSprite.w() - tickButton.c() /2;

            org.anddev.andengine.d.f.c tick = new org.anddev.andengine.d.f.c(xp, yp, tickButton) {
                @Override
                public final boolean a(org.anddev.andengine.e.a.a_2 pSceneTouchEvent,
                                                       float pTouchAreaLocalX, float pTouchAreaLocalY) {

                        if (v_() && pSceneTouchEvent.g()) {
                        SoundManager.getInstance().playSound("BYEBYE");

                            // The flag is set before finish() is called.
                            GameFlags.exitRequested = true;
                            GameManager.getInstance().getActivity().finish();
                    } else {
                        return false;
                    }

                    return true;
                }
            };

            a((org.anddev.andengine.d.d.b.c) tick);

    		xp = parchSprite.b() + parchSprite.v() / 2.0f;
    		xp -= rateItExitButton.b() / 2;
            yp = 0.0f;
            yp += parchSprite.c() + parchSprite.w() - tickButton.c() /2;
            rateExitButton = new org.anddev.andengine.d.f.c(xp, yp, rateItExitButton) {
                @Override
                public final boolean a(org.anddev.andengine.e.a.a_2 pSceneTouchEvent,
                                                       float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    // Same steps as the rate sprite, but with no sound and no
                    // FLAG_ACTIVITY_NEW_TASK on the intent.
                    if (v_() && pSceneTouchEvent.g()) {

                        try
                        {
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                            goToMarket.setData(Uri.parse("market://details?id=org.example.pearls") );
                            Prefs.saveBoolean("gamerated", true);

                            GameManager.getInstance().getActivity().startActivity(goToMarket);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    } else {
                        return false;
                    }

                    return true;
                }
            };
            a((org.anddev.andengine.d.d.b.c) rateExitButton);

            // Mirrors the tick sprite: 100 units in from the parchment's right edge, less half of
            // crossButton.b().
            xp = parchSprite.b() + parchSprite.v();
            xp -= crossButton.b() / 2;
            xp -= 100;
            yp = 0.0f;
            yp += parchSprite.c() + parchSprite.w() - tickButton.c() /2;
            org.anddev.andengine.d.f.c cross = new org.anddev.andengine.d.f.c(xp, yp, crossButton) {
                @Override
                public final boolean a(org.anddev.andengine.e.a.a_2 pSceneTouchEvent,
                                                       float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    if (v_() && pSceneTouchEvent.g()) {
                        SoundManager.getInstance().playSound("BUTTON_PRESS");
                        GameManager.getInstance().clearEngineScene();
                    } else {
                        return false;
                    }

                    return true;
                }
            };

            a((org.anddev.andengine.d.d.b.c) cross);

            // The background and parchment are passed to b first, and each shadow is passed before
            // its matching text.
            b(background);
            b(parchSprite);
            b(leavingAlreadyShadow);
            b(hintShadow);
            b(leavingAlreadyText);
            b(hintText);
            b(thanksShadow);
            b(thanksText);
            b(rateButton);
            b(tick);
            b(cross);
            b(rateExitButton);

            a("AXO_EXIT");
	}

	/**
	 * Passes true to a() on both rate sprites and the hint pair, and false on the thanks pair,
	 * when alreadyRated is true; the reverse otherwise. The rate handlers check v_() before acting
	 * on a tap.
	 */
	private void updateButtons()
	{
		if (this.alreadyRated)
		{
			rateButton.a(true);
			rateExitButton.a(true);

			hintText.a(true);
			hintShadow.a(true);

			thanksText.a(false);
			thanksShadow.a(false);
		}
		else
		{
			rateButton.a(false);
			rateExitButton.a(false);

			hintText.a(false);
			hintShadow.a(false);

			thanksText.a(true);
			thanksShadow.a(true);
		}
	}
}
