package app.util;

import android.net.Uri;

import java.util.Hashtable;

public final class UrlQueryParser {
    /**
     * The query's parameters, values still encoded; a parameter with no value maps to "". An '&' that starts an HTML
     * entity ("&amp;") stays in its value, for WebUtils.getDecodedValue to replace.
     */
    public static Hashtable parse(Uri uri) {
        Hashtable<String, String> parameters = new Hashtable<>();
        String query = uri.getEncodedQuery();
        if (query == null) {
            return parameters;
        }
        for (String parameter : query.split("&(?![A-Za-z]+;)")) {
            int equals = parameter.indexOf('=');
            if (equals < 0) {
                parameters.put(parameter, "");
            } else {
                parameters.put(parameter.substring(0, equals), parameter.substring(equals + 1));
            }
        }
        return parameters;
    }
}
