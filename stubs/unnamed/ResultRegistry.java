package unnamed;

import android.app.Activity;
import android.content.Intent;
import java.util.HashMap;

/** Stand-in for the activity-result registry and launchers. */
public final class ResultRegistry {
    private final Activity activity;
    private final HashMap<Integer, Handle> handles = new HashMap<>();

    ResultRegistry(Activity activity) { this.activity = activity; }

    Handle register(String key, SharedInstance contract, OneArgFunction callback) {
        // Request codes here come from the key's hash, so two keys that share the low 16 bits
        // collide and the later handle replaces the earlier one; the real registry picks a
        // distinct code for each key.
        Handle handle = new Handle(key.hashCode() & 0xffff, contract, callback);
        handles.put(handle.requestCode, handle);
        return handle;
    }

    void dispatch(int requestCode, int resultCode, Intent data) {
        Handle handle = handles.get(requestCode);
        if (handle != null) {
            handle.callback.invoke(handle.contract.parseResult(resultCode, data));
        }
    }

    final class Handle {
        final int requestCode;
        final SharedInstance contract;
        final OneArgFunction callback;

        Handle(int requestCode, SharedInstance contract, OneArgFunction callback) {
            this.requestCode = requestCode;
            this.contract = contract;
            this.callback = callback;
        }

        void launch(Object input) { activity.startActivityForResult(contract.createIntent(activity, input), requestCode); }

        void unregister() { handles.remove(requestCode); }
    }
}

final class ResultLauncher {
    ResultRegistry.Handle handle;
}

final class ManagedLauncher {
    private final ResultLauncher launcher;

    ManagedLauncher(ResultLauncher launcher) { this.launcher = launcher; }

    void launch(Object input) {
        if (launcher.handle == null) {
            throw new IllegalStateException("Launcher has not been initialized");
        }
        launcher.handle.launch(input);
    }
}
