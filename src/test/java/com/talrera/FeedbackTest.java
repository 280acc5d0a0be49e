/*
 * Reaches the feedback screen through the fourth entry of the activity centre, checks that an
 * empty text is refused and that a filled one is sent and closes the screen. A second test feeds
 * the screen a permission answer with no results. InviteTest's static helpers do the login and
 * open the first screen.
 */
package com.talrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.leyi.humeng.R;
import com.talrera.module.myinfo.feedback.FeedbackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Feedback is sent; an empty one is refused. */
public class FeedbackTest extends AppTest {

    @Test
    public void feedbackIsSentAndEmptyFeedbackRefused() throws Exception {
        // The activity centre's feedback entry (app://feedBackPage).
        Activity acts = InviteTest.open(this, InviteTest.home(this, 4), R.id.bq);
        RecyclerView list = acts.findViewById(R.id.y5);
        // At least four rows must be attached before the fourth, at index 3, can be clicked.
        waitFor(() -> list.getChildCount() >= 4);
        list.getChildAt(3).performClick();
        Activity feedback = follow(acts);
        assertEquals(FeedbackActivity.class, feedback.getClass());
        assertUsable(feedback.findViewById(R.id.hj), feedback.findViewById(R.id.a4c), feedback.findViewById(R.id.nn));

        feedback.findViewById(R.id.a4c).performClick();
        // Lets pending main-looper work run, so the refusal's toast exists before it is read.
        idle();
        assertEquals(feedback.getString(R.string.f1), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.hj)).setText("娃娃机爪子太松了");
        feedback.findViewById(R.id.a4c).performClick();
        waitFor(() -> "反馈成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(feedback::isFinishing);
    }

    @Test
    public void anInterruptedStorageRequestLeavesTheScreenOpen() throws Exception {
        home();
        // setup() creates, starts, resumes and shows the screen directly, without going through
        // the activity centre.
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The system answers a request that was cut off with no results.
        feedback.onRequestPermissionsResult(18, new String[0], new int[0]);
        assertFalse(feedback.isFinishing());
    }
}
