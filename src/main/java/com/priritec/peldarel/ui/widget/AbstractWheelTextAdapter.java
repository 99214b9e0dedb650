/*
 * Builds the row views of a WheelViewAdapter from one item layout. getItem inflates or reuses a
 * row and writes the subclass's text for that index into its text view, getEmptyItem gives a blank
 * row, and data set observers are kept in a list created on first use.
 */
package com.priritec.peldarel.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

/**
 * Wheel adapter whose items are inflated from one layout resource and show a text from
 * {@link #getItemText(int)} in the text view named by the item text resource.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;

    private List<DataSetObserver> datasetObservers;

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the text of the item at the given index.
     */
    protected abstract CharSequence getItemText(int index);

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Indexes outside 0..getItemsCount()-1 give no view at all, not an empty row.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // A passed-in view is reused as it is, so it has to come from the same item layout for the
        // text view lookup to work.
        if (convertView == null) {
            convertView = inflater.inflate(itemResourceId, parent, false);
        }
        // With a text resource id of 0 the row root itself is used when it is a TextView;
        // otherwise no text is set.
        TextView textView = itemTextResourceId != 0
                ? (TextView) convertView.findViewById(itemTextResourceId)
                : (convertView instanceof TextView ? (TextView) convertView : null);
        if (textView != null) {
            CharSequence text = getItemText(index);
            textView.setText(text == null ? "" : text);
        }
        return convertView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(itemResourceId, parent, false);
        }
        // Unlike getItem, a root TextView is not blanked when the text resource id is 0, so a
        // reused view keeps its old text.
        TextView textView = itemTextResourceId != 0
                ? (TextView) convertView.findViewById(itemTextResourceId) : null;
        if (textView != null) {
            textView.setText("");
        }
        return convertView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // The list is created on first registration; unregistering before that does nothing.
        if (datasetObservers == null) {
            datasetObservers = new LinkedList<DataSetObserver>();
        }
        datasetObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (datasetObservers != null) {
            datasetObservers.remove(observer);
        }
    }
}
