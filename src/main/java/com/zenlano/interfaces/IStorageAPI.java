/*
 * Maps a kind of data to the folder it belongs in; WOUNDIMAGES is the only kind.
 */
package com.zenlano.interfaces;

import java.io.File;

public interface IStorageAPI {
    enum DataType { WOUNDIMAGES }

    StorageLocation getRecommendedStorageLocationFor(DataType type);

    class StorageLocation {
        public final File dataDir;

        public StorageLocation(File dataDir) {
            this.dataDir = dataDir;
        }
    }
}
