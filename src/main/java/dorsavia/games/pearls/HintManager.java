/*
 * Static holder for two tutorial hints on the game screen: a "select all the pearls" hint and an
 * "at least two pearls" hint. Each hint combines a bubble, a text, a picture and a hand sprite
 * that follows a fixed path. The setup calls must run in order: loadTextures, then createSprites
 * with the public font already set, then createModifiers, which wraps the point lists
 * createSprites built, then attachHints, which adds everything to a layer and builds the shared
 * hintSequence. After that, showSelectAll or showAtLeastTwo switches one hint on, and hideHints or
 * the end of hintSequence switches it off.
 */
package dorsavia.games.pearls;

import org.anddev.andengine.d.f.c;
import org.anddev.andengine.f.d;
import org.anddev.andengine.opengl.b.a;
import org.anddev.andengine.opengl.c.d.b;

public final class HintManager {
	private static org.anddev.andengine.d.a.q hintSequence;
	public static a font;
	public static b handTexture;

	private static org.anddev.andengine.d.a.o pathSelectArea;
	private static org.anddev.andengine.d.a.o pathAtLeastTwo;
	private static org.anddev.andengine.d.a.o.a listener;
	private static c backgroundSprite;
	private static c handSprite;
	private static c atLeastTwoSprite;
	private static c bubbleSprite;
	private static org.anddev.andengine.d.g.b selectAllText;
	private static org.anddev.andengine.d.g.b atLeastTwoText;
	private static org.anddev.andengine.d.a.o.b pathSelectAll;
	private static org.anddev.andengine.d.a.o.b pathAtLeastTwoPoints;
	private static b hintBackgroundRegion;
	private static b atLeastTwoRegion;
	private static b bubbleRegion;

	/**
	 * Run after createSprites, since both path modifiers wrap its point lists; run before it, they
	 * would get null. Both modifiers share one listener, which tells them apart by object
	 * identity.
	 */
	protected static void createModifiers() {
		// Restarts the hint sequence on the elements belonging to the given path
		listener = new org.anddev.andengine.d.a.o.a() {
			@Override
			public void a(org.anddev.andengine.d.a.o pModifier) {
				// hintSequence only exists after attachHints, so this listener must not fire
				// before that call.
				hintSequence.c();

				// Only the two exact instances built below match; any other modifier reaching this
				// listener skips both branches, and only the bubble gets the sequence.
				if(pModifier == pathSelectArea) {
					selectAllText.j();
					selectAllText.a(hintSequence);

					handSprite.a(hintSequence);

					backgroundSprite.j();
					backgroundSprite.a(hintSequence);
				} else if(pModifier == pathAtLeastTwo) {
					atLeastTwoText.j();
					atLeastTwoText.a(hintSequence);

					handSprite.a(hintSequence);

					atLeastTwoSprite.j();
					atLeastTwoSprite.a(hintSequence);
				}

				bubbleSprite.j();
				bubbleSprite.a(hintSequence);
			};
		};

		pathSelectArea = new org.anddev.andengine.d.a.o(pathSelectAll, listener);
		pathAtLeastTwo = new org.anddev.andengine.d.a.o(pathAtLeastTwoPoints, listener);
	}

	/**
	 * The four images go to fixed atlas offsets: bubble at the origin, background at y 261, the
	 * at-least-two picture at x 128, y 261, and the hand at x 417. The caller's atlas must fit
	 * that layout. handTexture is public because HowToPlayScene builds its own hand sprite from
	 * it.
	 */
	public static void loadTextures(org.anddev.andengine.opengl.c.a.a.a_2 atlas, PearlsActivity activity) {
		bubbleRegion = org.anddev.andengine.opengl.c.a.a.b.a(atlas, activity, "gfx/hints/bubble.png", 0, 0);
		hintBackgroundRegion = org.anddev.andengine.opengl.c.a.a.b.a(atlas, activity, "gfx/hints/hint_background.png", 0, 261);
		handTexture = org.anddev.andengine.opengl.c.a.a.b.a(atlas, activity, "gfx/hints/hand.png", 417, 0);
		atLeastTwoRegion = org.anddev.andengine.opengl.c.a.a.b.a(atlas, activity, "gfx/hints/atleast2.png", 128, 261);
	}

	/**
	 * Each of the six elements gets a(false), the same call hideHints uses, and the two texts
	 * share position 60,540.
	 */
	public static void createSprites() {

		bubbleSprite = new c(10,490.0f,bubbleRegion);
		backgroundSprite = new c(185f,610.0f,hintBackgroundRegion);
		handSprite = new c(140.0f,600.0f,handTexture);
		atLeastTwoSprite = new c(110f,610.0f,atLeastTwoRegion);

		selectAllText = new org.anddev.andengine.d.g.c(60f,540.0f,font,
			"SELECT ALL THE PEARLS\nTO CLEAR AN AREA", d.CENTER, 30.0f);
		atLeastTwoText = new org.anddev.andengine.d.g.c(60f,540.0f,font,
			"SELECT AN AREA WITH \nAT LEAST TWO PEARLS", d.CENTER, 30.0f);

		// The hand moves 120 px along x, then 40 along y, then 50 back along x. The count passed
		// to the builder matches the four points chained on.
		pathSelectAll = new org.anddev.andengine.d.a.o.b(4)
				.a(170,620)
				.a(290,620)
				.a(290,660)
				.a(240,660);

		// Two points: a 40 px move along x at y 620.
		pathAtLeastTwoPoints = new org.anddev.andengine.d.a.o.b(2).a(200, 620).a(240, 620);

		atLeastTwoText.a(false);
		backgroundSprite.a(770, 771);
		backgroundSprite.a(false);
		atLeastTwoSprite.a(770, 771);
		atLeastTwoSprite.a(false);
		handSprite.a(false);
		selectAllText.a(770, 771);
		selectAllText.a(false);
		bubbleSprite.a(false);
		bubbleSprite.a(770, 771);
	}

	/**
	 * The elements are added first; hintSequence is built afterwards, and the path listener later
	 * hands it to each element.
	 */
	public static void attachHints(Layer inputLayer) {
		inputLayer.b(bubbleSprite);
		inputLayer.b(backgroundSprite);
		inputLayer.b(atLeastTwoSprite);
		inputLayer.b(handSprite);
		inputLayer.b(selectAllText);
		inputLayer.b(atLeastTwoText);

		hintSequence = new org.anddev.andengine.d.a.q(
			new org.anddev.andengine.d.a.b(5),
			new org.anddev.andengine.d.a.h(3,new org.anddev.andengine.d.a.i.a() {
					@Override
					public void a(Object pItem) {
					}

					@Override
					public void a(org.anddev.andengine.f.a.f modifier, Object pItem) {
						// The second callback of the h step calls hideHints, so each run of
						// hintSequence ends with the hint hidden.
						hideHints();
					}
				})
		);
	}

	/**
	 * hideHints clears only the select-all elements, the bubble and the hand, so the at-least-two
	 * text and picture are set explicitly below.
	 */
	public static void showAtLeastTwo() {
		hideHints();

		bubbleSprite.j();
		bubbleSprite.a(new org.anddev.andengine.d.a.g(0.3f));
		bubbleSprite.a(true);

		atLeastTwoText.j();
		atLeastTwoText.i();
		atLeastTwoText.a(new org.anddev.andengine.d.a.a(1.0f, 0.0f, 1.0f));
		atLeastTwoText.a(true);

		atLeastTwoSprite.j();
		atLeastTwoSprite.a(new org.anddev.andengine.d.a.g(0.5f));
		atLeastTwoSprite.a(true);
		atLeastTwoSprite.a(new org.anddev.andengine.d.a.g(0.5f));

		// pathAtLeastTwo is one instance made in createModifiers and reused on every call, so this
		// needs createModifiers to have run.
		pathAtLeastTwo.c();

		handSprite.j();
		handSprite.i();
		handSprite.a(770, 771);
		handSprite.a(new org.anddev.andengine.d.a.g(0.5f));
		handSprite.a(pathAtLeastTwo);
		handSprite.a(true);
	}

	/**
	 * This hides the bubble, the at-least-two elements and the hand directly instead of calling
	 * hideHints, which would miss the at-least-two text and picture.
	 */
	public static void showSelectAll() {
		bubbleSprite.a(false);
		atLeastTwoText.a(false);
		atLeastTwoSprite.a(false);
		handSprite.a(false);

		bubbleSprite.j();
		bubbleSprite.a(new org.anddev.andengine.d.a.g(0.3f));
		bubbleSprite.a(true);

		selectAllText.j();
		selectAllText.i();
		selectAllText.a(new org.anddev.andengine.d.a.g(0.3f));
		selectAllText.a(true);

		backgroundSprite.j();
		backgroundSprite.a(new org.anddev.andengine.d.a.g(0.3f));
		backgroundSprite.a(true);
		backgroundSprite.a(new org.anddev.andengine.d.a.g(0.3f));

		pathSelectArea.c();

		handSprite.j();
		handSprite.i();
		handSprite.a(770, 771);
		handSprite.a(new org.anddev.andengine.d.a.g(0.3f));
		handSprite.a(pathSelectArea);
		handSprite.a(true);
	}

	public static void hideHints() {
		bubbleSprite.a(false);
		selectAllText.a(false);
		backgroundSprite.a(false);
		handSprite.a(false);
	}
}
