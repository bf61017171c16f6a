/*
 * Stand-in for the outside crypto library's EncryptedFileHandler, which is not served here.
 * Only what this project calls: the constructor, which keeps the user's database key and the
 * context for the files that it would encrypt.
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
