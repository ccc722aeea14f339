/*
 * Shows toast messages through one shared Toast instance, and logs the message instead when no
 * toast is available.
 */
package com.ralvito.support.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public final class ToastUtil {

	private static Toast sToast;

	public static void show(Context context, String msg) {
		show(context, msg, Toast.LENGTH_SHORT);
	}

	public static void show(Context context, String msg, int duration) {
		Toast toast = getToast(context);
		if (toast != null) {
			toast.setDuration(duration);
			// String.valueOf turns a null msg into the text "null".
			toast.setText(String.valueOf(msg));
			toast.show();
		} else {
			Log.i("TToast", "toast msg: " + msg);
		}
	}

	/**
	 * A non-null context always builds a fresh toast from the application context and replaces the
	 * shared one. A null context reuses the last toast, which is null before first use or after
	 * reset.
	 */
	private static Toast getToast(Context c) {
		if (c == null)
			return sToast;
		sToast = Toast.makeText(c.getApplicationContext(), "", Toast.LENGTH_SHORT);
		return sToast;
	}

	public static void reset() {
		sToast = null;
	}
}
