/* Stand-in for Google Mobile Ads (an ad service): the banner view. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdSize size;
	private String unitId;
	private AdListener listener;
	private boolean destroyed;

	public AdView(final Context context) {
		super(context);
	}

	public void setAdSize(final AdSize size) {
		this.size = size;
	}

	public void setAdUnitId(final String unitId) {
		this.unitId = unitId;
	}

	public void setAdListener(final AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Loads here without a size or unit ID set; the library throws IllegalStateException in that
	 * case.
	 */
	public void loadAd(final AdRequest request) {
		if(!this.destroyed) {
			AdRequest.answer(this.listener);
		}
	}

	/** Destroys the banner. */
	public void a() {
		this.destroyed = true;
	}

	/** Resumes the banner. */
	public void b() {
	}
}
