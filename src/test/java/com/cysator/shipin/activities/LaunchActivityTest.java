/*
 * Covers both launch paths, chosen by the key_is_agree_user_agreement preference. Without consent,
 * a dialog whose text holds two clickable spans opens PrivacyActivity titled with each span's own
 * words. In that dialog, disagree finishes without storing consent, and agree stores it and moves
 * to MainActivity. When consent is already stored, no dialog appears and MainActivity starts after
 * a splash delay of more than 1400 and at most 1500 ms.
 */
package com.cysator.shipin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.cysator.shipin.R;
import com.cysator.shipin.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    private static final String AGREED = "key_is_agree_user_agreement";

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void firstStartAsksForTheAgreement() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog dialog = TestSupport.dialog();
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // Exactly two links are expected; each is clicked on the real TextView and its covered
        // text is compared with the opened page's title, so the check does not depend on the
        // wording.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            link.onClick(content);
            String words = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            PrivacyActivity page = TestSupport.next(launch, PrivacyActivity.class);
            assertEquals(words, page.binding.navigation.tvTitle.getText().toString());
        }
        dialog.findViewById(R.id.disagree).performClick();
        assertTrue(launch.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean(AGREED));

        LaunchActivity again = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        TestSupport.dialog().findViewById(R.id.agree).performClick();
        // Runs the work posted by the agree click before the preference is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SPUtils.getInstance().getBoolean(AGREED));
        TestSupport.next(again, MainActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void laterStartWaitsOnTheSplashThenOpensMain() {
        SPUtils.getInstance().put(AGREED, true);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The log file path must start with the app's external Downloads directory.
        assertTrue(LogUtils.getCurrentLogFilePath().startsWith(launch.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath()));
        assertNull(TestSupport.dialog());
        // Nothing has started after 1400 ms, and MainActivity has after another 100 ms, so the
        // splash delay lies in (1400, 1500] ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(launch).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TestSupport.next(launch, MainActivity.class);
    }
}
