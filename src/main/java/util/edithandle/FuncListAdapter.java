package util.edithandle;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.base.util.DensityUtil;

import com.misafen.filterretro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a strip's items and its selection, and builds one view per item into the strip: a swatch
 * in the item's own colour, a lock mark while locked, and the name when titles are on.
 */
public class FuncListAdapter {

    /**
     * Told when a new item is tapped, or when the selected item is tapped again.
     */
    public interface FilterSelectListener {
        void onFilterSelected(FuncItem item);

        void onSelectedItemClicked();
    }

    private final Context context;
    private final float scale;
    private final boolean highlightSelection;
    private final boolean showTitle;
    private final FilterSelectListener listener;
    private final List<FuncItem> items = new ArrayList<>();
    private int selectedIndex = -1;
    private LinearLayout container;

    public FuncListAdapter(Context context, float scale, boolean highlightSelection, boolean showTitle, FilterSelectListener listener) {
        this.context = context;
        this.scale = scale;
        this.highlightSelection = highlightSelection;
        this.showTitle = showTitle;
        this.listener = listener;
    }

    public List<FuncItem> getItems() {
        return items;
    }

    /**
     * Replaces the items; the selection is cleared, so each new item counts as new when tapped.
     */
    public void setItems(List<? extends FuncItem> list) {
        items.clear();
        items.addAll(list);
        selectedIndex = -1;
        rebuild();
    }

    /**
     * Selects the item at index (-1 for none) without telling the listener.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        for (int i = 0; container != null && i < container.getChildCount(); i++) {
            showSelection(container.getChildAt(i), i == index);
        }
    }

    void attach(LinearLayout container) {
        this.container = container;
        rebuild();
    }

    private void rebuild() {
        if (container == null) return;
        container.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            container.addView(createItemView(i));
        }
    }

    private View createItemView(final int position) {
        FuncItem item = items.get(position);
        int size = DensityUtil.dp2px(context, 32 * scale);
        int pad = DensityUtil.dp2px(context, 2 * scale);
        LinearLayout itemView = new LinearLayout(context);
        itemView.setOrientation(LinearLayout.VERTICAL);
        itemView.setGravity(Gravity.CENTER_HORIZONTAL);
        itemView.setPadding(pad, pad, pad, pad);

        FrameLayout swatch = new FrameLayout(context);
        swatch.setBackgroundColor(swatchColor(item.name));
        itemView.addView(swatch, new LinearLayout.LayoutParams(size, size));
        if (item.locked) {
            TextView lock = new TextView(context);
            lock.setText("\uD83D\uDD12");
            lock.setTextColor(Color.WHITE);
            lock.setBackgroundColor(0x99000000);
            lock.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8 * scale);
            swatch.addView(lock, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        if (showTitle) {
            TextView title = new TextView(context);
            title.setText(item.name);
            title.setTextColor(context.getResources().getColor(R.color.ios7_white));
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10 * scale);
            itemView.addView(title);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClicked(position);
            }
        });
        showSelection(itemView, position == selectedIndex);
        return itemView;
    }

    private void onItemClicked(int position) {
        if (position == selectedIndex) {
            listener.onSelectedItemClicked();
            return;
        }
        // Highlighted first, so the listener may clear the selection again if it refuses the item.
        setSelectedIndex(position);
        listener.onFilterSelected(items.get(position));
    }

    private void showSelection(View itemView, boolean selected) {
        itemView.setSelected(selected);
        if (selected && highlightSelection) {
            itemView.setBackgroundColor(context.getResources().getColor(R.color.bgcolor));
        } else {
            itemView.setBackground(null);
        }
    }

    /**
     * A colour of its own for each name: the hue comes from the name's hash.
     */
    private static int swatchColor(String name) {
        return Color.HSVToColor(new float[]{Math.floorMod(name.hashCode(), 360), 0.45f, 0.85f});
    }
}
