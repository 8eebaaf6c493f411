/*
 * Hosts the main portal WebView. onCreateView checks for the progress bar and WebView, keeps them
 * in binding, creates the loader and requests camera and storage permissions when any is not
 * granted. onViewCreated then either shows an offline message or configures the WebView and loads
 * the search page or the activity's pending program. Library details live in the static
 * defaultLibrary, which showLibrary fills from a CustomerRecord and onBarcodeScanned reads to
 * build its URL. showLibrary and onBarcodeScanned load pages through loadSecureUrl, which does
 * nothing once binding is gone. Permission results return through onRequestPermissionsResult,
 * which shows a toast or an alert.
 */
package com.melvivik.R2;

import data.DatabaseManager;

import app.tasks.TaskRunnable;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import compat.DialogParams;

import dialogs.DialogBuilder;

import permissions.PermissionHelper;

import androidx.navigation.Navigation;
import util.ViewFinder;

import app.browser.SessionState;
import app.browser.BrowserWebViewClient;
import app.browser.CustomerRecord;
import app.browser.DialogClickListener;
import app.browser.FileChooserClient;
import app.browser.WebUtils;

public class FirstFragment extends Fragment {

    public DatabaseManager binding;
    /**
     * Set in onCreateView from getActivity(). onViewCreated, showLibrary, showAlert and the
     * permission handler dereference it, so they assume onCreateView ran with a MainActivity host.
     */
    public MainActivity activity;
    /**
     * Created in onCreateView. refreshLibrary opens and closes it around each read, so it is null
     * if refreshLibrary runs before a view exists.
     */
    public  DatabaseManager loader = null;

    /**
     * Starts at 1 and is overwritten from activity.appVersion in onCreateView.
     */
    public double installedVersion = 1;

    /**
     * Requested together under request code 200, the same code onRequestPermissionsResult matches.
     */
    public final String[] requiredPermissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};




    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                        @Nullable ViewGroup container) {

        View view = inflater.inflate(R.layout.fragment_first, container, false);
        // id reported when a required child view is missing
        int missingId = R.id.progressBar;
        // missingId is moved to the WebView id before that lookup, so a missing WebView is the one
        // named in the exception.
        ProgressBar progressBar = (ProgressBar) ViewFinder.findById(view, R.id.progressBar);
        if (progressBar != null) {
            missingId = R.id.webView;
            WebView webView = (WebView) ViewFinder.findById(view, R.id.webView);
            if (webView != null) {
                // binding.root is returned below. binding.second is the WebView used by onViewCreated and
                // loadSecureUrl.
                binding = new DatabaseManager((FrameLayout) view, progressBar, webView, 23);
                activity = (MainActivity) getActivity();
                if (activity != null) {
                    activity.setTitle("Find Library/Add Program");}

                loader = new DatabaseManager(getActivity());
                int cameraPermission = PermissionHelper
                        .checkPermission(activity.getApplicationContext(), Manifest.permission.CAMERA);
                int writePermission = PermissionHelper.checkPermission(activity.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int readPermission = PermissionHelper.checkPermission(activity.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                // check whether camera, read and write permissions have been granted
                if (cameraPermission != PackageManager.PERMISSION_GRANTED || writePermission != PackageManager.PERMISSION_GRANTED || readPermission != PackageManager.PERMISSION_GRANTED) {
                    // Permission Denied
                    PermissionHelper.requestPermissions(activity, requiredPermissions, 200);
                }


                installedVersion = activity.appVersion;


                return (FrameLayout) binding.root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void onViewCreated(@NonNull View view) {

        WebView webView = (WebView) binding.second;

        // Only an active Wi-Fi or mobile network counts as connected. With no active network, or
        // any other type such as Ethernet, isConnected stays false and the offline page is shown.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = false;
        if (activeNetwork != null) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                isConnected = true;
            } else isConnected = activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE;

        }

        if (!isConnected) {
            String noNetworkString = "<h1>This application requires network connection</h1><p>Please try again when you are connected to the internet</>";
            // The charset is carried in the MIME type, so the encoding argument is null. The
            // return skips the update check and all WebView configuration.
            webView.loadData(noNetworkString, "text/html; charset=UTF-8", null);

            return;
        }

        // Replaces the calling thread's StrictMode policy with one that permits every operation
        // the policy would otherwise flag, before the background task starts.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Start the background task only once per activity
        if (activity != null && !activity.updateCheckStarted) {
            // The flag is set before the thread starts, so a later onViewCreated on the same activity never
            // starts a second task.
            activity.updateCheckStarted = true;
            Thread thread = new Thread(new TaskRunnable(
                    17,
                    this));
            thread.start();
        }

        // The settings repeat BrowserActivity's, adding zoom, wide viewport, overview mode and
        // file access, with plugins turned off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.OFF);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setCacheMode(-1);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setBlockNetworkLoads(false);
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/126.0.6478.186 Mobile Safari/537.36");
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setMixedContentMode(1);
        webView.setLayerType(2, null);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);

        webView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        webView.setWebViewClient(new BrowserWebViewClient(this));
        FileChooserClient chromeClient = new FileChooserClient(this);
        webView.setWebChromeClient(chromeClient);


        // currentProgram is consumed once: shown, then cleared. A later onViewCreated falls back to the search
        // page.
        CustomerRecord program = activity.currentProgram;
        if (program == null) {
            activity.setTitle("Find Library/Add Program");
            webView.loadUrl(BASE_LIBRARY_URL);
        } else {
            // The program reaches showLibrary before currentProgram is cleared.
            showLibrary(program);
            activity.currentProgram = null;
        }
    }

    /**
     * The search page loaded when there is no program. showLibrary also falls back to it for a
     * null customer.
     */
    final String BASE_LIBRARY_URL = "https://portal.pagequest.example/a/lib.aspx?m=y";
    public String lastUrl = "";


    /**
     * Once binding is cleared, loadSecureUrl does nothing, so later barcode or library loads are
     * dropped instead of touching a destroyed view.
     */
    @Override
    public final void onDestroyView() {
        mCalled = true;
        binding = null;
    }

    /**
     * Reads the stored program between open and close on loader. With none stored it navigates to
     * R.id.second; otherwise it shows that program. It requires onCreateView to have created
     * loader.
     */
    public final void refreshLibrary() {
        loader.open();
        CustomerRecord customer = loader.getProgram();
        loader.close();
        if (customer == null) {
            Navigation.findNavController(requireActivity()).navigate(R.id.second);
        } else {
            showLibrary(customer);
        }


    }

    /**
     * Static, so every instance shares it. showLibrary overwrites it and onBarcodeScanned reads
     * libraryUrl from it. Both ids start at -1 until a program is copied in.
     */
    public static final SessionState defaultLibrary;

    static {
        SessionState state = new SessionState();
        state.customerDomain = "";
        state.libraryUrl = "";
        state.lastName = "";
        state.programName = "";
        state.userDeviceKey = "";
        state.tenId = -1L;
        state.libraryId = -1L;
        state.libraryName = "";
        state.firstName = "";
        state.username = "";
        defaultLibrary = state;
    }

    /**
     * Read by the update check (TaskRunnable task 16).
     */
    public static final helpers.SharedState sharedState = new helpers.SharedState();

    /**
     * Hands a scanned barcode to the portal, as the other commands answer it.
     */
    public final void onBarcodeScanned(String code) {
        // The code is appended directly after isbn= to the libraryUrl held in defaultLibrary, so
        // the scan goes to whichever library showLibrary last set.
        loadSecureUrl(defaultLibrary.libraryUrl + "/MyDashboard.aspx?isbn=" + code);
    }

    public final void loadSecureUrl(String url) {
        if (binding != null) {
            WebView _webView = (WebView) binding.second;
            if (_webView != null) {
                _webView.loadUrl(url.replace("http://", "https://"));
            }
        }
    }

    /**
     * For a null customer, resets the title and loads the search page. Otherwise copyFrom runs
     * first, so the title built afterwards shows the new libraryName.
     */
    public final void showLibrary(CustomerRecord customer)  {

        if (customer == null) {
            activity.setTitle("Find Library/Add Program");
            loadSecureUrl(BASE_LIBRARY_URL);
        } else {
            defaultLibrary.copyFrom(customer);
            loadSecureUrl(WebUtils.getBaseUrl(1));
            activity.setTitle("PageQuest @ " + defaultLibrary.libraryName);

        }
    }


    /**
     * The builder's params are cast to DialogParams and filled before create. The Cancel button
     * gets no listener, so only OK calls the given one.
     */
    public final void showAlert(String message, DialogInterface.OnClickListener listener) {
        DialogBuilder builder = new DialogBuilder(activity);
        DialogParams alert = (DialogParams) builder.params;
            alert.message = message;
            alert.positiveText = "OK";
            alert.positiveListener = listener;
            alert.negativeText = "Cancel";
        builder.create().show();
    }


    /**
     * Acts only on request code 200 with a non-empty result. If the results at indexes 0 to 2 all
     * equal 0, which is PackageManager.PERMISSION_GRANTED, a toast confirms. Otherwise an alert
     * appears only when the system would show a rationale for at least one of the three, so a
     * denial marked do not ask again gets no alert.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 200 && grantResults.length > 0) {
            if(grantResults[0]==0 && grantResults[1]==0 && grantResults[2]==0){
                Toast.makeText(activity.getApplicationContext(), "Permission Granted, now you can upload images and scan barcodes.", Toast.LENGTH_LONG).show();
            }else{
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) || shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) || shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {

                    DialogClickListener clickListener = new DialogClickListener(
                        0, this);
                showAlert("You need to allow access to all permissions requested for full functionality",clickListener);

                }
            }

        }
    }



}
