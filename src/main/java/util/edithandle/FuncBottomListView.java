/*
 * Scrolling strip whose only child is a LinearLayout row. setAdapter hands that row to the
 * adapter, which creates the item views in it and owns the selection. setAdapter must run before
 * setDataList, which goes through the adapter.
 */
package util.edithandle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A horizontal strip of items; its FuncListAdapter fills the row and keeps the selection.
 */
public class FuncBottomListView extends HorizontalScrollView {
    private final LinearLayout container;
    private FuncListAdapter adapter;

    public FuncBottomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // HorizontalScrollView holds a single child, so every item goes into this row.
        container = new LinearLayout(context);
        addView(container);
    }

    public void setAdapter(FuncListAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(container);
    }

    public FuncListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Replaces the items shown.
     */
    public void setDataList(List<? extends FuncItem> list) {
        adapter.setItems(list);
    }
}
