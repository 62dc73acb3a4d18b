package com.daldevo.mnhszz.vivo;

import android.util.Log;

public class SwitchNative {
    /**
     * Resolves to libkaiguan.so. It must be loaded in the process before a() or b() is called.
     */
    private static final String libraryName = "kaiguan";


    public static final boolean loadLibrary() {
        try {
            System.loadLibrary(libraryName);
            return true;
        } catch (UnsatisfiedLinkError | Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static native int a(String str);
    public static native int b();

    /**
     * Loads the library, registers the key as test() does and answers the lock level; 0 when the
     * library does not load.
     */
    public static int getLockNumber() {
        if (!SwitchNative.loadLibrary()) {
            return 0;
        }
        SwitchNative.a("Z7gQnX4MGVgrHbn1J");
        return SwitchNative.b();
    }

    public static void test() {
        if(SwitchNative.loadLibrary()) {
            // Logs both native results. Nothing else uses them.
            int re = SwitchNative.a("Z7gQnX4MGVgrHbn1J");
            Log.e("====>", "re:" + re);

            int re2 = SwitchNative.b();
            Log.e("====>", "re2:" + re2);
        }
    }
}
