/*
 * Stand-in for the Unity engine's UnityPlayer: a plain view in place of the game, and
 * UnitySendMessage logging each message under the tag "Unity" instead of handing it to the game.
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public UnityPlayer(Context context) {
        super(context);
    }

    /**
     * Only logs here, while Unity calls the named method on the named GameObject with arg.
     */
    public static void UnitySendMessage(String gameObject, String method, String arg) {
        Log.i("Unity", gameObject + "." + method + "(" + arg + ")");
    }
}
