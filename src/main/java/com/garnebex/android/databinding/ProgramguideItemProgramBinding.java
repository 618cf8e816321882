/*
 * Binds the program item views in place inside a parent supplied by the caller, rather than owning
 * a separately inflated root. inflate adds the layout's views straight into that parent and then
 * binds the parent, so the time text, progress bar, title and image are found below it and getRoot
 * returns the parent itself. There is no overload without a parent.
 */
package com.garnebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garnebex.android.R;

public final class ProgramguideItemProgramBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView programTime;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView tvguideProgramImageview;

  private ProgramguideItemProgramBinding(@NonNull View rootView, @NonNull TextView programTime,
      @NonNull ProgressBar progress, @NonNull TextView title, @NonNull ImageView tvguideProgramImageview) {
    this.rootView = rootView;
    this.programTime = programTime;
    this.progress = progress;
    this.title = title;
    this.tvguideProgramImageview = tvguideProgramImageview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramguideItemProgramBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check throws a NullPointerException naming parent before any inflation, because
    // the NonNull annotation alone does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views become parent's children;
    // findViewById then searches all of parent's subtree, including children it held before this
    // call.
    inflater.inflate(R.layout.programguide_item_program, parent);
    return bind(parent);
  }

  @NonNull
  public static ProgramguideItemProgramBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.program_time;
      TextView programTime = rootView.findViewById(id);
      if (programTime == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvguide_program_imageview;
      ImageView tvguideProgramImageview = rootView.findViewById(id);
      if (tvguideProgramImageview == null) {
        break missingId;
      }

      // rootView is kept uncast as a plain View, so a root of any view type is accepted here.
      return new ProgramguideItemProgramBinding(rootView, programTime, progress, title,
          tvguideProgramImageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
