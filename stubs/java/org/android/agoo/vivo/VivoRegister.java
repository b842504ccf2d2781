package org.android.agoo.vivo;

import android.content.Context;

/** Stands in for Umeng push's Vivo vendor channel. The vendor's push service can't be reached: registering does nothing. */
public class VivoRegister {
    public static void register(Context context) {
    }
}
