// Stand-in for Groupie's GroupAdapter (com.xwray.groupie): a RecyclerView adapter over groups (items and
// sections) laid out in order; an item's layout is its view type, a click on a row reaches the listener
// with its item, and the span lookup gives GridLayoutManager each item's span size.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GroupAdapter<VH extends GroupieViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<Group> groups = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private int spanCount = 1;
    private final GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            return getItem(position).getSpanSize(spanCount, position);
        }
    };

    public void add(@NonNull Group group) {
        // Only a Section added straight to the adapter gets this link; a Section nested inside
        // another keeps a null adapter, so its later changes notify nothing, whereas Groupie
        // passes such changes up through every parent.
        if (group instanceof Section) ((Section) group).adapter = this;
        int start = getItemCount();
        groups.add(group);
        notifyItemRangeInserted(start, group.getItemCount());
    }

    @NonNull
    public Group getGroup(int index) {
        return groups.get(index);
    }

    public int getGroupCount() {
        return groups.size();
    }

    public void removeGroup(@NonNull Group group) {
        int start = offsetOf(group);
        groups.remove(group);
        notifyItemRangeRemoved(start, group.getItemCount());
    }

    @Nullable
    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    @NonNull
    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    void onSectionRangeInserted(Section section, int start, int count) {
        notifyItemRangeInserted(offsetOf(section) + start, count);
    }

    void onSectionRangeRemoved(Section section, int start, int count) {
        notifyItemRangeRemoved(offsetOf(section) + start, count);
    }

    private int offsetOf(Group group) {
        return Section.countOf(groups.subList(0, groups.indexOf(group)));
    }

    @SuppressWarnings("unchecked")
    private Item<VH> getItem(int position) {
        return (Item<VH>) Section.itemAt(groups, position);
    }

    @Override
    public int getItemCount() {
        return Section.countOf(groups);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getLayout();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int position = 0;
        while (getItemViewType(position) != viewType) position++;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return getItem(position).createViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        Item<VH> item = getItem(position);
        if (onItemClickListener != null) {
            // Every row gets the click listener whenever one is set; Groupie attaches it only to
            // items whose isClickable() is true.
            holder.itemView.setOnClickListener(view -> onItemClickListener.onItemClick(item, view));
        }
        item.bind(holder, position);
    }
}
