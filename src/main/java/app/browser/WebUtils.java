/*
 * Static helpers for web access and request parameters. download fetches a URL's whole body as
 * UTF-8 text. getBaseUrl builds the library's app page address from the shared
 * FirstFragment.defaultLibrary. getDecodedValue and getIntValue read string values from a
 * Hashtable; they return "" or -1 when the key is absent.
 */
package app.browser;

import com.melvivik.R2.FirstFragment;

import text.Strings;
import util.ActionCode;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Hashtable;

public abstract class WebUtils
{
    // HTML entities replaced by getDecodedValue
    public static final HashMap entities;

    static {
        entities = new HashMap();
        WebUtils.entities.put("&lt;", "<");
        WebUtils.entities.put("&gt;", ">");
        WebUtils.entities.put("&amp;", "&");
        WebUtils.entities.put("&quot;", "\"");
        WebUtils.entities.put("&nbsp;", " ");
        WebUtils.entities.put("&copy;", "\u00a9");
        WebUtils.entities.put("&reg;", "\u00ae");
        WebUtils.entities.put("&euro;", "\u20ac");
    }

    /**
     * Bytes are read one at a time through the buffer into memory, and the whole body is decoded
     * at the end, so multi-byte UTF-8 characters are never split. A bad URL or read failure
     * surfaces as IOException, and the stream is closed in finally either way.
     */
    public static String download(final String s) throws IOException {
        final URL url = new URL(s);
        final BufferedInputStream in = new BufferedInputStream(url.openStream());
        try {
            final ByteArrayOutputStream target = new ByteArrayOutputStream();
            int read;
            while ((read = in.read()) != -1) {
                target.write((byte)read);
            }
            final String value = target.toString("UTF-8");
            return value;
        } finally {
            in.close();
        }
    }

    /**
     * Builds a URL from FirstFragment.defaultLibrary. Resolve 0 gives libraryUrl +
     * "/app/app0a.aspx?m=y&tid=" + tenId + "&id=" + userDeviceKey, 1 gives the app0.aspx form, and
     * anything else gives "".
     */
    public static String getBaseUrl(final int code) {
        // defaultLibrary must be set when the code resolves to 0 or 1, because those branches read
        // its fields. Other codes return "" without reading them.
        final SessionState defaultLibrary = FirstFragment.defaultLibrary;
        final int resolve = ActionCode.resolve(code);
        if (resolve != 0) {
            if (resolve != 1) {
                return "";
            }
            return Strings.concat(new StringBuilder(), defaultLibrary.libraryUrl, "/app/app0.aspx?m=y");
        }
        final StringBuilder sb = new StringBuilder();
        sb.append((Object)defaultLibrary.libraryUrl);
        sb.append("/app/app0a.aspx?m=y&tid=");
        sb.append((Object)defaultLibrary.tenId);
        sb.append("&id=");
        sb.append((Object)defaultLibrary.userDeviceKey);
        return sb.toString();
    }

    // Replaces known HTML entities in the stored value, then URL-decodes it
    public static String getDecodedValue(final Hashtable hashtable, final String s) {
        // An absent key yields "" rather than null, so callers never need a null check.
        if (!hashtable.containsKey((Object)s)) {
            return "";
        }
        String url = (String)hashtable.get((Object)s);
        // After a replacement the search restarts at the same fromIndex, so "&amp;lt;" becomes
        // "&lt;" and then "<". Every replacement is shorter than its entity and unknown ones move
        // fromIndex forward, so the loop always ends.
        int fromIndex = 0;
        boolean found;
        do {
            found = false;
            final int startIndex = url.indexOf("&", fromIndex);
            if (startIndex > -1) {
                final int endIndex = url.indexOf(";", startIndex);
                // The check only succeeds if a ';' follows the '&'. A lone "&" with no later ';'
                // ends the loop and stays in the text.
                if (endIndex > startIndex) {
                    found = true;
                    final String substring = url.substring(startIndex, endIndex + 1);
                    final String replacement = (String)WebUtils.entities.get((Object)substring);
                    if (replacement != null) {
                        final StringBuilder sb = new StringBuilder();
                        sb.append(url.substring(0, startIndex));
                        sb.append(replacement);
                        sb.append(url.substring(endIndex + 1));
                        url = sb.toString();
                    }
                    else {
                        // unknown entity: search on after this '&'
                        fromIndex = startIndex + 1;
                    }
                }
            }
        } while (found);
        // Entities are replaced before URL-decoding, so "%26lt;" decodes to "&lt;" and is not
        // replaced further. The one-argument decode turns '+' into a space and throws
        // IllegalArgumentException on a malformed '%' escape.
        return URLDecoder.decode(url);
    }

    public static int getIntValue(final Hashtable hashtable, final String s) {
        if (hashtable.containsKey((Object)s)) {
            // A stored value that is not an integer throws NumberFormatException. A stored "-1"
            // cannot be told apart from an absent key.
            return Integer.parseInt((String)hashtable.get((Object)s));
        }
        return -1;
    }
}
