// Stand-in for Groupie's OnItemClickListener (com.xwray.groupie): told which item's row was clicked.
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.NonNull;

public interface OnItemClickListener {
    void onItemClick(@NonNull Item<?> item, @NonNull View view);
}
