/*
 * Stand-in for the link preview library (com.leocardz.link.preview.library), which no registry
 * here serves. makePreview fetches the linked page over HTTP on a background thread and reads
 * its title (og:title, else <title>), description (og:description, else the description meta
 * tag) and image (og:image), then hands them to the callback on the main thread.
 */
package com.leocardz.link.preview.library;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextCrawler {

    private static final int TIMEOUT_MS = 10000;

    private static final Pattern META_TAG = Pattern.compile("<meta\\b[^>]*>",
            Pattern.CASE_INSENSITIVE);
    private static final Pattern ATTRIBUTE = Pattern.compile(
            "([a-zA-Z:_-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))");
    private static final Pattern TITLE_TAG = Pattern.compile("<title[^>]*>(.*?)</title>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern CHARSET = Pattern.compile("charset=([^;\\s]+)",
            Pattern.CASE_INSENSITIVE);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void makePreview(final LinkPreviewCallback callback, final String url) {
        mainHandler.post(callback::onPre);
        new Thread(() -> {
            final SourceContent content = new SourceContent();
            boolean found = false;
            try {
                found = crawl(url, content);
            } catch (Exception ignore) {
                // The page could not be read: the callback gets the empty content.
            }
            final boolean isNull = !found;
            mainHandler.post(() -> callback.onPos(content, isNull));
        }).start();
    }

    private boolean crawl(String url, SourceContent content) throws Exception {
        String address = url.trim();
        // Links written without a scheme, such as "www.example.org", are fetched over http.
        if (!address.contains("://")) {
            address = "http://" + address;
        }
        content.setFinalUrl(address);

        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        connection.setInstanceFollowRedirects(true);
        try {
            int status = connection.getResponseCode();
            // After the response the connection's URL is the one reached through redirects.
            content.setFinalUrl(connection.getURL().toString());
            if (status < 200 || status >= 300) {
                return false;
            }
            String html = read(connection);

            Map<String, String> meta = new HashMap<>();
            Matcher tags = META_TAG.matcher(html);
            while (tags.find()) {
                Map<String, String> attributes = attributes(tags.group());
                String name = attributes.get("property");
                if (name == null) {
                    name = attributes.get("name");
                }
                String value = attributes.get("content");
                // The first tag of a name wins.
                if (name != null && value != null && !meta.containsKey(name.toLowerCase())) {
                    meta.put(name.toLowerCase(), decode(value.trim()));
                }
            }

            String title = meta.get("og:title");
            if (title == null) {
                Matcher titleTag = TITLE_TAG.matcher(html);
                if (titleTag.find()) {
                    title = decode(titleTag.group(1).replaceAll("\\s+", " ").trim());
                }
            }
            String description = meta.get("og:description");
            if (description == null) {
                description = meta.get("description");
            }
            String image = meta.get("og:image");

            if (title != null) {
                content.setTitle(title);
            }
            if (description != null) {
                content.setDescription(description);
            }
            if (image != null && !image.isEmpty()) {
                // A relative image address is resolved against the page.
                content.getImages().add(new URL(connection.getURL(), image).toString());
            }
            return title != null || description != null || image != null;
        } finally {
            connection.disconnect();
        }
    }

    private static String read(HttpURLConnection connection) throws Exception {
        Charset charset = Charset.forName("UTF-8");
        String type = connection.getContentType();
        if (type != null) {
            Matcher matcher = CHARSET.matcher(type);
            if (matcher.find()) {
                try {
                    charset = Charset.forName(matcher.group(1).replace("\"", ""));
                } catch (Exception ignore) {
                    // Unknown charset names fall back to UTF-8.
                }
            }
        }
        InputStream in = connection.getInputStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), charset);
        } finally {
            in.close();
        }
    }

    private static Map<String, String> attributes(String tag) {
        Map<String, String> result = new HashMap<>();
        Matcher matcher = ATTRIBUTE.matcher(tag);
        while (matcher.find()) {
            String value = matcher.group(2) != null ? matcher.group(2)
                    : matcher.group(3) != null ? matcher.group(3) : matcher.group(4);
            result.put(matcher.group(1).toLowerCase(), value);
        }
        return result;
    }

    /**
     * Replaces the common HTML entities and numeric character references.
     */
    private static String decode(String text) {
        Matcher matcher = Pattern.compile("&(#x[0-9a-fA-F]+|#[0-9]+|amp|lt|gt|quot|apos|nbsp);")
                .matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String entity = matcher.group(1);
            String replacement;
            if (entity.startsWith("#x")) {
                replacement = new String(Character.toChars(Integer.parseInt(entity.substring(2), 16)));
            } else if (entity.startsWith("#")) {
                replacement = new String(Character.toChars(Integer.parseInt(entity.substring(1))));
            } else if (entity.equals("amp")) {
                replacement = "&";
            } else if (entity.equals("lt")) {
                replacement = "<";
            } else if (entity.equals("gt")) {
                replacement = ">";
            } else if (entity.equals("quot")) {
                replacement = "\"";
            } else if (entity.equals("apos")) {
                replacement = "'";
            } else {
                replacement = " ";
            }
            matcher.appendReplacement(result, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(result);
        return result.toString();
    }
}
