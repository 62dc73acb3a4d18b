package com.daldevo.mnhszz.vivo;

import android.util.Log;

public class SwitchNative {
    /**
     * Resolves to libkaiguan.so. It must be loaded in the process before a() or b() is called.
     */
    private static final String libraryName = "kaiguan";
    /** The key that getLockNumber and test register with a(). */
    private static final String switchKey = "Z7gQnX4MGVgrHbn1J";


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
     * Loads the library, registers switchKey as test() does and answers the lock level; 0 when the
     * library does not load.
     */
    public static int getLockNumber() {
        if (!SwitchNative.loadLibrary()) {
            return 0;
        }
        SwitchNative.a(switchKey);
        return SwitchNative.b();
    }

    public static void test() {
        if(SwitchNative.loadLibrary()) {
            // Logs both native results. Nothing else uses them.
            int re = SwitchNative.a(switchKey);
            Log.e("====>", "re:" + re);

            int re2 = SwitchNative.b();
            Log.e("====>", "re2:" + re2);
        }
    }
}
