/*
 * Declares the abstract data-binding type for the view_currently_playing layout, which holds seven
 * child views: a channel image and title, like, dislike and record buttons, and like and dislike
 * count texts. Instances come from ViewDataBinding.inflateInternal or ViewDataBinding.bind, both
 * keyed by the layout ID. The non-deprecated overloads fill in DataBindingUtil's default component
 * and delegate. ViewCurrentlyPlayingBindingImpl supplies the views through the protected
 * constructor.
 */
package com.garnebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnebex.android.R;

public abstract class ViewCurrentlyPlayingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView channelsCurrentlyplayingImageview;

  @NonNull
  public final TextView channelsCurrentlyplayingTextview;

  @NonNull
  public final ImageButton currentlyPlayingDislikebutton;

  @NonNull
  public final ImageButton currentlyPlayingLikebutton;

  @NonNull
  public final ImageButton currentlyPlayingRecordbutton;

  @NonNull
  public final TextView currentlyplayingDislikeCountTextview;

  @NonNull
  public final TextView currentlyplayingLikeCountTextview;

  /**
   * The first three arguments go straight to ViewDataBinding. The view arguments follow a fixed
   * order, dislike button before like button and dislike count before like count, which callers
   * must match.
   */
  protected ViewCurrentlyPlayingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView channelsCurrentlyplayingImageview, TextView channelsCurrentlyplayingTextview,
      ImageButton currentlyPlayingDislikebutton, ImageButton currentlyPlayingLikebutton,
      ImageButton currentlyPlayingRecordbutton, TextView currentlyplayingDislikeCountTextview,
      TextView currentlyplayingLikeCountTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelsCurrentlyplayingImageview = channelsCurrentlyplayingImageview;
    this.channelsCurrentlyplayingTextview = channelsCurrentlyplayingTextview;
    this.currentlyPlayingDislikebutton = currentlyPlayingDislikebutton;
    this.currentlyPlayingLikebutton = currentlyPlayingLikebutton;
    this.currentlyPlayingRecordbutton = currentlyPlayingRecordbutton;
    this.currentlyplayingDislikeCountTextview = currentlyplayingDislikeCountTextview;
    this.currentlyplayingLikeCountTextview = currentlyplayingLikeCountTextview;
  }

  @NonNull
  public static ViewCurrentlyPlayingBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the deprecated two-argument form, so inflation happens with no parent and no
    // attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCurrentlyPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCurrentlyPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding tied to it. The type argument
    // fixes the return type, so no separate cast is needed.
    return ViewDataBinding.<ViewCurrentlyPlayingBinding>inflateInternal(inflater, R.layout.view_currently_playing, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewCurrentlyPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewCurrentlyPlayingBinding>inflateInternal(inflater, R.layout.view_currently_playing, null, false, component);
  }

  public static ViewCurrentlyPlayingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCurrentlyPlayingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID tells ViewDataBinding.bind which binding to create for the view, and the cast
    // narrows its general result to this type.
    return (ViewCurrentlyPlayingBinding)bind(component, view, R.layout.view_currently_playing);
  }
}
