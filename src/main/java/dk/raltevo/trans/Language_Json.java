/*
 * Builds a translation request from translateUrl and URL-encoded sl, tl and q parameters, reads
 * the whole body, and flattens the JSON answer into one string. Translated segments are joined in
 * order. An optional second array of dictionary entries is appended after a marker, so callers can
 * split the result from the word rows.
 */
package dk.raltevo.trans;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Talks to the online translation service, whose address MyApplication sets from the
 * translate_url setting.
 */
public class Language_Json {
    /**
     * Must be set before translate runs. While it is null, the URL has no protocol and the request
     * fails into the catch, which returns "".
     */
    public static String translateUrl;

    /**
     * Returns the translation of text from sourceLang into targetLang. Dictionary entries, when the
     * service sends them, follow a "\n\n###dict" marker, one a line: each part of speech, then its
     * terms. Returns "" for empty text and when the service can't be reached or can't be read.
     */
    public static String translate(String text, String sourceLang, String targetLang) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            URL url = new URL(translateUrl + "?sl=" + URLEncoder.encode(sourceLang, "UTF-8")
                    + "&tl=" + URLEncoder.encode(targetLang, "UTF-8") + "&q=" + URLEncoder.encode(text, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                // Any status other than 200 gives an empty result, and the error body is not read.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "";
                }
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // The body is read fully into memory and then decoded as UTF-8 in one go, so
                // multibyte characters split across reads stay whole.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                // [[[translated, original, ...], ...], [[partOfSpeech, [term, ...], ...], ...]]
                JsonArray answer = JsonParser.parseString(body.toString("UTF-8")).getAsJsonArray();
                StringBuilder result = new StringBuilder();
                // Example: [[["Hola","Hello"],[" mundo"," world"]]] gives "Hola mundo", taken from
                // the first element of each segment.
                for (JsonElement segment : answer.get(0).getAsJsonArray()) {
                    result.append(segment.getAsJsonArray().get(0).getAsString());
                }
                if (answer.size() > 1 && answer.get(1).isJsonArray()) {
                    StringBuilder dict = new StringBuilder();
                    for (JsonElement entry : answer.get(1).getAsJsonArray()) {
                        JsonArray part = entry.getAsJsonArray();
                        // Example: [["noun",["casa","hogar"]]] appends
                        // \n\n###dictnoun\ncasa\nhogar. Each later part of speech starts on a new
                        // line.
                        dict.append(dict.length() > 0 ? "\n" : "").append(part.get(0).getAsString());
                        for (JsonElement term : part.get(1).getAsJsonArray()) {
                            dict.append("\n").append(term.getAsString());
                        }
                    }
                    result.append("\n\n###dict").append(dict);
                }
                return result.toString();
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The unit that Speaker speaks: the text and its language code.
     */
    public static Data_List forSpeech(String lang, String text) {
        return new Data_List(text, lang);
    }
}
