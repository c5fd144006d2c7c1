package com.norvedex.gpsnavigation.drivingdirections.tracker.Horoscopes;

import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one RSS feed on a background thread and keeps the first item's title and description.
 * When that thread ends, whatever the outcome, done runs on the main thread, where the sign screens
 * read getTitle() and getDescription() (null when the feed could not be read).
 */
public class HandleXML_nvN {

    private String title = null;
    private String description = null;
    private final String urlString;

    public HandleXML_nvN(String url) {
        this.urlString = url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public void fetchXML(final Runnable done) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(urlString).openConnection();
                    conn.setReadTimeout(10000);
                    conn.setConnectTimeout(15000);
                    conn.setRequestMethod("GET");
                    conn.setDoInput(true);
                    InputStream stream = conn.getInputStream();
                    try {
                        XmlPullParser parser = Xml.newPullParser();
                        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                        parser.setInput(stream, null);
                        parseXMLAndStoreIt(parser);
                    } finally {
                        stream.close();
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    new Handler(Looper.getMainLooper()).post(done);
                }
            }
        });
        thread.start();
    }

    /**
     * Reads up to the end of the first item; the channel's own title and description are skipped.
     */
    private void parseXMLAndStoreIt(XmlPullParser parser) throws Exception {
        boolean insideItem = false;
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            String name = parser.getName();
            if (event == XmlPullParser.START_TAG) {
                if (name.equalsIgnoreCase("item")) {
                    insideItem = true;
                } else if (insideItem && name.equalsIgnoreCase("title")) {
                    title = parser.nextText();
                } else if (insideItem && name.equalsIgnoreCase("description")) {
                    description = parser.nextText();
                }
            } else if (event == XmlPullParser.END_TAG && name.equalsIgnoreCase("item")) {
                return;
            }
            event = parser.next();
        }
    }
}
