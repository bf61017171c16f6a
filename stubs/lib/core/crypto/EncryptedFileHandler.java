/*
 * Stand-in for an outside crypto library that is not served here: only what this project calls,
 * the constructor, which keeps the key and context for the files that it would encrypt.
 */
package lib.core.crypto;

import android.content.Context;

public class EncryptedFileHandler {
    private final String _key;
    private final Context _context;

    public EncryptedFileHandler(String key, Context context) {
        _key = key;
        _context = context;
    }
}
