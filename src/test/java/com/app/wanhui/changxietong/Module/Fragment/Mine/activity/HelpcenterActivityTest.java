/*
 * Drives HelpcenterActivity through four tabs. Each table row holds the tab's view id, the
 * fragment class that page uses to find the tab's page, the expected article count and the first
 * article's title. Once every tab has listed its articles, the first article of the last tab is
 * opened in MessagedetailsActivity. The header and content of that screen are then read.
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine.activity;

import android.content.Intent;
import android.widget.ListView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.MessagedetailsActivity;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.fragments_Finance;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.fragments_common_problem;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.fragments_other;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.fragments_registered;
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

/** 首页 → 帮助中心: each of the four tabs lists its own articles → an article. */
@RunWith(RobolectricTestRunner.class)
public class HelpcenterActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StandIn.start();
    }

    @Test
    public void tabsListTheirArticles() throws Exception {
        StandIn.login("13800000001", "123456");
        HelpcenterActivity help = Robolectric.buildActivity(HelpcenterActivity.class).setup().get();
        // The rows are untyped Object arrays, so the loop casts the id and count back to Integer
        // and the fragment entry to Class<?>.
        Object[][] tabs = {
                {R.id.Tv_system, fragments_common_problem.class, 3, "终端如何激活？"},
                {R.id.Tv_Divided, fragments_Finance.class, 2, "分润何时到账？"},
                {R.id.Tv_Cashback, fragments_registered.class, 2, "如何注册下级代理？"},
                {R.id.Tv_other, fragments_other.class, 2, "联系客服"},
        };
        for (Object[] tab : tabs) {
            help.findViewById((Integer) tab[0]).performClick();
            // The list is looked up for each tab, since every fragment page has its own lv_system.
            final ListView list = page(help, (Class<?>) tab[1]).findViewById(R.id.lv_system);
            // Right after the tab click the adapter can still be null, so that is checked before
            // the count is compared.
            StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == (Integer) tab[2]);
            assertEquals(tab[3], text(list.getAdapter().getView(0, null, list), R.id.Message_Tv_title));
        }

        ListView list = page(help, fragments_other.class).findViewById(R.id.lv_system);
        // Li_xiaoxi is the clickable part of the row; its click starts MessagedetailsActivity,
        // whose intent is taken back with getNextStartedActivity.
        list.getAdapter().getView(0, null, list).findViewById(R.id.Li_xiaoxi).performClick();
        Intent intent = Shadows.shadowOf(help).getNextStartedActivity();
        MessagedetailsActivity details = Robolectric.buildActivity(MessagedetailsActivity.class, intent).setup().get();
        // The article screen built from that intent shows 帮助中心 as its header and the article body
        // as its content.
        assertEquals("帮助中心", text(details.getWindow().getDecorView(), R.id.all_header));
        assertEquals("客服热线 400-800-0000，工作日 9:00-18:00；其余时间请留言。", text(details.getWindow().getDecorView(), R.id.Message_Tv_content));
    }
}
