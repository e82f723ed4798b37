/*
 * Collects a strip's display options, listener and items; into then creates a FuncListAdapter from
 * them and attaches it to a FuncBottomListView. Each setter returns the builder for chaining.
 * Options left unset keep their defaults: scale 1, no highlight, titles shown, no listener and an
 * empty list.
 */
package util.edithandle;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up a FuncBottomListView: item scale, highlight of the selection, listener, titles and items.
 */
public class FilterListBuilder {
    private final Context context;
    private float scale = 1f;
    private boolean highlightSelection = false;
    private boolean showTitle = true;
    private FuncListAdapter.FilterSelectListener listener;
    /**
     * Held by reference until into; setItems copies it into the adapter's own list, so later
     * changes to this list do not reach the strip.
     */
    private List<? extends FuncItem> items = new ArrayList<>();

    private FilterListBuilder(Context context) {
        this.context = context;
    }

    public static FilterListBuilder with(Context context) {
        return new FilterListBuilder(context);
    }

    public FilterListBuilder scale(float scale) {
        this.scale = scale;
        return this;
    }

    public FilterListBuilder highlightSelection(boolean highlightSelection) {
        this.highlightSelection = highlightSelection;
        return this;
    }

    public FilterListBuilder listener(FuncListAdapter.FilterSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public FilterListBuilder showTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    public FilterListBuilder items(List<? extends FuncItem> items) {
        this.items = items;
        return this;
    }

    /**
     * Gives the view a new adapter holding the items.
     */
    public void into(FuncBottomListView view) {
        FuncListAdapter adapter = new FuncListAdapter(context, scale, highlightSelection, showTitle, listener);
        adapter.setItems(items);
        // setItems runs before setAdapter, so the rows are built by attach from the full list.
        view.setAdapter(adapter);
    }
}
