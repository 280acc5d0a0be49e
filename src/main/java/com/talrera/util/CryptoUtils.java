package com.talrera.util;

import android.util.Base64;

/**
 * Decoding of the server's sensitive-word payload, which arrives Base64-encoded.
 */
public class CryptoUtils {

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
