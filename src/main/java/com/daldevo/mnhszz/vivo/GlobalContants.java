package com.daldevo.mnhszz.vivo;

/**
 * Keys of the values that Preutils keeps in the "config" preferences.
 */
public class GlobalContants {
    /** True once the user has agreed to the terms of use and the privacy policy. */
    public static final String AGREE = "AGREE";
}
