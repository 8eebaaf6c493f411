/*
 * Routes WebView navigation for two host screens, chosen by which constructor runs. In mode 0 the
 * WebView follows links itself and each load is covered by a progress dialog. In mode 1 an
 * embedded progress bar is toggled and every link goes through handleUrlLoading. That method
 * checks for an active network, then treats command URLs from the web pages as app actions: they
 * read query parameters, update the shared FirstFragment.defaultLibrary session and the CUSTOMERS
 * table through the fragment's DatabaseManager, then navigate. Any other URL is checked for login
 * pages, then opened in the system browser, handed to BrowserActivity or left to the WebView.
 */
package app.browser;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import util.ActionCode;
import data.DatabaseManager;
import app.util.UrlQueryParser;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.codescanner.GmsBarcodeScanner;
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions;
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning;
import com.melvivik.R2.BrowserActivity;
import com.melvivik.R2.BrowserFragment;
import com.melvivik.R2.FirstFragment;
import com.melvivik.R2.MainActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public final class BrowserWebViewClient extends WebViewClient {

    /**
     * Held as the base type, but every later cast depends on mode: BrowserFragment in mode 0 and
     * FirstFragment in mode 1, so the two must never disagree.
     */
    public final Fragment fragment;

    /**
     * 0 when built for a BrowserFragment and 1 for a FirstFragment; switches with a default branch
     * treat any non-zero value like 1.
     */
    public final int mode;
    /**
     * Typed as KeyEvent.Callback because both Dialog and View implement it. One field can
     * therefore hold a ProgressDialog in mode 0, created lazily and cleared after each dismissal,
     * or the fragment's ProgressBar in mode 1, set once in the constructor.
     */
    public KeyEvent.Callback indicator;

    public BrowserWebViewClient(BrowserFragment fragment) {
        mode = 0;
        this.fragment = fragment;
    }

    public BrowserWebViewClient(FirstFragment fragment) {
        mode = 1;
        this.fragment = fragment;
        // The binding must already be inflated when this client is built, because the bar is read
        // here once and never looked up again.
        indicator = (ProgressBar) fragment.binding.progressBar;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Mode 0 reloads the requested URL into the same view and claims the navigation, so links
        // stay in this WebView. In mode 1 the default implementation forwards to the String
        // overload below, which is how newer WebViews reach handleUrlLoading.
        switch (mode) {
            case 0:
                view.loadUrl(request.getUrl().toString());
                return true;
            default:
                return super.shouldOverrideUrlLoading(view, request);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false in mode 0 lets the WebView load the URL itself. In mode 1 the result
        // comes from handleUrlLoading, where true means the load was taken over.
        switch (mode) {
            case 0:
                return false;
            default:
                return handleUrlLoading(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        switch (mode) {
            case 0:
                // A dialog is created only when none is held, so redirects that fire several
                // starts before a finish share one dialog instead of stacking them.
                if (((ProgressDialog)indicator) == null) {
                    indicator = new ProgressDialog(((BrowserFragment) fragment).activity);
                    ((ProgressDialog)indicator).setMessage("Loading...");
                    ((ProgressDialog)indicator).show();
                }
                break;
            // Mode 1 only shows the shared bar and changes no field.
            case 1: ((ProgressBar)indicator).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Log.v("", "Webview Function URL: " + view.getUrl());

        switch (mode) {
            case 0:
                try {
                    // With no dialog held (a finish without a matching start), this call throws
                    // and the catch logs it. A dialog that exists but is not showing is kept, so
                    // the next start will not create another one.
                    if (((ProgressDialog)indicator).isShowing()) {
                        ((ProgressDialog)indicator).dismiss();
                        // Clearing the reference lets the next onPageStarted build a fresh dialog.
                        indicator = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1: ((ProgressBar)indicator).setVisibility(View.GONE);
        }
    }


    /**
     * Expects this.fragment to be a FirstFragment, which mode 1 guarantees. Each command branch
     * returns true directly, and the offline path leaves handled at true.
     */
    private boolean handleUrlLoading(WebView view, String url) {
        // true when the page load is taken over here (no network or handled routing command)
        boolean handled;

        String wrkUrl;
        Uri uri;
        String value;
        int action;

        FirstFragment fragment = ((FirstFragment)this.fragment);
        handled = true;
        ConnectivityManager connMgr = (ConnectivityManager)fragment.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // 0 means no usable network, 1 Wi-Fi and 2 mobile. Any other transport type, such as
        // Ethernet, stays 0 and gets the offline page.
        int connectivityStatus = 0;
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                connectivityStatus = 1;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                connectivityStatus = 2;
            }
        }
        if(connectivityStatus == 0){
            // The original request is stopped before the inline message loads so the page cannot
            // replace it.
            view.stopLoading();
            view.loadData("<h1>This application requires network connection</h1><p>Please try again when you are connected to the internet</>", "text/html; charset=UTF-8", null);
        }
        else {
            {
                // The prefix test uses the lower-cased copy, but names is parsed from the original
                // URL so parameter values keep their case.
                wrkUrl = url.toLowerCase();
                uri = Uri.parse(url);
                Hashtable names = UrlQueryParser.parse(uri);
                // commands sent by the web pages to the app
                if (wrkUrl.startsWith("https://routing/dispatch.php?") || wrkUrl.startsWith("http://routing/dispatch.php?") || wrkUrl.startsWith("https://www.booktrack.example/command.php?") || wrkUrl.startsWith("http://www.booktrack.example/command.php?"))
                {
                    // A switch on a String throws NullPointerException for null, so every command
                    // URL needs a usable act value.
                    value = WebUtils.getDecodedValue(names, "act");
                    // Each act code maps to a number that ActionCode.resolve turns into the
                    // selector tested below. isbnyes and isbnno share 7, and unknown codes get 8.
                    switch (value) {
                        case "mr":
                            action = 3;
                            break;
                        case "uml":
                            action = 2;
                            break;
                        case "fml":
                            action = 1;
                            break;
                        case "dma":
                            action = 4;
                            break;
                        case "lsel":
                            action = 5;
                            break;
                        case "isbn":
                            action = 6;
                            break;
                        case "isbnyes":
                        case "isbnno":
                            action = 7;
                            break;
                        default:
                            action = 8;
                            break;
                    }

                    // Branches test the resolved code, not action. A resolved code matched by no
                    // branch leaves this block and continues into the login check and link
                    // routing, like an ordinary page.
                    int actionCode = ActionCode.resolve(action);
                    if (actionCode == 0) {
                        // "fml": store a new library login
                        {
                            String userDeviceKey =  WebUtils.getDecodedValue(names, "id");
                            String firstName = WebUtils.getDecodedValue(names, "fn");
                            String lastName = WebUtils.getDecodedValue(names, "ln");
                            String username = WebUtils.getDecodedValue(names, "un");
                            String programName = WebUtils.getDecodedValue(names, "pgm");
                            long tenId = WebUtils.getIntValue(names, "tid");

                            // The session object is static and shared, so these writes are visible
                            // to every reader of FirstFragment.defaultLibrary. Its library fields
                            // must already be set, for example by the lsel branch, because the
                            // record copies them.
                            SessionState w = FirstFragment.defaultLibrary;
                            w.userDeviceKey = userDeviceKey;
                            w.firstName = firstName;
                            w.lastName = lastName;
                            w.username = username;
                            w.programName = programName;
                            w.tenId = tenId;

                            long libraryId = w.libraryId;
                            String libraryName = w.libraryName;
                            String libraryUrl = w.libraryUrl;
                            programName = w.programName;
                            userDeviceKey = w.userDeviceKey;
                            firstName = w.firstName;
                            lastName = w.lastName;
                            username = w.username;
                            tenId = w.tenId;
                            Date lastAccessedDate = new Date();
                            // rowId 0 is a placeholder until insert supplies the real key.
                            // libraryId is stored as its decimal string, so 42 becomes "42".
                            CustomerRecord customer = new CustomerRecord(
                                    0,
                                    Long.toString(libraryId),
                                    libraryName,
                                    libraryUrl,
                                    programName,
                                    userDeviceKey,
                                    firstName,
                                    lastName,
                                    username,
                                    tenId,
                                    lastAccessedDate
                            );

                            DatabaseManager dam = fragment.loader;
                            dam.open();

                            // The returned key is kept so the update and delete branches can
                            // target this row by _id.
                            customer.rowId = dam.insert(customer);

                            // Runs after the insert so the session holds the record with its real
                            // rowId.
                            w.setCustomer(customer);

                            dam.close();

                            String title = "BookTrack @ " + w.libraryName;
                            fragment.activity.setTitle(title);

                            title = w.libraryUrl;
                            // The installed version is a double, so it is appended with a decimal
                            // point: 3 becomes "3.0".
                            title += "/MyDashboard.aspx?installedVersionNumber=" + fragment.installedVersion;
                            fragment.loadSecureUrl(title);

                            // Returning true keeps the WebView from loading the command URL
                            // itself.
                            return true;
                        }
                    }
                    else if (actionCode == 1) {
                        // "uml": save the update
                        {
                            String firstName = WebUtils.getDecodedValue(names, "fn");
                            String lastName = WebUtils.getDecodedValue(names, "ln");
                            String username = WebUtils.getDecodedValue(names, "un");
                            String programName = WebUtils.getDecodedValue(names, "pgm");

                            SessionState w = FirstFragment.defaultLibrary;
                            w.firstName = firstName;
                            w.lastName = lastName;
                            w.username = username;
                            w.programName = programName;

                            // Requires a customer already stored in the session, as the fml or mr
                            // branch leaves it. A null w.customer throws on the next line.
                            CustomerRecord customer = w.customer;
                            customer.firstName = firstName;
                            customer.lastName = lastName;
                            customer.username = username;
                            customer.programName = programName;
                            customer.lastUsed =  new Date();
                            DatabaseManager dam = fragment.loader;
                            dam.open();
                            // LastUsed is stored as text in GMT using English month-number,
                            // 12-hour and AM/PM fields. A time of 14:07:09 GMT is written as
                            // 02:07:09 PM, with the month unpadded, as in 3 rather than 03.
                            DateFormat format = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a", Locale.ENGLISH);
                            format.setTimeZone(TimeZone.getTimeZone("GMT"));
                            ContentValues values = new ContentValues();
                            // Every column is rewritten from the record, including unchanged ones,
                            // so the row mirrors the in-memory customer.
                            values.put("TenId", Long.valueOf(customer.tenId));
                            values.put("LibraryId", customer.libraryId);
                            values.put("LibraryName", customer.libraryName);
                            values.put("LibraryUrl", customer.libraryUrl);
                            values.put("FirstName", customer.firstName);
                            values.put("LastName", customer.lastName);
                            values.put("Username", customer.username);
                            values.put("UserDeviceKey", customer.userDeviceKey);
                            values.put("ProgramName", customer.programName);
                            values.put("LastUsed", format.format(customer.lastUsed));
                            ((SQLiteDatabase) dam.database).update("CUSTOMERS", values, "_id = " + customer.rowId, null);
                            dam.close();

                            w.setCustomer(customer);

                            String title = "BookTrack @ " + w.libraryName;
                            fragment.activity.setTitle(title);

                            title = w.libraryUrl;
                            title += "/MyDashboard.aspx?installedVersionNumber=" + fragment.installedVersion;
                            fragment.loadSecureUrl(title);
                            return true;
                        }
                    }
                    else if (actionCode == 3) {
                        // "dma": delete the existing library then reload the library list
                        {
                            DatabaseManager dam = fragment.loader;

                            SessionState w = FirstFragment.defaultLibrary;
                            CustomerRecord customer = w.customer;

                            // delete the customer
                            dam.open();
                            SQLiteDatabase db = ((SQLiteDatabase)dam.database);
                            String where = "_id=" + customer.rowId;
                            // Deletes by the session customer's rowId, so w.customer must be set
                            // before this branch runs.
                            db.delete("CUSTOMERS", where, null);

                            w.setCustomer(null);

                            dam.close();

                            // With customerDomain empty, later link routing falls back to the
                            // fixed substring check instead of a customer domain.
                            w.tenId = -1;
                            w.libraryId = -1;
                            w.libraryName = "";
                            w.libraryUrl = "";
                            w.customerDomain = "";

                            view.stopLoading();

                            fragment.refreshLibrary();

                            return true;
                        }
                    }
                    else if (actionCode == 5) {
                        // "isbn": scan a barcode
                        {
                            view.stopLoading();
                        }

                        GmsBarcodeScannerOptions.Builder bb = new GmsBarcodeScannerOptions.Builder();

                         {
                            // Only QR and EAN-13 codes are decoded; the scanner ignores other
                            // symbologies.
                            bb.setBarcodeFormats(Barcode.FORMAT_QR_CODE, Barcode.FORMAT_EAN_13);
                        }

                        bb.enableAutoZoom();

                        GmsBarcodeScannerOptions options = bb.build();

                        GmsBarcodeScanner scanner = GmsBarcodeScanning.getClient(fragment.activity, options);

                        // The scan runs asynchronously, so the method returns true before any
                        // result arrives. Only a successful scan calls back into the fragment;
                        // cancel and failure leave the view as stopLoading left it.
                        scanner.startScan()
                            .addOnSuccessListener(
                                barcode -> {
                                    // Task completed successfully
                                    String rawValue = barcode.getRawValue();
                                    // getRawValue can return null for a barcode without a
                                    // decodable payload, and the value is passed on unchecked.
                                    fragment.onBarcodeScanned(rawValue);
                                }
                            )
                            .addOnCanceledListener(
                                () -> {
                                }
                            )
                            // run a routine when the scanner is unable to start
                            .addOnFailureListener(
                                e1 -> {
                                }

                            );
                        return true;
                    }
                    else if (actionCode ==  4) {
                        // "lsel": select a library
                        {
                            String libraryName;
                            String libraryUrl;

                            long tenId = WebUtils.getIntValue(names, "tid");
                            long libraryId = WebUtils.getIntValue(names, "i");
                            libraryName = WebUtils.getDecodedValue(names, "n");
                            libraryUrl = WebUtils.getDecodedValue(names, "u");

                            SessionState w = FirstFragment.defaultLibrary;
                            w.tenId = tenId;
                            w.libraryId = libraryId;
                            w.libraryName = libraryName;
                            // Forces HTTPS so everything built from libraryUrl, such as the
                            // dashboard address, uses the secure scheme.
                            w.libraryUrl = libraryUrl.replace("http://", "https://");
                            String domain = w.libraryUrl.replace("https://", "").replace("https://", "").replace("/", "");
                            int firstDot = domain.indexOf('.');
                            // Drops the first host label to get the customer domain used by link
                            // routing: a host a.b.c becomes b.c. With no dot, indexOf returns -1
                            // and the whole host is kept.
                            domain = domain.substring(firstDot + 1);
                            w.customerDomain = domain;

                            String title = "BookTrack @ " + w.libraryName;
                            fragment.activity.setTitle(title);

                            view.stopLoading();

                            title = WebUtils.getBaseUrl(2);

                            // Loads only after the session fields, title and stopLoading are done,
                            // so the next page sees the chosen library.
                            fragment.loadSecureUrl(title);

                            return true;
                        }
                    }
                    else if  (actionCode == 2) {
                        // "mr": store the library login and stop the current load
                        {
                            String userDeviceKey =  WebUtils.getDecodedValue(names, "id");
                            String firstName = WebUtils.getDecodedValue(names, "fn");
                            String lastName = WebUtils.getDecodedValue(names, "ln");
                            String username = WebUtils.getDecodedValue(names, "un");
                            String programName = WebUtils.getDecodedValue(names, "pgm");
                            long tenId = WebUtils.getIntValue(names, "tid");

                            SessionState w = FirstFragment.defaultLibrary;
                            w.userDeviceKey = userDeviceKey;
                            w.firstName = firstName;
                            w.lastName = lastName;
                            w.username = username;
                            w.programName = programName;
                            w.tenId = tenId;

                            long libraryId = w.libraryId;
                            String libraryName = w.libraryName;
                            String libraryUrl = w.libraryUrl;
                            programName = w.programName;
                            userDeviceKey = w.userDeviceKey;
                            firstName = w.firstName;
                            lastName = w.lastName;
                            username = w.username;
                            tenId = w.tenId;
                            Date lastAccessedDate = new Date();
                            CustomerRecord customer = new CustomerRecord(
                                    0,
                                    Long.toString(libraryId),
                                    libraryName,
                                    libraryUrl,
                                    programName,
                                    userDeviceKey,
                                    firstName,
                                    lastName,
                                    username,
                                    tenId,
                                    lastAccessedDate
                            );

                            DatabaseManager dam = fragment.loader;
                            dam.open();

                            customer.rowId = dam.insert(customer);

                            w.setCustomer(customer);

                            dam.close();

                            String title = "BookTrack @ " + w.libraryName;
                            fragment.activity.setTitle(title);

                            // Unlike the fml branch, this stores the same record but stops the
                            // current load before requesting the dashboard.
                            view.stopLoading();

                            title = w.libraryUrl;
                            title += "/MyDashboard.aspx?installedVersionNumber=" + fragment.installedVersion;
                            fragment.loadSecureUrl(title);

                            return true;
                        }
                    }
                }

                wrkUrl = url.toLowerCase();

                // All three checks use the lower-cased URL, so the page names match in any case.
                if (wrkUrl.toLowerCase().contains("/login.aspx") || wrkUrl.toLowerCase().contains("/logout.aspx") || wrkUrl.toLowerCase().contains("/timeout.aspx")) {
                    // reload the login page
                    view.stopLoading();

                    // There is no return here: after the refresh, control still runs the link
                    // routing below, and the method ends returning false.
                    fragment.refreshLibrary();
                }

                // handle the links that should be opened in a separate page
                uri = Uri.parse(wrkUrl);
                // Re-parsed from the lower-cased URL so linkdestination and ignoredom keys and
                // values match regardless of case. For example, ?LinkDestination=MobileBrowser
                // yields the value mobilebrowser.
                names = UrlQueryParser.parse(uri);

                Boolean checkMobileBrowserLink = false;
                if (names.containsKey("linkdestination")) {
                    value = (String) names.get("linkdestination");
                    if (value != null) {
                        checkMobileBrowserLink = value.equalsIgnoreCase("mobilebrowser");
                    }
                }
                if (checkMobileBrowserLink) {
                    // The external intent receives the original URL, not the lower-cased copy, so
                    // case-sensitive paths survive.
                    Uri browserUri = Uri.parse(url);
                    Intent externalBrowserIntent = new Intent(Intent.ACTION_VIEW, browserUri);
                    fragment.activity.startActivity(externalBrowserIntent);
                    view.stopLoading();
                } else {

                    // decide whether the link is opened in the in-app browser activity
                    String customerDomain = FirstFragment.defaultLibrary.customerDomain;

                    // Each key of the shared sessions table is treated as a domain substring that
                    // keeps a link inside this WebView.
                    Hashtable sessions = MainActivity.sessions;

                    double installedVersion = fragment.installedVersion;
                    Boolean loadDynamicLink;


                    wrkUrl = url.toLowerCase();
                    names = UrlQueryParser.parse(Uri.parse(wrkUrl));

                    String tt;
                    // The tests run in order and the first match wins. They are an explicit
                    // internal-browser request, then an ignoredom value found in the URL, then the
                    // game page on newer installs, then any URL outside the customer domain.
                    if (names.containsKey("linkdestination")
                            && (tt = (String) names.get("linkdestination")) != null
                            && tt.equalsIgnoreCase("internalbrowser")) {
                        loadDynamicLink = true;
                    } else if (names.containsKey("ignoredom")
                            && (tt = (String) names.get("ignoredom")) != null
                            && wrkUrl.contains(tt)) {
                        loadDynamicLink = false;
                    }
                    else if (wrkUrl.contains("booktrack.example/playminigame.aspx") && installedVersion > 2.01) {
                        loadDynamicLink = true;
                    }
                    else if (!wrkUrl.contains(Objects.equals(customerDomain, "") ? ".booktrack." : customerDomain)) {
                        loadDynamicLink = true;
                        // A URL that contains any active session domain stays in the WebView.
                        for (Object domain : sessions.keySet()) {
                            if (wrkUrl.contains((String) domain)) {
                                loadDynamicLink = false;
                                break;
                            }
                        }
                        if (loadDynamicLink) {
                            // A fixed set of media and partner hosts also stays in the WebView
                            // even though it lies outside the customer domain.
                            if (wrkUrl.contains(".goodreads.com"))
                                loadDynamicLink = false;
                            else
                            if (wrkUrl.contains(".youtube.com"))
                                loadDynamicLink = false;
                            else
                            if (wrkUrl.contains(".vimeo.com"))
                                loadDynamicLink = false;
                            else
                            if (wrkUrl.contains(".youtu.be"))
                                loadDynamicLink = false;
                            else
                            if (wrkUrl.contains(".openbadges.org"))
                                loadDynamicLink = false;
                            else
                            if (wrkUrl.contains("clever."))
                                loadDynamicLink = false;
                            else
                            if (wrkUrl.contains("arenaservices.cdn.arkadiumhosted.com"))
                                loadDynamicLink = false;
                        }
                    }
                    else {
                        loadDynamicLink = false;
                    }
                    if (loadDynamicLink) {
                        // open a new activity with the url
                        {
                            // currentPath is recorded on the activity before the new screen
                            // starts, and BrowserActivity receives the same original-case URL in
                            // its url extra.
                            fragment.activity.currentPath = url;
                            Intent intent = new Intent(fragment.getActivity(), BrowserActivity.class);
                            intent.putExtra("url", url);
                            fragment.startActivity(intent);
                            view.stopLoading();
                        }
                    }
                }

                // Every non-command path ends here, so false is returned even when the URL was
                // stopped and handed to another activity above.
                handled = false;
            }
        }
        return handled;
    }







}
