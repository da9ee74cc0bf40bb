/*
 * Drives MessageCenterActivity under Robolectric against the ApiServer from StandIn.start(). After
 * a login it builds the center with type "1" and finds its fragments_Cashback page. It waits for
 * the first ten rows, calls load-more and expects twelve, then clicks the first row and builds
 * MessagedetailsActivity from the intent that click started. The page and text helpers are
 * imported from Agent_managementActivityTest.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.fragments_Cashback;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.support.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static com.app.wanhui.changxietong.Module.Fragment.Home.activity.Agent_managementActivityTest.page;
import static com.app.wanhui.changxietong.Module.Fragment.Home.activity.Agent_managementActivityTest.text;
import static org.junit.Assert.assertEquals;

/** 消息中心 (opened on its third tab): the messages, ten a page, newest first → a message. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StandIn.start();
    }

    @Test
    public void listsMessagesAndOpensOne() throws Exception {
        StandIn.login("13800000001", "123456");
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class, new Intent().putExtra("type", "1")).setup().get();
        // The fragment is found by type rather than by position, so onLoadmore can be called on it
        // directly; get() throws if the center holds no such fragment.
        fragments_Cashback messages = (fragments_Cashback) center.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof fragments_Cashback).findFirst().get();
        final ListView list = page(center, fragments_Cashback.class).findViewById(R.id.lv_system);
        // The list fills from an asynchronous reply, so await polls until one full page of ten
        // rows is there.
        StandIn.await(() -> list.getAdapter().getCount() == 10);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("系统升级通知", text(first, R.id.Message_Tv_title));

        // Pulling up loads the second page after the first.
        messages.onLoadmore(null);
        // Going from 10 to 12 means the second page adds only two rows.
        StandIn.await(() -> list.getAdapter().getCount() == 12);
        assertEquals("欢迎使用畅享", text(list.getAdapter().getView(11, null, list), R.id.Message_Tv_title));

        // The row view built at position 0 before load-more is the one clicked; the details screen
        // below must still show that message.
        first.findViewById(R.id.Li_xiaoxi).performClick();
        Intent intent = Shadows.shadowOf(center).getNextStartedActivity();
        // Robolectric only records the start, so the details screen is built by hand from the
        // recorded intent, with its extras.
        MessagedetailsActivity details = Robolectric.buildActivity(MessagedetailsActivity.class, intent).setup().get();
        assertEquals("消息", text(details.getWindow().getDecorView(), R.id.all_header));
        assertEquals("系统升级通知", text(details.getWindow().getDecorView(), R.id.Message_Tv_title));
        assertEquals("为提升服务质量，本周六 00:00-06:00 进行系统升级，期间暂停提现与终端划拨，给您带来不便敬请谅解。",
                text(details.getWindow().getDecorView(), R.id.Message_Tv_content));
    }
}
