/*
 * Loads a whole asset file as one String: the named asset is opened through the Context, copied in
 * 4096-byte chunks into an in-memory buffer, then decoded as UTF-8.
 */
package simon.nyimbozakristo;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a song text from the app's assets. A missing file throws IOException.
 */
public class TextFilesReader {
    private final Context context;

    public TextFilesReader(Context context) {
        this.context = context;
    }

    public String readTxt(String fileName) throws IOException {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                text.write(buffer, 0, n);
            }
            // Decoding once at the end keeps a multi-byte character that spans two chunks intact.
            return text.toString("UTF-8");
        }
    }
}
