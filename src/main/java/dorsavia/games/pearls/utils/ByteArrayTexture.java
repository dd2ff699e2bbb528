/*
 * A texture whose image comes from an in-memory byte array. The constructor decodes only the image
 * bounds to record its width and height, and rejects sizes that fail the check. The upload method
 * decodes the full bitmap in the chosen format's config, uploads it, then recycles it.
 * TextureFormat pairs each Android bitmap config with the matching engine GL format.
 */
package dorsavia.games.pearls.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES10;
import android.opengl.GLUtils;

import java.io.IOException;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.opengl.c.b_2;
import org.anddev.andengine.opengl.c.d_2;

public final class ByteArrayTexture extends b_2
{
	// ===========================================================
	// Fields
	// ===========================================================

	private final byte[] data;
	private final int width;
	private final int height;
	private final TextureFormat format;

	// ===========================================================
	// Constructors
	// ===========================================================

	public ByteArrayTexture(final TextureFormat pTextureFormat, final byte[] pData) throws IOException
	{
		this(pTextureFormat, pData, d_2.i);
	}

	private ByteArrayTexture(final TextureFormat pTextureFormat, final byte[] pData, final d_2 pTextureOptions) throws IOException
	{
		// The GL format passed to the superclass comes from the same enum constant that later
		// supplies the bitmap config, so the two always match.
		super(pTextureFormat.getGlFormat(), pTextureOptions);
		this.format = pTextureFormat;
		this.data = pData;
		
		/* Read bitmap resource dimensions. */
		final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
		// Only the header is read here, so no pixel memory is allocated; when the bytes cannot be
		// decoded, outWidth and outHeight are set to -1.
		decodeOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
		
		this.width = decodeOptions.outWidth;
		this.height = decodeOptions.outHeight;

		// The constructor throws IllegalArgumentException when either size fails this check, so a
		// bad image fails at construction rather than at upload.
		if(!org.anddev.andengine.f.e.a(this.width) || !org.anddev.andengine.f.e.a(this.height))
		{
			throw new IllegalArgumentException("pWidth and pHeight must be a power of 2!");
		}
				
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	@Override
	public int a()
	{
		// Reports the size from the bounds-only decode in the constructor, not from the full
		// decode.
		return this.width;
	}

	@Override
	public int b()
	{
		return this.height;
	}

	@Override
	protected void e(final GL10 pGL) throws IOException
	{
		final Bitmap.Config config = this.format.getBitmapConfig();
		// This flag chooses between GLUtils.texImage2D and the engine's own upload call for the
		// same bitmap.
		final boolean useAndroidGLUtils = b_3.n;
		
		final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
		decodeOptions.inPreferredConfig = config;
		// The full decode happens here, on every call, from the stored byte array.
		final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);

		// A null bitmap from a failed decode means nothing is uploaded and no exception is raised.
		if(bitmap != null)
		{
			if(useAndroidGLUtils)
			{
				GLUtils.texImage2D(GLES10.GL_TEXTURE_2D, 0, bitmap, 0); /* Utilize GLUtils to specify 2D texture image from bitmap. */
			}
			else
			{
				org.anddev.andengine.opengl.d.b.a(pGL, bitmap, this.a_4);
			}
			
			// The GL upload has copied the pixels, so the bitmap's memory can be freed right away.
			bitmap.recycle();
		}
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	public enum TextureFormat 
	{
		/**
		 * Each Android ARGB config is paired with the engine's RGBA format of the same bit layout.
		 */
		RGBA_8888(Bitmap.Config.ARGB_8888, b_2.a.RGBA_8888),
		RGB_565(Bitmap.Config.RGB_565, b_2.a.RGB_565),
		RGBA_4444(Bitmap.Config.ARGB_4444, b_2.a.RGBA_4444),
		A_8(Bitmap.Config.ALPHA_8, b_2.a.A_8);
		
		private final Bitmap.Config bitmapConfig;
		private final b_2.a glFormat;
		
		private TextureFormat(final Bitmap.Config pBitmapConfig, final b_2.a pGLFormat) 
		{
			this.bitmapConfig = pBitmapConfig;
			this.glFormat = pGLFormat;
		}
		
		public Bitmap.Config getBitmapConfig() 
		{
			return this.bitmapConfig;
		}
		
		public b_2.a getGlFormat()
		{
			return this.glFormat;
		}
	}
}
