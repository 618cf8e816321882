/*
 * Declares one method, injectPackageDetailsActivity, that receives a PackageDetailsActivity to
 * inject.
 */
package com.garnebex.android.purchases;

public interface PackageDetailsActivity_GeneratedInjector {
  void injectPackageDetailsActivity(PackageDetailsActivity packageDetailsActivity);
}
