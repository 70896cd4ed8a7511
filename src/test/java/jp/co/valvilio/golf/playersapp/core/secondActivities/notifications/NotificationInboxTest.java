/*
 * Checks the notification inbox end to end against a local server. A member device registered for
 * push receives two notices, and the home screen's notification button opens the inbox. The inbox
 * lists one row, the notice without an end value, and tapping that row opens the browser on the
 * notice's url. Setup starts the server before preparing the member and registering push, since
 * both talk to it. Teardown releases the member and waits for answers still in flight before it
 * stops the server.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.notifications;

import static app.golf.screens.GuestHome.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.golf.screens.GuestHome;
import app.golf.screens.HomeFragment;
import app.golf.screens.MemberHome;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.browser.BrowserActivity;
import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.NewProcess;

/** A member opens the notification inbox from the home screen and a notice's page (job 45). */
@RunWith(RobolectricTestRunner.class)
public class NotificationInboxTest {

    Application app;

    @Before
    public void memberWithPush() throws Exception {
        LocalServer.start();
        app = RuntimeEnvironment.getApplication();
        MemberHome.prepare(app);
        MemberHome.registerPush(app);
    }

    @After
    public void serverDown() throws Exception {
        MemberHome.release();
        // Waits for outstanding answers here so that no request still in flight meets a stopped
        // server.
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    @Test
    public void inboxListsTheSentNoticeAndOpensItsPage() throws Exception {
        String page = LocalServer.baseUrl() + "/web/campaign1";
        String expired = "{\"title\":\"Winter sale\",\"msg\":\"Over\",\"end\":\"2020-01-31\",\"url\":\"" + page + "\"}";
        String notice = "{\"title\":\"Spring booking\",\"msg\":\"Tee times are open.\",\"notiType\":\"info\",\"url\":\"" + page + "\"}";
        // Each send is expected to reach exactly one device, the one registered in setup.
        assertEquals(1, MemberHome.send(MemberHome.deviceId(), expired));
        assertEquals(1, MemberHome.send(MemberHome.deviceId(), notice));

        HomeFragment home = GuestHome.open(app).homeFragment;
        home.getView().findViewById(R.id.btnNotification).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), open.getComponent().getClassName());
        NotificationActivity inbox = Robolectric.buildActivity(NotificationActivity.class, open).setup().get();

        // The notices load asynchronously. Waiting on the row count alone could pass while the
        // progress bar is still showing, so both conditions are awaited.
        await("the notices", () -> inbox.adapter.getItemCount() > 0 && inbox.progressBar.getVisibility() == View.GONE);
        assertEquals(1, inbox.adapter.getItemCount());
        assertEquals(View.VISIBLE, inbox.likersList.getVisibility());
        assertEquals(View.GONE, inbox.noNotificationsLabel.getVisibility());
        // Row 0 is the notice without an end value; the other notice is not listed at all.
        View row = inbox.likersList.getChildAt(0);
        assertEquals("Spring booking", ((TextView) row.findViewById(R.id.lbl_notification_title)).getText().toString());
        assertEquals("Tee times are open.", ((TextView) row.findViewById(R.id.lbl_notification_content)).getText().toString());
        // The lbl_new badge is shown because this notice has not been opened yet.
        assertEquals(View.VISIBLE, row.findViewById(R.id.lbl_new).getVisibility());

        row.performClick();
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent it returns. The one-element array lets the
        // lambda keep the first intent it finds instead of fetching again and getting null.
        await("the notice's page", () -> next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(BrowserActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(page, next[0].getStringExtra("url"));
        // Opening the page is expected to mark the adapter's item as read.
        assertFalse("the notice is still unread", inbox.adapter.items.get(0).isUnread());
    }
}
