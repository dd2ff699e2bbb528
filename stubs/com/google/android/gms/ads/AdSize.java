/* Stand-in for Google Mobile Ads (an ad service): banner sizes. */
package com.google.android.gms.ads;

public final class AdSize {
	/** 320x50. */
	public static final AdSize a = new AdSize(320, 50);
	/** 468x60. */
	public static final AdSize b = new AdSize(468, 60);
	/** 728x90. */
	public static final AdSize d = new AdSize(728, 90);

	public final int width;
	public final int height;

	private AdSize(final int width, final int height) {
		this.width = width;
		this.height = height;
	}
}
