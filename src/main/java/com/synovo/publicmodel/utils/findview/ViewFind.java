package com.synovo.publicmodel.utils.findview;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Fills the FieldView fields of an activity with the views of its content. Call it after
 * setContentView.
 */
public class ViewFind {

    /**
     * Every FieldView field declared by the activity's class gets the view with its id. A missing
     * view leaves the field null; a view that does not fit the field's type throws.
     */
    public static void bind(Activity activity) {
        for (Field field : activity.getClass().getDeclaredFields()) {
            FieldView fieldView = field.getAnnotation(FieldView.class);
            if (fieldView == null) {
                continue;
            }
            View view = activity.findViewById(fieldView.value());
            try {
                field.setAccessible(true);
                field.set(activity, view);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("cannot bind " + field.getName(), e);
            }
        }
    }
}
