/*
 * Robolectric test that walks every field of R.layout, keeps those the data binding mapper maps
 * back to the same id under the key layout/<name>_0, and inflates each through DataBindingUtil.
 * For each one it checks that the binding class name matches the layout name and that no final
 * View field of the binding is null, collecting all failures so one run reports every broken
 * layout. The mapped count is pinned, so adding or removing a data binding layout needs that
 * number updated.
 */
package android.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.torsalix.x_token.AppHost;
import com.torsalix.x_token.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Every layout that the data binding mapper names inflates through DataBindingUtil into its own
 * binding class, with every view the binding holds found in it.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    @After
    public void close() {
        AppHost.closeAll();
    }

    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() throws Exception {
        Activity activity = AppHost.start(Activity.class);
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        List<String> faults = new ArrayList<>();
        int mapped = 0;
        for (Field layout : R.layout.class.getFields()) {
            String name = layout.getName();
            int id = layout.getInt(null);
            // Layouts the mapper does not know give a different id, so only data binding layouts
            // are counted and inflated.
            if (mapper.getLayoutId("layout/" + name + "_0") != id) {
                continue;
            }
            mapped++;
            try {
                // A fresh FrameLayout parent supplies layout params without attaching the view.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, new FrameLayout(activity), false);
                String expected = bindingName(name);
                if (binding == null || !binding.getClass().getSimpleName().equals(expected)) {
                    faults.add(name + ": " + (binding == null ? "no binding" : binding.getClass().getSimpleName()));
                    continue;
                }
                for (Field field : binding.getClass().getFields()) {
                    if (Modifier.isFinal(field.getModifiers()) && View.class.isAssignableFrom(field.getType())
                            && field.get(binding) == null && !isTabItem(field)) {
                        faults.add(name + ": no view for " + field.getName());
                    }
                }
            } catch (RuntimeException e) {
                // A layout that throws while inflating is recorded, and the loop goes on to the
                // next one.
                faults.add(name + ": " + e);
            }
        }
        // The count must equal the number of layouts the mapper knows; any change to that set
        // fails here until the number is updated.
        assertEquals(136, mapped);
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** activity_user_info_1 -> ActivityUserInfo1Binding */
    private static String bindingName(String layout) {
        StringBuilder sb = new StringBuilder();
        for (String part : layout.split("_")) {
            sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return sb.append("Binding").toString();
    }

    /** A TabLayout turns its TabItem children into tabs, so a binding's TabItem field stays empty. */
    private static boolean isTabItem(Field field) {
        return android.support.design.widget.TabItem.class.isAssignableFrom(field.getType());
    }
}
