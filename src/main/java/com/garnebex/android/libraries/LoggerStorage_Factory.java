/*
 * Creates LoggerStorage objects with its no-argument constructor; create() returns one shared
 * factory held lazily in InstanceHolder, while get() makes a new LoggerStorage on every call.
 */
package com.garnebex.android.libraries;

import dagger.internal.Factory;

public final class LoggerStorage_Factory implements Factory<LoggerStorage> {
  @Override
  public LoggerStorage get() {
    return newInstance();
  }

  public static LoggerStorage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoggerStorage newInstance() {
    return new LoggerStorage();
  }

  private static final class InstanceHolder {
    private static final LoggerStorage_Factory INSTANCE = new LoggerStorage_Factory();
  }
}
