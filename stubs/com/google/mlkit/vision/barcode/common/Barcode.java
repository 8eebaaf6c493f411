// Stand-in for ML Kit's Barcode: a scanned code's raw value; the format constants the scanner options take.
package com.google.mlkit.vision.barcode.common;

public final class Barcode {
    public static final int FORMAT_QR_CODE = 256;
    public static final int FORMAT_EAN_13 = 32;

    private final String rawValue;

    public Barcode(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }
}
