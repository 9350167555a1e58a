// Stand-in for the MagicShow camera listener named so by its callers (no registry serves it): a photo was taken.
package f.e.a.j.a;

import android.graphics.Bitmap;

public interface c {
    void a(Bitmap bitmap);
}
