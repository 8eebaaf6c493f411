// Stand-in for ML Kit's GmsBarcodeScanner: a scan answers on the main thread with GmsBarcodeScanning.nextCode, or cancels if it is null.
package com.google.mlkit.vision.codescanner;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;

public final class GmsBarcodeScanner {
    GmsBarcodeScanner() {
    }

    public Task<Barcode> startScan() {
        Task<Barcode> task = new Task<>();
        String code = GmsBarcodeScanning.nextCode;
        new Handler(Looper.getMainLooper()).post(
                () -> task.complete(code == null ? null : new Barcode(code), null, code == null));
        return task;
    }
}
