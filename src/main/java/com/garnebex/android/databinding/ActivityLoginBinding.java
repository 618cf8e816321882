/*
 * Declares the data-binding type for activity_login, exposing four views as public final fields
 * that the subclass constructor fills. Every inflate and bind overload ends in the ViewDataBinding
 * helpers with R.layout.activity_login. Each passes either the default component from
 * DataBindingUtil or one given by the caller, and casts the result to this type.
 */
package com.garnebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnebex.android.R;
import com.google.android.gms.common.SignInButton;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final SignInButton googleSigninButton;

  @NonNull
  public final TextView loginDescriptionTextview;

  @NonNull
  public final FrameLayout loginProgressFramelayout;

  @NonNull
  public final TextView loginWelcomeTextview;

  /**
   * Hands the component, root and local field count to ViewDataBinding, then stores the four views
   * by position, so a subclass must pass them in exactly this parameter order.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SignInButton googleSigninButton, TextView loginDescriptionTextview,
      FrameLayout loginProgressFramelayout, TextView loginWelcomeTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.googleSigninButton = googleSigninButton;
    this.loginDescriptionTextview = loginDescriptionTextview;
    this.loginProgressFramelayout = loginProgressFramelayout;
    this.loginWelcomeTextview = loginWelcomeTextview;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component, for callers that hold no
    // component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is never attached.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The ViewDataBinding lookup returns a general binding for this layout id, and the cast
    // assumes the view was laid out from activity_login.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
