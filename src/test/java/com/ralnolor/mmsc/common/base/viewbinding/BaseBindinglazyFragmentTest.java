/*
 * Hosts a minimal BaseBindinglazyFragment in a FragmentActivity. The test checks that the binding
 * is inflated once the fragment is added. Across its first resume and a later one, the hooks must
 * run as exactly lazyLoad then myOnResume.
 */
package com.ralnolor.mmsc.common.base.viewbinding;

import static org.junit.Assert.*;

import androidx.fragment.app.FragmentActivity;

import com.ralnolor.mmsc.res.databinding.ResToolbarBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class BaseBindinglazyFragmentTest {
    /**
     * Records only the two loading hooks; the other abstract methods are empty.
     */
    public static class Page extends BaseBindinglazyFragment<ResToolbarBinding> {
        final List<String> calls = new ArrayList<>();

        @Override protected void initView() {}

        @Override protected void initData() {}

        @Override protected void initListener() {}

        @Override protected void lazyLoad() { calls.add("lazyLoad"); }

        @Override protected void myOnResume() { calls.add("myOnResume"); }
    }

    @Test
    public void inflatesItsBindingAndLoadsOnTheFirstResumeOnly() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        Page page = new Page();
        // commitNow runs the transaction at once, and since the activity is already resumed the
        // fragment reaches resumed here.
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertNotNull(page.getBinding().resToolbar);
        // A pause and a second resume; no further lazyLoad may be recorded.
        screen.pause().resume();
        assertEquals(List.of("lazyLoad", "myOnResume"), page.calls);
    }
}
