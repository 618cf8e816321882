// Stand-in for Groupie's Group (com.xwray.groupie): a run of adapter items, an Item or a Section.
package com.xwray.groupie;

import androidx.annotation.NonNull;

public interface Group {
    int getItemCount();

    @NonNull
    Item<?> getItem(int position);
}
