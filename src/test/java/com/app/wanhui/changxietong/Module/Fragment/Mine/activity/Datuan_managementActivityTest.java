/*
 * Drives Datuan_managementActivity through its list, a name search, and one agent's details in
 * new_AgentdetailsActivity. It ends with a search that finds no one and a refresh tapped just
 * before the screen is destroyed. The adapter's count is what signals that each list reply has
 * arrived, and row text is read with Agent_managementActivityTest's text helper. The
 * ActivityController is kept so the test itself can pause, stop and destroy the screen.
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.new_AgentdetailsActivity;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.support.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static com.app.wanhui.changxietong.Module.Fragment.Home.activity.Agent_managementActivityTest.text;
import static org.junit.Assert.assertEquals;

/** 我的 → 大团长 立即查看: everyone under the caller, searched → an agent's details. */
@RunWith(RobolectricTestRunner.class)
public class Datuan_managementActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StandIn.start();
    }

    @Test
    public void listsTheOrganisationAndOpensAnAgent() throws Exception {
        StandIn.login("13800000003", "654321");
        ActivityController<Datuan_managementActivity> screen = Robolectric.buildActivity(Datuan_managementActivity.class).setup();
        Datuan_managementActivity team = screen.get();
        final ListView list = team.findViewById(R.id.lv_dailylists);
        // Two people sit under this account before any search.
        StandIn.await(() -> list.getAdapter().getCount() == 2);

        ((EditText) team.findViewById(R.id.ed_Content)).setText("孙");
        team.findViewById(R.id.Li_Inquire).performClick();
        StandIn.await(() -> list.getAdapter().getCount() == 1);
        // getView with a null convertView inflates a fresh row, so its text and click targets can
        // be used without laying out the list.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("孙磊科技", text(row, R.id.Tv_dailylists_name));

        row.findViewById(R.id.Ll_Details).performClick();
        Intent intent = Shadows.shadowOf(team).getNextStartedActivity();
        // The row starts the details screen with partnerid "7" as a string extra.
        assertEquals("7", intent.getStringExtra("partnerid"));
        final new_AgentdetailsActivity details = Robolectric.buildActivity(new_AgentdetailsActivity.class, intent).setup().get();
        // The details load asynchronously; the name showing up confirms the reply arrived before
        // the telephone and total are read.
        StandIn.await(() -> text(details.getWindow().getDecorView(), R.id.Tv_proxy_name).equals("孙磊"));
        assertEquals("13800000007", text(details.getWindow().getDecorView(), R.id.Tv_proxy_ipone));
        assertEquals("1", text(details.getWindow().getDecorView(), R.id.Tv_proxy_Grandtotal));

        // A search that finds no one, its 刷新 tapped, and the screen left before the reload is sent.
        ((EditText) team.findViewById(R.id.ed_Content)).setText("无此人");
        team.findViewById(R.id.Li_Inquire).performClick();
        StandIn.await(() -> list.getAdapter().getCount() == 0);
        team.findViewById(R.id.Btu_Refresh).performClick();
        // Destroying the screen right after the tap and then idling the main looper for 500 ms
        // lets any delayed reload run after the screen is gone; the test passes if nothing throws.
        screen.pause().stop().destroy();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
