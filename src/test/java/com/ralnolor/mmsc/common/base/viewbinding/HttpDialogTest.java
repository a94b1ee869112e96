/*
 * Uses AgreementActivity as a host to check the loading popup. With a message, the popup's label
 * shows that text. Without one, the label is GONE. After dismissHttpDialog, the decor view no
 * longer holds the label.
 */
package com.ralnolor.mmsc.common.base.viewbinding;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralnolor.mmsc.common.R;
import com.ralnolor.mmsc.common.app.Config;
import com.ralnolor.mmsc.other.ui.AgreementActivity;
import com.ralnolor.mmsc.testing.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class HttpDialogTest {

    @Test
    public void loadingPopupShowsItsMessageOrNoLabelAndCloses() {
        AppTestSupport.install();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class)
                .putExtra("agreement_type", "用户协议").putExtra("agreement_url", Config.SERVICE_AGREEMENT);
        // setup() brings the activity to resumed, so the popup has a window to attach to.
        AgreementActivity activity = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        View decor = activity.getWindow().getDecorView();

        activity.showHttpDialog("加载中…");
        TextView label = decor.findViewById(R.id.text);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("加载中…", label.getText().toString());

        activity.showHttpDialog(); // replaces the first: one popup at a time
        // Looked up again, because the label found above belonged to the popup that was replaced.
        assertEquals(View.GONE, decor.findViewById(R.id.text).getVisibility());
        activity.dismissHttpDialog();
        // Null rather than GONE: after the dismiss, no view with that id remains under the decor
        // view.
        assertNull(decor.findViewById(R.id.text));
    }
}
