package com.miladex.storage;

import java.util.HashSet;
import java.util.Set;

/**
 * The selected positions of a list in selection mode. Selecting starts the mode; deactivating
 * ends it and keeps the positions, which no longer count as selected.
 */
public class SelectionModel {
    private final Set<Integer> selected = new HashSet<Integer>();
    private boolean active;

    public boolean isSelected(int position) {
        return active && selected.contains(position);
    }

    public void select(int position) {
        selected.add(position);
        active = true;
    }

    public void deselect(int position) {
        selected.remove(position);
    }

    public boolean isActive() {
        return active;
    }

    public void clear() {
        selected.clear();
    }

    public int getCount() {
        return selected.size();
    }

    public void deactivate() {
        active = false;
    }
}
