/*
 * Splits text into chunks for a length limit. splitIntoChunks cuts the text at sentence breaks and
 * packs whole sentences into chunks of at most the limit. It passes a sentence that is too long on
 * its own to addSplitText, which cuts it at whitespace or dots. The limit is kept in a static
 * field for both methods to read.
 */
package dk.raltevo.trans;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Iterator;

public class Language {
    private static int maxLength;

    public static ArrayList<String> splitIntoChunks(String splitText, int i) {
        // addSplitText reads the limit from this field, so it must be set before any sentence is
        // split.
        maxLength = i;
        ArrayList<String> sentences = new ArrayList();
        ArrayList<String> chunks = new ArrayList();
        // The sentence instance follows the default locale's rules; each gap between boundaries
        // becomes one sentence, trailing spaces included.
        BreakIterator instance = BreakIterator.getSentenceInstance();
        instance.setText(splitText);
        int first = instance.first();
        while (true) {
            int next = instance.next();
            if (next != BreakIterator.DONE) {
                sentences.add(splitText.substring(first, next));
                first = next;
            } else {
                Iterator<String> it = sentences.iterator();
                String s = "";
                while (it.hasNext()) {
                    String str = it.next();
                    // With a limit of 10, s = "Hi. " (4) and str = "Good day. " (10), 14 > 10
                    // flushes "Hi. "; str is not under 10, so it goes to addSplitText.
                    if (s.length() + str.length() > maxLength) {
                        if (s.length() > 0) {
                            chunks.add(s);
                        }
                        if (str.length() >= maxLength) {
                            addSplitText(chunks, str);
                            s = "";
                        } else {
                            s = str;
                        }
                    } else {
                        s = s + str;
                    }
                }
                // The last buffer is always added, so empty input gives one empty chunk, and so
                // does input ending in a split sentence.
                chunks.add(s);
                return chunks;
            }
        }
    }

    // Splits an over-long sentence at whitespace or dots into chunks shorter than maxLength.
    private static void addSplitText(ArrayList<String> chunks, String str) {
        // The lookahead keeps each space or dot at the start of the next piece, so joining the
        // pieces gives back the sentence.
        String[] split = str.split("(?=[\\s\\.])");
        int i = 0;
        while (split.length > i) {
            StringBuilder stringBuilder = new StringBuilder();
            // The strict comparison keeps chunks built here shorter than maxLength.
            while (split.length > i && stringBuilder.length() + split[i].length() < maxLength) {
                stringBuilder.append(split[i]);
                i++;
            }
            if (stringBuilder.length() == 0) {
                // A single piece that does not fit on its own is kept whole.
                stringBuilder.append(split[i]);
                i++;
            }
            chunks.add(stringBuilder.toString());
        }
    }
}
