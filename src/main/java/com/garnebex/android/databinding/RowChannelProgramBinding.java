/*
 * Binds the row_channel_program layout, exposing seven of its child views as typed final fields.
 * Callers use one of the inflate methods, both of which end in bind, or call bind on a tree
 * inflated elsewhere. bind resolves the ids one by one and returns an instance only when every
 * lookup succeeds. Otherwise it throws a NullPointerException naming the first id not found.
 */
package com.garnebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garnebex.android.R;

public final class RowChannelProgramBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView channelProgramStarttimeTextview;

    @NonNull
    public final ImageView channelprogramImageview;

    @NonNull
    public final FrameLayout channelprogramImageviewContainer;

    @NonNull
    public final TextView channelprogramTitleTextview;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final View programProgressEmpty;

    @NonNull
    public final CardView programProgressHighlight;

    /**
     * Private so that only bind, after checking each lookup for null, can create an instance.
     */
    private RowChannelProgramBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView channelProgramStarttimeTextview, @NonNull ImageView channelprogramImageview,
            @NonNull FrameLayout channelprogramImageviewContainer, @NonNull TextView channelprogramTitleTextview,
            @NonNull LinearLayout linearLayout, @NonNull View programProgressEmpty,
            @NonNull CardView programProgressHighlight) {
        this.rootView = rootView;
        this.channelProgramStarttimeTextview = channelProgramStarttimeTextview;
        this.channelprogramImageview = channelprogramImageview;
        this.channelprogramImageviewContainer = channelprogramImageviewContainer;
        this.channelprogramTitleTextview = channelprogramTitleTextview;
        this.linearLayout = linearLayout;
        this.programProgressEmpty = programProgressEmpty;
        this.programProgressHighlight = programProgressHighlight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowChannelProgramBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is left unattached and its layout params are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowChannelProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is never handed to the inflater; the root is added to parent below
        // instead, and parent must then be non-null.
        View root = inflater.inflate(R.layout.row_channel_program, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowChannelProgramBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup and breaks out on null, so the order here decides
        // which id is reported. For example, if both the title view and linearLayout are missing,
        // the break at the title lookup fires first and the message names the title's id.
        missingId: {
            id = com.garnebex.webview.R.id.channel_program_starttime_textview;
            // findViewById returns the view typed by the variable it is assigned to. A view with
            // this id but of another class therefore throws ClassCastException rather than taking
            // the missing-id path.
            TextView channelProgramStarttimeTextview = rootView.findViewById(id);
            if (channelProgramStarttimeTextview == null) {
                break missingId;
            }

            id = com.garnebex.webview.R.id.channelprogram_imageview;
            ImageView channelprogramImageview = rootView.findViewById(id);
            if (channelprogramImageview == null) {
                break missingId;
            }

            // channelprogram_imageview_container and linearLayout use this module's R; the rest
            // use com.garnebex.webview.R. Each constant must match an id in row_channel_program.
            id = R.id.channelprogram_imageview_container;
            FrameLayout channelprogramImageviewContainer = rootView.findViewById(id);
            if (channelprogramImageviewContainer == null) {
                break missingId;
            }

            id = com.garnebex.webview.R.id.channelprogram_title_textview;
            TextView channelprogramTitleTextview = rootView.findViewById(id);
            if (channelprogramTitleTextview == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = rootView.findViewById(id);
            if (linearLayout == null) {
                break missingId;
            }

            id = com.garnebex.webview.R.id.program_progress_empty;
            View programProgressEmpty = rootView.findViewById(id);
            if (programProgressEmpty == null) {
                break missingId;
            }

            id = com.garnebex.webview.R.id.program_progress_highlight;
            CardView programProgressHighlight = rootView.findViewById(id);
            if (programProgressHighlight == null) {
                break missingId;
            }

            // Reached only when all seven lookups found a view; the cast requires the root itself
            // to be a ConstraintLayout.
            return new RowChannelProgramBinding((ConstraintLayout) rootView, channelProgramStarttimeTextview,
                    channelprogramImageview, channelprogramImageviewContainer, channelprogramTitleTextview,
                    linearLayout, programProgressEmpty, programProgressHighlight);
        }
        // Only reachable by a break, with id still holding the failed lookup's id; getResourceName
        // expands it to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
