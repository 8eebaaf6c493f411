// Stand-in for ML Kit's GmsBarcodeScanning: gives scanners; nextCode (set by a run or a test) is what the camera sees, null for nothing.
package com.google.mlkit.vision.codescanner;

import android.content.Context;

public final class GmsBarcodeScanning {
    public static String nextCode;

    public static GmsBarcodeScanner getClient(Context context, GmsBarcodeScannerOptions options) {
        return new GmsBarcodeScanner();
    }
}
