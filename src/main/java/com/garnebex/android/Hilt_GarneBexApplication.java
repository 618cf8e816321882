/*
 * Gives GarneBexApplication its singleton component and injects it at startup. The manager holds a
 * supplier that builds ApplicationC with this application in ApplicationContextModule.
 * generatedComponent() returns whatever that manager yields, and onCreate casts it to
 * GarneBexApplication_GeneratedInjector before the platform onCreate runs.
 */
package com.garnebex.android;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated base class to be extended by the @dagger.hilt.android.HiltAndroidApp annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
public abstract class Hilt_GarneBexApplication extends Application implements GeneratedComponentManagerHolder {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // Hilt_GarneBexApplication.this refers to the outer application, not the anonymous supplier,
      // so the context module receives the Application.
      return DaggerGarneBexApplication_HiltComponents_ApplicationC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_GarneBexApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // This is a known unsafe cast, but is safe in the only correct use case:
    // GarneBexApplication extends Hilt_GarneBexApplication
    ((GarneBexApplication_GeneratedInjector) generatedComponent()).injectGarneBexApplication(UnsafeCasts.<GarneBexApplication>unsafeCast(this));
    // Injection has already run at this point, so a subclass onCreate that calls super first finds
    // its fields set.
    super.onCreate();
  }
}
