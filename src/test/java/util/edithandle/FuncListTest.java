package util.edithandle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.misafen.filterretro.R;
import com.misafen.filterretro.helper.FilterProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FuncListTest {

    @Test
    public void tapsSelectNewItemsAndReportRepeatTapsAndNewDataClearsTheSelection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        FuncBottomListView view = new FuncBottomListView(activity, null);
        activity.setContentView(view);
        List<FuncItem> filters = FilterProvider.getFilters();
        FilterListBuilder.with(activity).scale(2f).highlightSelection(true).showTitle(false)
                .listener(new FuncListAdapter.FilterSelectListener() {
                    @Override
                    public void onFilterSelected(FuncItem item) {
                        calls.add(item.name);
                    }

                    @Override
                    public void onSelectedItemClicked() {
                        calls.add("again");
                    }
                }).items(filters).into(view);
        ViewGroup row = (ViewGroup) view.getChildAt(0);
        assertEquals(filters.size(), row.getChildCount());
        // Locked filters carry the lock mark on their swatch.
        ViewGroup lastSwatch = (ViewGroup) ((ViewGroup) row.getChildAt(filters.size() - 1)).getChildAt(0);
        assertEquals(1, lastSwatch.getChildCount());
        assertEquals(0, ((ViewGroup) ((ViewGroup) row.getChildAt(0)).getChildAt(0)).getChildCount());

        row.getChildAt(1).performClick();
        row.getChildAt(1).performClick();
        row.getChildAt(4).performClick();
        assertEquals(List.of(filters.get(1).name, "again", filters.get(4).name), calls);
        assertEquals(activity.getResources().getColor(R.color.bgcolor),
                ((ColorDrawable) row.getChildAt(4).getBackground()).getColor());
        assertNull(row.getChildAt(1).getBackground());

        view.setDataList(filters.subList(0, 5));
        assertEquals(5, row.getChildCount());
        assertFalse(row.getChildAt(4).isSelected());
        row.getChildAt(4).performClick();
        assertEquals(filters.get(4).name, calls.get(3));
        assertTrue(row.getChildAt(4).isSelected());
    }
}
