/*
 * Runs Agent_managementActivity and AgentdetailsActivity under Robolectric against the server that
 * @BeforeClass starts, with StandIn.login called before each screen is built. The first test reads
 * the three tab counts and finds each pager page through page. It reads rows by asking the list
 * adapters for views, searches the direct list, then builds AgentdetailsActivity from the intent
 * the row tap started and checks the billing intent that screen sends. The second test checks two
 * refusals: another account opening agent 1's details, and a token overwritten in the Login
 * preferences. page and text are public static so Initial_settlementActivityTest reuses them.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.fragment_Leaderboard;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.fragment.fragment_Mysubordinate;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.support.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** 首页 → 代理管理: counts, the direct and indirect lists, search, a row → the agent's details. */
@RunWith(RobolectricTestRunner.class)
public class Agent_managementActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        // The returned server is not kept, since these tests only read the screens.
        StandIn.start();
    }

    /** The page of a pager fragment of a class in the activity. */
    public static View page(android.support.v4.app.FragmentActivity activity, Class<?> type) {
        // Takes the first support fragment of the class. A page the pager has not created ends in
        // an AssertionError naming the class, rather than a NullPointerException later.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * Unlike HomeFragmentsTwoTest.text, this throws when the id is absent, so it is only called on
     * views that are already loaded.
     */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listsSearchAndOpensAnAgentsDetails() throws Exception {
        StandIn.login("13800000001", "123456");
        final Agent_managementActivity activity = Robolectric.buildActivity(Agent_managementActivity.class).setup().get();
        // The count on aaa is awaited, and a and aa are then asserted directly, so the three
        // counts must arrive together.
        StandIn.await(() -> text(activity.getWindow().getDecorView(), R.id.aaa).equals("未审核(2个)"));
        assertEquals("直属(2个)", text(activity.getWindow().getDecorView(), R.id.a));
        assertEquals("间接(3个)", text(activity.getWindow().getDecorView(), R.id.aa));

        final ListView direct = page(activity, fragment_Mysubordinate.class).findViewById(R.id.lv_dailylists);
        // Rows are drawn with getView(position, null, list), which asks the adapter for a fresh
        // row without the list laying itself out.
        StandIn.await(() -> direct.getAdapter().getCount() == 2);
        View row = direct.getAdapter().getView(0, null, direct);
        assertEquals("李娜工作室", text(row, R.id.Tv_dailylists_name));
        assertEquals("服务商", text(row, R.id.Tv_vip_name));

        // An indirect agent shows the direct one he is under. The tab switch reloads both lists;
        // the direct one's reload lands before the search below.
        final Object first = direct.getAdapter().getItem(0);
        // Tapping Ll_Unreviewed brings up the fragment_Leaderboard page and reloads both lists.
        activity.findViewById(R.id.Ll_Unreviewed).performClick();
        final ListView indirect = page(activity, fragment_Leaderboard.class).findViewById(R.id.lv_dailylists);
        // The second condition compares object identity with first. It passes only once the direct
        // list's reload has replaced its items, so the search below cannot be overwritten by a
        // late reload.
        StandIn.await(() -> indirect.getAdapter().getCount() == 3 && direct.getAdapter().getItem(0) != first);
        assertEquals("直属下级:李娜工作室", text(indirect.getAdapter().getView(0, null, indirect), R.id.Tv_zhishu_xiaji));

        // A keyword nobody matches empties the direct list; the phone number finds him again.
        View directPage = page(activity, fragment_Mysubordinate.class);
        ((EditText) directPage.findViewById(R.id.ed_Content)).setText("赵敏");
        // Li_Inquire runs the search with ed_Content's text. A keyword that matches nobody leaves
        // zero rows and makes nodata visible.
        directPage.findViewById(R.id.Li_Inquire).performClick();
        StandIn.await(() -> direct.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, directPage.findViewById(R.id.nodata).getVisibility());
        ((EditText) directPage.findViewById(R.id.ed_Content)).setText("13800000002");
        directPage.findViewById(R.id.Li_Inquire).performClick();
        // Searching by the phone number 13800000002 brings back exactly one row.
        StandIn.await(() -> direct.getAdapter().getCount() == 1);

        // The tap goes to the row's Ll_Details view, not to the list item, because that view
        // carries the click that starts AgentdetailsActivity.
        direct.getAdapter().getView(0, null, direct).findViewById(R.id.Ll_Details).performClick();
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(AgentdetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Built with the started intent, so the details screen receives the row's extras.
        final AgentdetailsActivity details = Robolectric.buildActivity(AgentdetailsActivity.class, intent).setup().get();
        StandIn.await(() -> text(details.getWindow().getDecorView(), R.id.Tv_proxy_name).equals("李娜"));
        assertEquals("1", text(details.getWindow().getDecorView(), R.id.Tv_proxy_Grandtotal));
        // 昨日 tab: agent 2's and agent 4's trades of yesterday.
        StandIn.await(() -> text(details.getWindow().getDecorView(), R.id.transaction_amount).equals("855.60"));

        // The settlement icon starts Setupbilling for agent "2" with mPanduan "1".
        details.findViewById(R.id.Im_proxy_Settlement).performClick();
        Intent billing = Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(Setupbilling.class.getName(), billing.getComponent().getClassName());
        assertEquals("2", billing.getStringExtra("partnerid"));
        assertEquals("1", billing.getStringExtra("mPanduan"));
    }

    @Test
    public void anotherAgentsDetailsAndABadTokenAreRefused() throws Exception {
        // A second account, used to ask for agent 1, whom it is refused.
        StandIn.login("13800000002", "888888");
        Intent intent = new Intent().putExtra("partnerid", "1").putExtra("type", "1");
        Robolectric.buildActivity(AgentdetailsActivity.class, intent).setup();
        // showedToast checks every toast shown so far, not only the latest, so a later toast
        // cannot hide this one.
        StandIn.await(() -> ShadowToast.showedToast("无权操作该代理"));

        // commit() writes synchronously, so the next activity's first request already carries the
        // bad token.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("Login", 0).edit().putString("token", "bad").commit();
        Robolectric.buildActivity(Agent_managementActivity.class).setup();
        StandIn.await(() -> ShadowToast.showedToast("登录已失效，请重新登录"));
    }
}
