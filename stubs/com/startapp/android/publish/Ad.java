/* Stand-in for StartApp (an ad service): an ad. */
package com.startapp.android.publish;

public class Ad {
}
