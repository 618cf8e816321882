// Stand-in for Groupie's Section (com.xwray.groupie): an optional header followed by its groups in
// order; changes made after it joins an adapter are told to that adapter.
package com.xwray.groupie;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Section implements Group {
    private Group header;
    private final List<Group> children = new ArrayList<>();
    GroupAdapter<?> adapter;

    public void setHeader(@NonNull Group header) {
        // A null header is treated here as no header at all; Groupie throws NullPointerException
        // for null and offers removeHeader() for that case.
        this.header = header;
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void add(@NonNull Group group) {
        int start = getItemCount();
        children.add(group);
        if (adapter != null) adapter.onSectionRangeInserted(this, start, group.getItemCount());
    }

    public void addAll(@NonNull Collection<? extends Group> groups) {
        int start = getItemCount();
        children.addAll(groups);
        if (adapter != null) adapter.onSectionRangeInserted(this, start, getItemCount() - start);
    }

    public void clear() {
        int start = headerCount();
        int count = countOf(children);
        children.clear();
        if (adapter != null) adapter.onSectionRangeRemoved(this, start, count);
    }

    private int headerCount() {
        return header == null ? 0 : header.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headerCount() + countOf(children);
    }

    @NonNull
    @Override
    public Item<?> getItem(int position) {
        return position < headerCount() ? header.getItem(position) : itemAt(children, position - headerCount());
    }

    static int countOf(List<? extends Group> groups) {
        int count = 0;
        for (Group group : groups) count += group.getItemCount();
        return count;
    }

    static Item<?> itemAt(List<? extends Group> groups, int position) {
        for (Group group : groups) {
            if (position < group.getItemCount()) return group.getItem(position);
            position -= group.getItemCount();
        }
        throw new IndexOutOfBoundsException("No item at " + position);
    }
}
