/*
 * Answers a web page's file-input request with a system chooser that offers image picking and,
 * when a camera app resolves, a photo capture written to a temporary JPEG. The page's callback is
 * parked on the MainActivity, so whatever handles request code 9999 can deliver the chosen Uris to
 * it later.
 */
package app.browser;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import com.melvivik.R2.FirstFragment;
import com.melvivik.R2.MainActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class FileChooserClient extends WebChromeClient {
        public final FirstFragment fragment;

    public FileChooserClient(FirstFragment fragment) {
        this.fragment  = fragment;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        FirstFragment fragment = this.fragment;
        MainActivity m = fragment.activity;
        ValueCallback<Uri[]> w = m.filePathCallback;
        // A callback still pending from an earlier request is answered with null first, so that
        // file input is cancelled rather than left waiting.
        if (w != null) {
            w.onReceiveValue(null);
        }
        m.filePathCallback = filePathCallback;

        @SuppressLint("QueryPermissionsNeeded") Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        Intent takePictureIntent = null;
        {
            if (cameraIntent.resolveActivity(fragment.activity.getPackageManager()) != null) {
                File photoFile = null;
                try {
                    fragment.getClass();
                    @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                    String imageFileName = "JPEG_" + timeStamp + "_";
                    // Creates a file named like JPEG_<yyyyMMdd_HHmmss>_<random>.jpg in the
                    // external cache directory. An IOException leaves photoFile null, which drops
                    // the camera option below.
                    photoFile = File.createTempFile(
                            imageFileName,
                            ".jpg",
                            m.getExternalCacheDir()
                    );
                    takePictureIntent = cameraIntent;
                    takePictureIntent.putExtra("PhotoPath", m.cameraImageUri);
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    Log.e(MainActivity.class.getSimpleName(), "Unable to create Image File", ex);
                }

                if (photoFile != null) {
                    // The file: path is kept on the activity for the result handler. The camera
                    // app receives a content Uri from the FileProvider whose authority is the
                    // package name plus .fileprovider.
                    m.cameraImageUri = "file:" + photoFile.getAbsolutePath();
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(m, m.getPackageName() + ".fileprovider", photoFile));
                } else {
                    takePictureIntent = null;
                }
            }
            else takePictureIntent = cameraIntent;
        }

        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent[] intentArray;
        if (takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
        } else {
            intentArray = new Intent[0];
        }

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        // Offers zero or one camera intent beside the gallery picker.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

        fragment.startActivityForResult(chooserIntent, 9999);

        // Returning true tells WebView that the app now owns filePathCallback and must invoke it.
        return true;
    }

}
