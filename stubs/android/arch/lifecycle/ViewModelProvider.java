package android.arch.lifecycle;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the lifecycle library's view model provider: keeps one view model of each class
 * per owner (fragment or activity), made through its (Application) constructor.
 */
public class ViewModelProvider {

    private static final Map<Object, Map<Class<?>, Object>> MODELS = new WeakHashMap<>();

    private final Object owner;
    private final Application application;

    ViewModelProvider(Object owner, Application application) {
        this.owner = owner;
        this.application = application;
    }

    /** Gets or creates the view model of that class. */
    public <T> T get(Class<T> modelClass) {
        Map<Class<?>, Object> models = MODELS.computeIfAbsent(owner, key -> new HashMap<>());
        Object model = models.get(modelClass);
        if (model == null) {
            try {
                model = modelClass.getConstructor(Application.class).newInstance(application);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
            models.put(modelClass, model);
        }
        return modelClass.cast(model);
    }
}
