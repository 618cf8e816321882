/*
 * Declares one method, injectLoginActivity, that receives a LoginActivity to inject.
 */
package com.garnebex.android.login;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
