package dorsavia.games.pearls.ads;

import android.graphics.Paint;
import android.view.View;

import java.lang.reflect.Method;

/**
 * Helper class to prevent Java dalvik runtime errors on old Android
 * versions.
 */
public final class AdViewUtils {

	/**
	 * Looked up by reflection, since setLayerType is missing on old Android
	 * versions.
	 */
	private static Method layerTypeMethod; 

	static {
		// If the lookup fails, the field stays null and setSoftwareLayer does nothing.
		try {
			layerTypeMethod = View.class.getMethod("setLayerType",
					int.class, Paint.class);
		} catch (NoSuchMethodException e) {
		}
	}

	public static void setSoftwareLayer(View view) {
		if (layerTypeMethod != null) {
			try {
				// A null Paint is passed. Any failure of the reflective call is ignored and leaves
				// the layer unchanged.
				layerTypeMethod.invoke(view, View.LAYER_TYPE_SOFTWARE, null);
			} catch (Exception e) {
			}
		}
	}
}
