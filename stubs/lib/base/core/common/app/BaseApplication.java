// Stand-in for the maker's application base class, which no registry serves: a plain Application.
package lib.base.core.common.app;

import android.app.Application;

public class BaseApplication extends Application {
}
