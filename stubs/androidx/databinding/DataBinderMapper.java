// Stand-in for the data-binding runtime, which no registry serves here: just what the generated mapper extends.
package androidx.databinding;

import java.util.List;

public abstract class DataBinderMapper {
    public abstract List<DataBinderMapper> collectDependencies();
}
