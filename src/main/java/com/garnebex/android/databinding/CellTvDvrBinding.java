/*
 * Gives typed access to the four child views of a single cell layout and to its ConstraintLayout
 * root. inflate builds one cell and passes its root to bind. bind looks the children up by id in a
 * fixed order and throws NullPointerException with the resource name of the first missing id. Each
 * inflate call builds a separate view tree with its own binding.
 */
package com.garnebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garnebex.android.R;

/**
 * Binds R.layout.cell_tv_dvr, one cell with a title, time, description and image. All four ids are
 * resolved from the com.garnebex.webview R class.
 */
public final class CellTvDvrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDvrProgramDescriptionTextview;

  @NonNull
  public final ImageView tvDvrProgramImageview;

  @NonNull
  public final TextView tvDvrProgramTimeTextview;

  @NonNull
  public final TextView tvDvrProgramTitleTextview;

  private CellTvDvrBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDvrProgramDescriptionTextview, @NonNull ImageView tvDvrProgramImageview,
      @NonNull TextView tvDvrProgramTimeTextview, @NonNull TextView tvDvrProgramTitleTextview) {
    this.rootView = rootView;
    this.tvDvrProgramDescriptionTextview = tvDvrProgramDescriptionTextview;
    this.tvDvrProgramImageview = tvDvrProgramImageview;
    this.tvDvrProgramTimeTextview = tvDvrProgramTimeTextview;
    this.tvDvrProgramTitleTextview = tvDvrProgramTitleTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTvDvrBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout params on the cell's root in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTvDvrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the intended container as parent with attachToParent false gives the cell proper
    // layout params while leaving it unattached for the caller to add later.
    View root = inflater.inflate(R.layout.cell_tv_dvr, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTvDvrBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The description is checked first, then the image, the time and the title. A cell that lacks
    // both time and title reports only tv_dvr_program_time_textview.
    missingId: {
      id = com.garnebex.webview.R.id.tv_dvr_program_description_textview;
      TextView tvDvrProgramDescriptionTextview = rootView.findViewById(id);
      if (tvDvrProgramDescriptionTextview == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.tv_dvr_program_imageview;
      ImageView tvDvrProgramImageview = rootView.findViewById(id);
      if (tvDvrProgramImageview == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.tv_dvr_program_time_textview;
      TextView tvDvrProgramTimeTextview = rootView.findViewById(id);
      if (tvDvrProgramTimeTextview == null) {
        break missingId;
      }

      id = com.garnebex.webview.R.id.tv_dvr_program_title_textview;
      TextView tvDvrProgramTitleTextview = rootView.findViewById(id);
      if (tvDvrProgramTitleTextview == null) {
        break missingId;
      }

      // The cast requires the cell's root to be a ConstraintLayout.
      return new CellTvDvrBinding((ConstraintLayout) rootView, tvDvrProgramDescriptionTextview,
          tvDvrProgramImageview, tvDvrProgramTimeTextview, tvDvrProgramTitleTextview);
    }
    // Converts the failing int id to its full resource name; an unknown id throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
