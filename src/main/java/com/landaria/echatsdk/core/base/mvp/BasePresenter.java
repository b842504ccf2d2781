package com.landaria.echatsdk.core.base.mvp;

import java.util.HashMap;
import java.util.Map;

/**
 * A presenter bound to its view, with models made on first use (one per class, no-argument
 * constructor).
 */
public abstract class BasePresenter<V> {

    private V view;
    private final Map<Class<?>, Object> models = new HashMap<>();

    public void bindView(V view) {
        this.view = view;
        onBindView();
    }

    public V getView() {
        return view;
    }

    @SuppressWarnings("unchecked")
    public <M> M getModel(Class<M> modelClass) {
        synchronized (models) {
            Object model = models.get(modelClass);
            if (model == null) {
                try {
                    model = modelClass.newInstance();
                } catch (Exception e) {
                    throw new IllegalArgumentException("no model " + modelClass, e);
                }
                models.put(modelClass, model);
            }
            return (M) model;
        }
    }

    /**
     * Called once the view is bound.
     */
    public abstract void onBindView();
}
