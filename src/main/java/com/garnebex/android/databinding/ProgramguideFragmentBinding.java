/*
 * Holds typed references to the views of the program guide fragment layout, so callers look each
 * view up only once. Both static inflate overloads build the view tree and pass its root to bind.
 * bind looks up each required child by id, stops at the first one that is absent and throws with
 * that id's resource name; otherwise it passes every view to the private constructor. The
 * current-time indicator child is wrapped in its own nested binding rather than stored as a plain
 * view. Each field is final and set only in that constructor, so a binding never points at a
 * different tree once it is built.
 */
package com.garnebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garnebex.android.R;
import com.garnebex.android.tv.programguidelibrary.ProgramGuideGridView;
import com.garnebex.android.tv.programguidelibrary.timeline.ProgramGuideTimelineRow;

public final class ProgramguideFragmentBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind sets both this and programguideConstraintRoot
   * to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final View bottomDetail;

  @NonNull
  public final ConstraintLayout bottomDetailContainer;

  @NonNull
  public final View focusCatcher;

  @NonNull
  public final Space leftChannelGuideline;

  @NonNull
  public final ConstraintLayout programguideConstraintRoot;

  @NonNull
  public final ViewAnimator programguideContentAnimator;

  /**
   * A nested binding over the indicator child, so its own getRoot returns that child typed as a
   * FrameLayout.
   */
  @NonNull
  public final ProgramguideItemTimeIndicatorBinding programguideCurrentTimeIndicator;

  @NonNull
  public final Space programguideCurrentTimeIndicatorTopOffset;

  @NonNull
  public final TextView programguideDetailDescription;

  @NonNull
  public final ImageView programguideDetailImage;

  @NonNull
  public final TextView programguideDetailMetadata;

  @NonNull
  public final TextView programguideDetailTitle;

  @NonNull
  public final TextView programguideErrorMessage;

  @NonNull
  public final View programguideFocusCatcher;

  @NonNull
  public final ProgramGuideGridView programguideGrid;

  @NonNull
  public final Space programguideMenuVisibleMargin;

  @NonNull
  public final ProgramGuideTimelineRow programguideTimeRow;

  @NonNull
  public final Space programguideTimelineRowNegativeMargin;

  @NonNull
  public final View programguideTopMargin;

  /**
   * Private, so instances come only from bind after every required view has been found; it copies
   * its arguments and checks nothing.
   */
  private ProgramguideFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull View bottomDetail,
      @NonNull ConstraintLayout bottomDetailContainer, @NonNull View focusCatcher,
      @NonNull Space leftChannelGuideline, @NonNull ConstraintLayout programguideConstraintRoot,
      @NonNull ViewAnimator programguideContentAnimator,
      @NonNull ProgramguideItemTimeIndicatorBinding programguideCurrentTimeIndicator,
      @NonNull Space programguideCurrentTimeIndicatorTopOffset,
      @NonNull TextView programguideDetailDescription, @NonNull ImageView programguideDetailImage,
      @NonNull TextView programguideDetailMetadata, @NonNull TextView programguideDetailTitle,
      @NonNull TextView programguideErrorMessage, @NonNull View programguideFocusCatcher,
      @NonNull ProgramGuideGridView programguideGrid, @NonNull Space programguideMenuVisibleMargin,
      @NonNull ProgramGuideTimelineRow programguideTimeRow,
      @NonNull Space programguideTimelineRowNegativeMargin, @NonNull View programguideTopMargin) {
    this.rootView = rootView;
    this.background = background;
    this.bottomDetail = bottomDetail;
    this.bottomDetailContainer = bottomDetailContainer;
    this.focusCatcher = focusCatcher;
    this.leftChannelGuideline = leftChannelGuideline;
    this.programguideConstraintRoot = programguideConstraintRoot;
    this.programguideContentAnimator = programguideContentAnimator;
    this.programguideCurrentTimeIndicator = programguideCurrentTimeIndicator;
    this.programguideCurrentTimeIndicatorTopOffset = programguideCurrentTimeIndicatorTopOffset;
    this.programguideDetailDescription = programguideDetailDescription;
    this.programguideDetailImage = programguideDetailImage;
    this.programguideDetailMetadata = programguideDetailMetadata;
    this.programguideDetailTitle = programguideDetailTitle;
    this.programguideErrorMessage = programguideErrorMessage;
    this.programguideFocusCatcher = programguideFocusCatcher;
    this.programguideGrid = programguideGrid;
    this.programguideMenuVisibleMargin = programguideMenuVisibleMargin;
    this.programguideTimeRow = programguideTimeRow;
    this.programguideTimelineRowNegativeMargin = programguideTimelineRowNegativeMargin;
    this.programguideTopMargin = programguideTopMargin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so no parent's layout params are applied to the
   * root until it is added somewhere.
   */
  @NonNull
  public static ProgramguideFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramguideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching, so the inflater can use parent to build layout
    // params while the addView below does the attaching; the returned view is always the layout
    // root, never parent.
    View root = inflater.inflate(R.layout.programguide_fragment, parent, false);
    if (attachToParent) {
      // addView appends the root as parent's last child, and this runs before bind, so a missing
      // view is reported only after the root is already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramguideFragmentBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when a lookup fails and control breaks out of the block, id
    // still holds the id that was not found and the message below can name it.
    int id;
    // A labelled block used as an early exit: any missing view breaks out here and skips the
    // return, so only the throw after the block runs.
    missingId: {
      id = R.id.background;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bottom_detail;
      View bottomDetail = rootView.findViewById(id);
      if (bottomDetail == null) {
        break missingId;
      }

      // This id comes from com.garnebex.webview.R, not the app's R, so that module must keep
      // declaring bottom_detail_container.
      id = com.garnebex.webview.R.id.bottom_detail_container;
      ConstraintLayout bottomDetailContainer = rootView.findViewById(id);
      if (bottomDetailContainer == null) {
        break missingId;
      }

      id = R.id.focus_catcher;
      View focusCatcher = rootView.findViewById(id);
      if (focusCatcher == null) {
        break missingId;
      }

      id = R.id.left_channel_guideline;
      Space leftChannelGuideline = rootView.findViewById(id);
      if (leftChannelGuideline == null) {
        break missingId;
      }

      // The root itself fills this field, with no lookup and no id set; the cast throws
      // ClassCastException, not the missing-id error, if the layout root is not a
      // ConstraintLayout.
      ConstraintLayout programguideConstraintRoot = (ConstraintLayout) rootView;

      id = R.id.programguide_content_animator;
      ViewAnimator programguideContentAnimator = rootView.findViewById(id);
      if (programguideContentAnimator == null) {
        break missingId;
      }

      id = R.id.programguide_current_time_indicator;
      View programguideCurrentTimeIndicator = rootView.findViewById(id);
      if (programguideCurrentTimeIndicator == null) {
        break missingId;
      }
      // Binding the found child here runs the nested binding's cast to FrameLayout now, so a child
      // of the wrong type fails during this bind rather than later.
      ProgramguideItemTimeIndicatorBinding binding_programguideCurrentTimeIndicator = ProgramguideItemTimeIndicatorBinding.bind(programguideCurrentTimeIndicator);

      id = R.id.programguide_current_time_indicator_top_offset;
      Space programguideCurrentTimeIndicatorTopOffset = rootView.findViewById(id);
      if (programguideCurrentTimeIndicatorTopOffset == null) {
        break missingId;
      }

      id = R.id.programguide_detail_description;
      TextView programguideDetailDescription = rootView.findViewById(id);
      if (programguideDetailDescription == null) {
        break missingId;
      }

      id = R.id.programguide_detail_image;
      ImageView programguideDetailImage = rootView.findViewById(id);
      if (programguideDetailImage == null) {
        break missingId;
      }

      id = R.id.programguide_detail_metadata;
      TextView programguideDetailMetadata = rootView.findViewById(id);
      if (programguideDetailMetadata == null) {
        break missingId;
      }

      id = R.id.programguide_detail_title;
      TextView programguideDetailTitle = rootView.findViewById(id);
      if (programguideDetailTitle == null) {
        break missingId;
      }

      id = R.id.programguide_error_message;
      TextView programguideErrorMessage = rootView.findViewById(id);
      if (programguideErrorMessage == null) {
        break missingId;
      }

      id = R.id.programguide_focus_catcher;
      View programguideFocusCatcher = rootView.findViewById(id);
      if (programguideFocusCatcher == null) {
        break missingId;
      }

      id = R.id.programguide_grid;
      ProgramGuideGridView programguideGrid = rootView.findViewById(id);
      if (programguideGrid == null) {
        break missingId;
      }

      id = R.id.programguide_menu_visible_margin;
      Space programguideMenuVisibleMargin = rootView.findViewById(id);
      if (programguideMenuVisibleMargin == null) {
        break missingId;
      }

      id = R.id.programguide_time_row;
      ProgramGuideTimelineRow programguideTimeRow = rootView.findViewById(id);
      if (programguideTimeRow == null) {
        break missingId;
      }

      id = R.id.programguide_timeline_row_negative_margin;
      Space programguideTimelineRowNegativeMargin = rootView.findViewById(id);
      if (programguideTimelineRowNegativeMargin == null) {
        break missingId;
      }

      id = R.id.programguide_top_margin;
      View programguideTopMargin = rootView.findViewById(id);
      if (programguideTopMargin == null) {
        break missingId;
      }

      // Reached only when each of the nineteen lookups found its view; rootView is cast again for
      // the root field, so getRoot and programguideConstraintRoot return the same object.
      return new ProgramguideFragmentBinding((ConstraintLayout) rootView, background, bottomDetail,
          bottomDetailContainer, focusCatcher, leftChannelGuideline, programguideConstraintRoot,
          programguideContentAnimator, binding_programguideCurrentTimeIndicator,
          programguideCurrentTimeIndicatorTopOffset, programguideDetailDescription,
          programguideDetailImage, programguideDetailMetadata, programguideDetailTitle,
          programguideErrorMessage, programguideFocusCatcher, programguideGrid,
          programguideMenuVisibleMargin, programguideTimeRow, programguideTimelineRowNegativeMargin,
          programguideTopMargin);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message; it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block; for example, if programguide_grid is
    // absent, the first fourteen lookups pass, id is left at that grid id, and the message ends
    // with its entry name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
