package unnamed;

import java.util.Arrays;
import java.util.HashMap;

/** Stand-in for the view-model provider, store and factory. */
public final class ModelProvider {
    private final ModelStore store;
    private final ModelFactory factory;
    private final ModelExtras extras;

    public ModelProvider(ModelStore store, ModelFactory factory, ModelExtras extras) {
        this.store = store;
        this.factory = factory;
        this.extras = extras;
    }

    public Object get(TypeRef type, String key) {
        Object model = store.models.get(key);
        if (!type.type.isInstance(model)) {
            // A model of another type under the key is overwritten without being closed; the
            // library's view-model store closes the model it replaces when it puts the new one.
            store.models.put(key, model = factory.create(type, extras));
        }
        return model;
    }
}

final class ModelStore {
    final HashMap<String, Object> models = new HashMap<>();

    void clear() {
        for (Object model : models.values()) {
            if (model instanceof AutoCloseable) {
                try {
                    ((AutoCloseable) model).close();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        models.clear();
    }
}

interface ModelFactory {
    Object create(TypeRef type, ModelExtras extras);
}

/** Makes a model by its no-argument constructor. */
final class DefaultFactory implements ModelFactory {
    static final DefaultFactory instance = new DefaultFactory();

    @Override
    public Object create(TypeRef type, ModelExtras extras) {
        try {
            return type.type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}

/** Creation extras; none are read. */
final class ModelExtras {
}

final class TypeRef {
    final Class<?> type;

    TypeRef(Class<?> type) { this.type = type; }

    // Null for local and anonymous classes.
    String qualifiedName() { return type.getCanonicalName(); }
}

final class TypeRefs {
    static TypeRef of(Class<?> type) { return new TypeRef(type); }
}

/** A saved value lives with its group: here no result outlives the activity. */
final class SaveHelpers {
    static ModelExtras creationExtras(ModelStoreOwner owner) { return new ModelExtras(); }

    // New inputs make it again.
    static Object rememberSaved(Object[] inputs, NoArgFunction init, UiComposer composer) {
        return composer.cache(composer.changed(Arrays.asList(inputs)) && !composer.inserting, init::invoke);
    }
}
