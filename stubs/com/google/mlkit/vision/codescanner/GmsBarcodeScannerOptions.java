// Stand-in for ML Kit's GmsBarcodeScannerOptions: the formats to look for (a mask) and auto-zoom.
package com.google.mlkit.vision.codescanner;

public final class GmsBarcodeScannerOptions {
    int formats;
    boolean autoZoom;

    public static final class Builder {
        private final GmsBarcodeScannerOptions options = new GmsBarcodeScannerOptions();

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            options.formats = format;
            for (int f : moreFormats) options.formats |= f;
            return this;
        }

        public Builder enableAutoZoom() {
            options.autoZoom = true;
            return this;
        }

        public GmsBarcodeScannerOptions build() {
            // Later setter calls change this returned object; ML Kit builds a separate one.
            return options;
        }
    }
}
