package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import java.util.ArrayList;
import kotlin.Lazy;
import kotlin.LazyKt;

/** Stand-in for the component activity: content, model store, result registry, callbacks. */
public class BaseActivity extends Activity implements ModelStoreOwner, FactoryProvider, ResultRegistryOwner {
    public final ResultRegistry resultRegistry = new ResultRegistry(this);
    public final Lazy<ModelFactory> defaultFactory = LazyKt.lazy(() -> DefaultFactory.instance);
    final ArrayList<Hook> hooks = new ArrayList<>();
    private ModelStore store;
    CompositionHost composition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Readable only until the first resume.
        Object last = getLastNonConfigurationInstance();
        store = last instanceof ModelStore ? (ModelStore) last : new ModelStore();
    }

    ModelStore modelStore() { return store; }

    @Override
    public Object onRetainNonConfigurationInstance() { return store; }

    // Replaces the content; null leaves none.
    void setContent(ComposableContent content) {
        if (composition != null) {
            composition.dispose();
        }
        composition = content == null ? null : new CompositionHost(this, content);
    }

    @Override
    protected void onResume() {
        super.onResume();
        dispatch(LifecycleEvent.ON_RESUME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        dispatch(LifecycleEvent.ON_PAUSE);
    }

    private void dispatch(LifecycleEvent event) {
        for (Hook hook : new ArrayList<>(hooks)) {
            if (hook.event == event) {
                hook.action.invoke();
            }
        }
    }

    // The composition's effects run before the models close.
    @Override
    protected void onDestroy() {
        setContent(null);
        // ComponentActivity clears its ViewModelStore on destroy whenever the configuration is not
        // changing. This stub also requires isFinishing(), so a destroy by the system without
        // finishing keeps the store here.
        if (isFinishing() && !isChangingConfigurations()) {
            store.clear();
        }
        super.onDestroy();
    }

    // The last enabled back callback takes it.
    @Override
    public void onBackPressed() {
        for (int i = hooks.size(); --i >= 0; ) {
            Hook hook = hooks.get(i);
            if (hook.event == null && hook.action != null) {
                hook.action.invoke();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        resultRegistry.dispatch(requestCode, resultCode, data);
    }

    /** A lifecycle callback, or back's (event null), held while remembered. */
    static final class Hook implements RememberObserver {
        final BaseActivity activity;
        final LifecycleEvent event;
        NoArgFunction action;

        Hook(BaseActivity activity, LifecycleEvent event) {
            this.activity = activity;
            this.event = event;
        }

        @Override
        public void onRemembered() { activity.hooks.add(this); }

        @Override
        public void onForgotten() { activity.hooks.remove(this); }
    }
}

enum LifecycleEvent {
    ON_PAUSE,
    ON_RESUME
}

interface ModelStoreOwner {
}

interface FactoryProvider {
}

interface ResultRegistryOwner {
}
