/*
 * Supplies the core through ICoreFactoryBinder by returning EChatCore.getCore(), and keeps the
 * given context only through a weak reference, so the binder does not keep that context alive.
 */
package com.landaria.echatsdk.core;

import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;

public class StaticCoreBinder implements ICoreFactoryBinder {

    public WeakReference<Context> contextRef;

    public StaticCoreBinder(Application application) {
        this.contextRef = new WeakReference<>(application.getApplicationContext());
    }

    public StaticCoreBinder(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public ICore getCoreFactory() {
        return EChatCore.getCore();
    }
}
