// Stand-in for the update server: answers the update check's download (https://updates.example/...) on this machine.
package com.melvivik.R2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;

/** Other https downloads fail: there is no network here. */
public final class LocalUpdates {
    /** Sets what the published-versions file says; installs the handler once per JVM. */
    public static void answer(String versions) {
        System.setProperty("localUpdates.answer", versions);
        try {
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    if (!"updates.example".equals(url.getHost())) {
                        throw new IOException("no network here: " + url);
                    }
                    return new URLConnection(url) {
                        @Override
                        public void connect() {
                        }

                        @Override
                        public InputStream getInputStream() {
                            return new ByteArrayInputStream(System.getProperty("localUpdates.answer").getBytes(StandardCharsets.UTF_8));
                        }
                    };
                }
            } : null);
        } catch (Error alreadyInstalled) {
            // set by an earlier test in this JVM; it reads the property above
        }
    }
}
