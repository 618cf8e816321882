/*
 * Hilt_GarneBexApplication.onCreate casts the root component to this type to inject the
 * application.
 */
package com.garnebex.android;

/**
 * Implemented by the application component; GarneBexApplication has no injected fields.
 */
public interface GarneBexApplication_GeneratedInjector {
  void injectGarneBexApplication(GarneBexApplication garneBexApplication);
}
