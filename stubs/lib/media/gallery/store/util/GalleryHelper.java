// Stand-in for the maker's gallery helper, which no registry serves: asks the media scanner to index a saved file.
package lib.media.gallery.store.util;

import android.content.Context;
import android.media.MediaScannerConnection;

public final class GalleryHelper {
    private GalleryHelper() {
    }

    public static void notifyGallery(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
