/*
 * Binds the row_dvr_program layout and exposes ten of its child views, covering text, image,
 * options button and progress views, as final fields. Callers reach it through the inflate
 * methods, which inflate row_dvr_program and hand the tree to bind, or call bind directly on a
 * tree they already have. bind checks each id in declaration order and builds an instance only
 * when all ten lookups succeed. On the first miss it throws a NullPointerException carrying that
 * id's resource name.
 */
package com.garnebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garnebex.android.R;

public final class RowDvrProgramBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView dvrDescription;

    @NonNull
    public final ImageView dvrProgramImageview;

    @NonNull
    public final ImageButton dvrProgramOptionsButton;

    @NonNull
    public final View dvrProgramProgressEmpty;

    @NonNull
    public final CardView dvrProgramProgressHighlight;

    @NonNull
    public final LinearLayout dvrRecordingProgressLinearlayout;

    @NonNull
    public final TextView dvrRowChannelTextview;

    @NonNull
    public final TextView dvrScheduledTextview;

    @NonNull
    public final TextView dvrTimeTextview;

    @NonNull
    public final TextView dvrTitle;

    /**
     * Private, and bind is the only caller, so every field of a built instance refers to a view
     * that was found under the root.
     */
    private RowDvrProgramBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dvrDescription,
            @NonNull ImageView dvrProgramImageview, @NonNull ImageButton dvrProgramOptionsButton,
            @NonNull View dvrProgramProgressEmpty, @NonNull CardView dvrProgramProgressHighlight,
            @NonNull LinearLayout dvrRecordingProgressLinearlayout, @NonNull TextView dvrRowChannelTextview,
            @NonNull TextView dvrScheduledTextview, @NonNull TextView dvrTimeTextview, @NonNull TextView dvrTitle) {
        this.rootView = rootView;
        this.dvrDescription = dvrDescription;
        this.dvrProgramImageview = dvrProgramImageview;
        this.dvrProgramOptionsButton = dvrProgramOptionsButton;
        this.dvrProgramProgressEmpty = dvrProgramProgressEmpty;
        this.dvrProgramProgressHighlight = dvrProgramProgressHighlight;
        this.dvrRecordingProgressLinearlayout = dvrRecordingProgressLinearlayout;
        this.dvrRowChannelTextview = dvrRowChannelTextview;
        this.dvrScheduledTextview = dvrScheduledTextview;
        this.dvrTimeTextview = dvrTimeTextview;
        this.dvrTitle = dvrTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowDvrProgramBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, leaving the caller to add the root where
        // needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowDvrProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is not passed on: the inflater only uses parent for layout params, and
        // the root is added explicitly below. parent must therefore not be null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.row_dvr_program, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowDvrProgramBinding bind(@NonNull View rootView) {
        int id;
        // Each block assigns id before its lookup and leaves on null, so the first failure in this
        // order is the one reported. For example, with both dvr_scheduled_textview and dvr_title
        // missing, the scheduled lookup breaks first and the message names it, never reaching
        // dvr_title.
        missingId: {
            id = com.garnebex.webview.R.id.dvr_description;
            TextView dvrDescription = rootView.findViewById(id);
            if (dvrDescription == null) {
                break missingId;
            }

            id = com.garnebex.webview.R.id.dvr_program_imageview;
            ImageView dvrProgramImageview = rootView.findViewById(id);
            if (dvrProgramImageview == null) {
                break missingId;
            }

            id = com.garnebex.webview.R.id.dvr_program_options_button;
            ImageButton dvrProgramOptionsButton = rootView.findViewById(id);
            if (dvrProgramOptionsButton == null) {
                break missingId;
            }

            id = com.garnebex.webview.R.id.dvr_program_progress_empty;
            View dvrProgramProgressEmpty = rootView.findViewById(id);
            if (dvrProgramProgressEmpty == null) {
                break missingId;
            }

            id = com.garnebex.webview.R.id.dvr_program_progress_highlight;
            // Assigned to a CardView, so a view with this id of another class throws
            // ClassCastException here instead of taking the missing-id path.
            CardView dvrProgramProgressHighlight = rootView.findViewById(id);
            if (dvrProgramProgressHighlight == null) {
                break missingId;
            }

            id = com.garnebex.webview.R.id.dvr_recording_progress_linearlayout;
            LinearLayout dvrRecordingProgressLinearlayout = rootView.findViewById(id);
            if (dvrRecordingProgressLinearlayout == null) {
                break missingId;
            }

            id = com.garnebex.webview.R.id.dvr_row_channel_textview;
            TextView dvrRowChannelTextview = rootView.findViewById(id);
            if (dvrRowChannelTextview == null) {
                break missingId;
            }

            id = com.garnebex.webview.R.id.dvr_scheduled_textview;
            TextView dvrScheduledTextview = rootView.findViewById(id);
            if (dvrScheduledTextview == null) {
                break missingId;
            }

            id = com.garnebex.webview.R.id.dvr_time_textview;
            TextView dvrTimeTextview = rootView.findViewById(id);
            if (dvrTimeTextview == null) {
                break missingId;
            }

            id = com.garnebex.webview.R.id.dvr_title;
            TextView dvrTitle = rootView.findViewById(id);
            if (dvrTitle == null) {
                break missingId;
            }

            // Reached only after all ten lookups returned non-null; the cast needs the root itself
            // to be a ConstraintLayout.
            return new RowDvrProgramBinding((ConstraintLayout) rootView, dvrDescription, dvrProgramImageview,
                    dvrProgramOptionsButton, dvrProgramProgressEmpty, dvrProgramProgressHighlight,
                    dvrRecordingProgressLinearlayout, dvrRowChannelTextview, dvrScheduledTextview, dvrTimeTextview,
                    dvrTitle);
        }
        // Only reachable through a break, so id names the failed lookup; getResourceName expands
        // it to a full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
