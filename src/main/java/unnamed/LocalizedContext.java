/*
 * Everything except getResources goes to the base context, so strings looked up through this
 * context come from the supplied language's resources.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

/** A context whose resources are those of another language. */
public final class LocalizedContext extends ContextWrapper {
    public final Resources resources;

    public LocalizedContext(Context base, Resources resources) {
        super(base);
        this.resources = resources;
    }

    @Override
    public Resources getResources() {
        return resources;
    }
}
