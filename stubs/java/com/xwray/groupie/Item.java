// Stand-in for Groupie's Item (com.xwray.groupie): one adapter row; its layout is its view type and it
// fills the whole grid row unless it says otherwise.
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class Item<VH extends GroupieViewHolder> implements Group {
    public abstract int getLayout();

    public abstract void bind(@NonNull VH viewHolder, int position);

    @NonNull
    public abstract VH createViewHolder(@NonNull View itemView);

    public int getSpanSize(int spanCount, int position) {
        return spanCount;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @NonNull
    @Override
    public Item<?> getItem(int position) {
        // This returns the item itself for any position; Groupie throws IndexOutOfBoundsException
        // unless the position is 0.
        return this;
    }
}
