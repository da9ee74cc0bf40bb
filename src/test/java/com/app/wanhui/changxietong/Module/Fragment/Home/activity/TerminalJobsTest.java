/*
 * Drives the terminal-management screens through Robolectric against data served by StandIn,
 * signing in before each test and stepping from the hub to list, transfer, recall, unbind and
 * inventory screens. Each screen is built from the Intent the previous one started, so the tests
 * follow the app's own navigation and read every extra it passes on. Screen data arrives in server
 * replies, so each check waits on a view condition through await rather than reading the view at
 * once. Pickers return their results through receiveResult by hand. State one test changes, such
 * as who holds a terminal, is checked by opening a fresh list screen afterwards.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.adapter.DrawablemachinelistAdapter;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.support.StandIn;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The terminal jobs from 终端管理 (TerminalmanagementActivity) against the stand-in: terminal list,
 * transfer and recall with their records, unbinding and moving a merchant's terminal, inventory.
 * Each test starts from the seeded state, signed in as agent 1 (张伟) unless it says otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class TerminalJobsTest {

    /**
     * Runs once per class so the server is up before the per-test setup uses it.
     */
    @BeforeClass
    public static void server() throws Exception {
        StandIn.start();
    }

    @Before
    public void seedAndLogin() throws Exception {
        // The picker's selection is static; in the app its onDestroy clears it, and the pickers
        // opened here are never destroyed. Its rows are static too: a new picker shows the last
        // test's rows until its own reply, so a wait for its row count would not wait.
        DrawablemachinelistAdapter.map.clear();
        DrawablemachinelistAdapter.results = null;
        // Runs before the login in every test, so each test signs in against the state it starts
        // from.
        StandIn.start();
        // Signs in as the agent named in the class comment, the caller in every test except where
        // a test logs in again.
        StandIn.login("13800000001", "123456");
    }

    /** 终端管理 → 终端列表 → 畅捷 card (15 in the team, paged by 10) → status chip and owner filters. */
    @Test
    public void terminalListByModelAndStatus() throws Exception {
        // A null Intent gives the hub the default launch Intent, since it takes no extras.
        TerminalmanagementActivity hub = open(TerminalmanagementActivity.class, null);
        hub.findViewById(R.id.Terminalmanag_List).performClick();
        // The list screen is built from the Intent the hub started, so any extras the hub adds are
        // kept.
        final Machine_managementActivty models = open(Machine_managementActivty.class, next(hub));
        final ViewGroup cards = models.findViewById(R.id.Ll_add_Machine);
        // The model cards are added when the server reply arrives, so the child count is polled
        // rather than read straight away.
        await(() -> cards.getChildCount() == 2);
        assertEquals("畅捷 MP70", text(cards.getChildAt(0), R.id.Tv_machine_name));
        assertEquals("15", text(cards.getChildAt(0), R.id.Tv_machine_num));
        assertEquals("未激活：13", text(cards.getChildAt(0), R.id.Tv_machine_khbnum));
        assertEquals("已达标:1", text(cards.getChildAt(0), R.id.Tv_machine_dabiao));
        // The second owner filter narrows the cards to one model holding 3 terminals; the first
        // filter then restores both cards.
        models.findViewById(R.id.Li_PT_BACK_B).performClick();
        await(() -> cards.getChildCount() == 1 && "3".equals(text(cards.getChildAt(0), R.id.Tv_machine_num)));
        models.findViewById(R.id.Li_PT_BACK_A).performClick();
        await(() -> cards.getChildCount() == 2);

        // Tapping the first model card opens its terminal list with that model selected.
        cards.getChildAt(0).findViewById(R.id.Ll_machine).performClick();
        final TerminallistActivity list = open(TerminallistActivity.class, next(models));
        final ListView rows = list.findViewById(R.id.lv_machinelist);
        final ViewGroup chips = list.findViewById(R.id.Ll_add_products);
        // The first page holds 10 of the 15 terminals, and the 4 status chips are filled from the
        // same load.
        await(() -> rows.getAdapter().getCount() == 10 && chips.getChildCount() == 4);
        assertEquals("15", text(list, R.id.Tv_total));
        // Loading more adds the remaining 5 rows, so the count goes from 10 to 15.
        list.onLoadmore(null);
        await(() -> rows.getAdapter().getCount() == 15);

        // Status 超时未激活, then owner 李娜 as well.
        assertEquals("超时未激活", text(chips.getChildAt(3), R.id.test));
        // Tapping a chip only selects it; the filter runs when the confirm button is pressed.
        chips.getChildAt(3).findViewById(R.id.back).performClick();
        list.findViewById(R.id.mDetermine_but).performClick();
        await(() -> rows.getAdapter().getCount() == 3);
        assertEquals("3", text(list, R.id.Tv_total));
        ((EditText) list.findViewById(R.id.Merchantrate_ed_name)).setText("李娜");
        list.findViewById(R.id.mDetermine_but).performClick();
        await(() -> rows.getAdapter().getCount() == 1);
        // The row is built through the adapter, so its texts are the ones the list would draw.
        View row = row(rows, 0);
        assertEquals("SN：SN1100000011", text(row, R.id.Tv_pos_sn));
        assertEquals("超时未激活", text(row, R.id.Tv_state_id));
        assertEquals("S N归属：李娜", text(row, R.id.Tv_name_background));
    }

    /**
     * 终端划拨: the checks in order (model, agent, machines), then two SNs picked by range go to
     * 王强; his stock shows them, and 划拨记录 → 划出SN → the row → 机具明细 lists them.
     */
    @Test
    public void transferToSubordinateAndItsRecord() throws Exception {
        TerminaltransferActivity transfer = openTransfer("1");
        // The confirm button checks model, then agent, then machines; each step below fills one
        // gap and expects the next toast.
        transfer.findViewById(R.id.Ll_Selectmachines).performClick();
        assertEquals("请先选择机型", ShadowToast.getTextOfLatestToast());
        pickModel(transfer, 0);
        transfer.findViewById(R.id.Ll_Selectmachines).performClick();
        assertEquals("请先选择代理", ShadowToast.getTextOfLatestToast());
        pickAgent(transfer, "王强");
        transfer.findViewById(R.id.Ll_Selectmachines).performClick();
        assertEquals("请选择机器", ShadowToast.getTextOfLatestToast());

        // The SN picker's Intent carries the chosen model's id, which the next assertion checks.
        transfer.findViewById(R.id.Terminalmanag_sn).performClick();
        Intent pickIntent = next(transfer);
        assertEquals("11", pickIntent.getStringExtra("goods_id"));
        newDrawablemachineActivity picker = open(newDrawablemachineActivity.class, pickIntent);
        final ListView stock = picker.findViewById(R.id.lv_drawablemachinelist);
        // The caller starts with 8 terminals of this model.
        await(() -> stock.getAdapter().getCount() == 8);
        ((EditText) picker.findViewById(R.id.Ed_startingtime)).setText("SN1100000001");
        ((EditText) picker.findViewById(R.id.Ed_endTime)).setText("SN1100000002");
        picker.findViewById(R.id.Li_Inquire).performClick();
        await(() -> stock.getAdapter().getCount() == 2);
        // With only the two range rows listed, this selection plus the confirm tap returns both of
        // them.
        picker.findViewById(R.id.txt_name).performClick();
        picker.findViewById(R.id.Ll_Selectmachines).performClick();
        // Robolectric does not hand a result from one built activity to another, so the picker's
        // result Intent and its code 3 are read here and passed to the transfer screen below.
        Intent picked = Shadows.shadowOf(picker).getResultIntent();
        assertEquals(3, Shadows.shadowOf(picker).getResultCode());
        Shadows.shadowOf(transfer).receiveResult(pickIntent, 3, picked);
        assertEquals("2台", text(transfer, R.id.Terminaltransfer_sn));

        // confirm presses the screen button and then the dialog button; the success alert comes
        // after the server reply, hence awaitAlert.
        confirm(transfer);
        awaitAlert("划拨成功!");

        // 王强's stock of the model now holds them (the recall picker's list).
        Intent his = new Intent().putExtra("type", "2").putExtra("goods_id", "11").putExtra("position", "3");
        final ListView hisStock = open(newDrawablemachineActivity.class, his).findViewById(R.id.lv_drawablemachinelist);
        await(() -> hisStock.getAdapter().getCount() == 3);
        assertEquals("SN: SN1100000001", text(row(hisStock, 0), R.id.Tv_pos_sn));

        // On the transfer screen this button opens the records screen.
        transfer.findViewById(R.id.txt_name).performClick();
        Callbackrecord records = open(Callbackrecord.class, next(transfer));
        assertEquals("划拨记录", text(records, R.id.all_header));
        // Switches to the outgoing tab; its first entry is the transfer made above.
        records.findViewById(R.id.Tv_huibo_name).performClick();
        final ListView logs = records.findViewById(R.id.lv_Merchantstatistics);
        await(() -> logs.getAdapter().getCount() == 4);
        View log = row(logs, 0);
        assertEquals("机型：畅捷 MP70", text(log, R.id.Tv_merchant_jixing));
        assertEquals("数量:2台", text(log, R.id.Tv_merchant_num));
        assertEquals("划拨机构:王强团队", text(log, R.id.Tv_merchant_sn));
        // Opens the detail of that record, which lists the two moved SNs.
        log.findViewById(R.id.Rl_merchant_but).performClick();
        final Runningwater detail = open(Runningwater.class, next(records));
        final ListView sns = detail.findViewById(R.id.lv_Merchantstatistics);
        await(() -> sns.getAdapter().getCount() == 2);
        assertEquals("机具SN:SN1100000002", text(row(sns, 1), R.id.Tv_merchant_sn));
        // 划入 has no records for the caller: the list empties.
        records.findViewById(R.id.Tv_huagei_name).performClick();
        await(() -> logs.getAdapter().getCount() == 0);
    }

    /** A picked terminal that is not the caller's any more gets the failure message, nothing moves. */
    @Test
    public void transferOfAnotherAgentsTerminalFails() throws Exception {
        // Type "1" opens the transfer variant of the screen.
        TerminaltransferActivity transfer = openTransfer("1");
        pickModel(transfer, 0);
        pickAgent(transfer, "李娜");
        // A result built by hand, shaped like the picker's: terminal ids in a JSON list under "id"
        // and the count under "size".
        Intent picked = new Intent().putExtra("id", "[{\"posid\":\"4,15\"}]").putExtra("size", "2");
        transfer.findViewById(R.id.Terminalmanag_sn).performClick();
        // next consumes the picker Intent the tap started, so later next calls return later
        // Intents.
        Shadows.shadowOf(transfer).receiveResult(next(transfer), 3, picked);
        // Another model drops the machines picked for the last one.
        pickModel(transfer, 1);
        transfer.findViewById(R.id.Ll_Selectmachines).performClick();
        assertEquals("请选择机器", ShadowToast.getTextOfLatestToast());
        pickModel(transfer, 0);
        // The same result is delivered again after the model switch cleared it, so the server sees
        // the request and rejects it.
        transfer.findViewById(R.id.Terminalmanag_sn).performClick();
        Shadows.shadowOf(transfer).receiveResult(next(transfer), 3, picked);
        confirm(transfer);
        // The rejection comes from the server reply, so the toast is polled rather than read once.
        await(() -> "终端SN1100000012不可划拨".equals(ShadowToast.getTextOfLatestToast()));
        Intent mine = new Intent().putExtra("type", "1").putExtra("goods_id", "11");
        final ListView stock = open(newDrawablemachineActivity.class, mine).findViewById(R.id.lv_drawablemachinelist);
        // The caller's count is still 8, which shows that nothing moved.
        await(() -> stock.getAdapter().getCount() == 8);
    }

    /** 终端回拨 from 李娜: her three 畅捷 terminals all come back; 回拨记录 → 回拨下级 shows it first. */
    @Test
    public void recallFromSubordinateAndItsRecord() throws Exception {
        // Type "2" opens the same screen as a recall, which the header checks.
        TerminaltransferActivity recall = openTransfer("2");
        assertEquals("终端回拨", text(recall, R.id.all_header));
        pickModel(recall, 0);
        pickAgent(recall, "李娜");
        recall.findViewById(R.id.Terminalmanag_sn).performClick();
        Intent pickIntent = next(recall);
        // The picker Intent carries "2" as the position extra here, where the transfer test passed
        // "3" by hand for the other agent.
        assertEquals("2", pickIntent.getStringExtra("position"));
        newDrawablemachineActivity picker = open(newDrawablemachineActivity.class, pickIntent);
        final ListView stock = picker.findViewById(R.id.lv_drawablemachinelist);
        // The picker lists the three terminals of this model that the chosen agent holds.
        await(() -> stock.getAdapter().getCount() == 3);
        // Selecting the listed rows and confirming returns all three.
        picker.findViewById(R.id.txt_name).performClick();
        picker.findViewById(R.id.Ll_Selectmachines).performClick();
        Shadows.shadowOf(recall).receiveResult(pickIntent, 3, Shadows.shadowOf(picker).getResultIntent());
        confirm(recall);
        awaitAlert("回拨成功!");

        // Reopening the picker with the same Intent shows the empty-state view, since the agent
        // now holds none of this model.
        final View none = open(newDrawablemachineActivity.class, pickIntent).findViewById(R.id.nodata);
        await(() -> none.getVisibility() == View.VISIBLE);
        final ListView mine = open(newDrawablemachineActivity.class, new Intent().putExtra("type", "1")
                .putExtra("goods_id", "11")).findViewById(R.id.lv_drawablemachinelist);
        // The caller's own list of the model now reaches 10 rows.
        await(() -> mine.getAdapter().getCount() == 10);

        recall.findViewById(R.id.txt_name).performClick();
        // The recall screen opens Xallbackrecord, where the transfer screen opened Callbackrecord.
        Xallbackrecord records = open(Xallbackrecord.class, next(recall));
        assertEquals("回拨下级", text(records, R.id.Tv_huibo_name));
        records.findViewById(R.id.Tv_huibo_name).performClick();
        final ListView logs = records.findViewById(R.id.lv_Merchantstatistics);
        // Three entries, with the recall made above first.
        await(() -> logs.getAdapter().getCount() == 3);
        assertEquals("数量:3台", text(row(logs, 0), R.id.Tv_merchant_num));
        assertEquals("回拨机构:李娜工作室", text(row(logs, 0), R.id.Tv_merchant_sn));
    }

    /** 终端解绑 of 好运便利店's terminal; 商户下拨 of 老街面馆 to 李娜, whose merchant list then has it. */
    @Test
    public void unbindAndMoveMerchantTerminal() throws Exception {
        // Type "1" opens the unbind variant from the hub's unbind button.
        Terminal_unbundlingActivity unbind = openUnbundling("1");
        unbind.findViewById(R.id.Ll_Selectmachines).performClick();
        assertEquals("请先选择商户", ShadowToast.getTextOfLatestToast());
        pickMerchant(unbind, "SN1000000101");
        // Unbinding runs from this tap with no confirm dialog, and the success alert follows the
        // server reply.
        unbind.findViewById(R.id.Ll_Selectmachines).performClick();
        awaitAlert("解绑成功!");
        // A freshly opened screen reloads the merchant list, so the SN being absent means the
        // server dropped the binding.
        assertFalse(merchantSns(openUnbundling("1")).contains("SN:SN1000000101"));
        Intent mine = new Intent().putExtra("type", "1").putExtra("goods_id", "11");
        final ListView stock = open(newDrawablemachineActivity.class, mine).findViewById(R.id.lv_drawablemachinelist);
        // The unbound terminal is back in the caller's stock, which now holds 9 of the model
        // instead of 8.
        await(() -> stock.getAdapter().getCount() == 9);

        // Type "2" opens the move variant, which asks for an agent as well.
        Terminal_unbundlingActivity move = openUnbundling("2");
        assertEquals("商户下拨", text(move, R.id.all_header));
        pickMerchant(move, "SN1000000102");
        move.findViewById(R.id.Ll_Selectmachines).performClick();
        assertEquals("请先选择代理", ShadowToast.getTextOfLatestToast());
        final ListView agents = move.findViewById(R.id.Merchantrate_shlist);
        // The agent list is filled from a reply, so the test waits for its 4 rows before tapping
        // the first.
        await(() -> agents.getAdapter().getCount() == 4);
        row(agents, 0).findViewById(R.id.Merchantrate_Li_Click).performClick();
        move.findViewById(R.id.Ll_Selectmachines).performClick();
        awaitAlert("转移成功!");
        assertFalse(merchantSns(openUnbundling("1")).contains("SN:SN1000000102"));
        // Signing in as the receiving agent shows that merchant now on that agent's list.
        StandIn.login("13800000002", "888888");
        assertTrue(merchantSns(openUnbundling("1")).contains("SN:SN1000000102"));
    }

    /** 库存列表: counts for all / mine / subordinates, by model and by platform; 下属终端 by name. */
    @Test
    public void inventoryCountsAndSubordinates() throws Exception {
        TerminalmanagementActivity hub = open(TerminalmanagementActivity.class, null);
        hub.findViewById(R.id.Inventory_list).performClick();
        final InventorylistActivity inventory = open(InventorylistActivity.class, next(hub));
        final ViewGroup models = inventory.findViewById(R.id.Ll_jiaoyileixing);
        // The total of 25 and the two model chips come from one reply, so both are waited on
        // together.
        await(() -> "25".equals(text(inventory, R.id.Tv_all_entirety)) && models.getChildCount() == 2);
        assertEquals("15 13 2 2", counts(inventory, "my"));
        assertEquals("10 9 1 2", counts(inventory, "lower"));

        // Selecting the first model and confirming narrows every block to that model, so the total
        // drops to 15.
        models.getChildAt(0).findViewById(R.id.back).performClick();
        inventory.findViewById(R.id.mDetermine_but).performClick();
        await(() -> "15".equals(text(inventory, R.id.Tv_all_entirety)));
        assertEquals("9 8 1 2", counts(inventory, "my"));
        assertEquals("6 5 1 1", counts(inventory, "lower"));

        ((ViewGroup) inventory.findViewById(R.id.Ll_xuanzepingtai)).getChildAt(1).findViewById(R.id.back).performClick();
        inventory.findViewById(R.id.mDetermine_but).performClick();
        await(() -> "3".equals(text(inventory, R.id.Tv_all_entirety)));
        assertEquals("2 2 0 0", counts(inventory, "my"));

        // Opens the per-agent stock list of the subordinates.
        inventory.findViewById(R.id.Li_Subordinate_terminal).performClick();
        InventorylistsActivity lower = open(InventorylistsActivity.class, next(inventory));
        final ListView rows = lower.findViewById(R.id.lv_Inventorylist);
        await(() -> rows.getAdapter().getCount() == 4);
        assertEquals("李娜 1 7 2", stockRow(rows, 0));
        ((EditText) lower.findViewById(R.id.mTransaction_ed_ipone)).setText("王");
        lower.findViewById(R.id.mDetermine_but).performClick();
        await(() -> rows.getAdapter().getCount() == 1);
        assertEquals("王强 0 2 0", stockRow(rows, 0));
    }

    /**
     * setup runs create, start, post-create, resume and visible, so views and their first requests
     * are in place on return.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The Intent the screen started last. */
    private static Intent next(Activity activity) {
        // Robolectric removes the Intent it returns, so each call gives the next one and null once
        // none are left.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        // Polling is left to StandIn.await so every wait in the class uses the same loop.
        StandIn.await(condition);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Row i of a list as its adapter draws it (its click listeners included). */
    private static View row(ListView list, int i) {
        // A null convertView makes the adapter inflate a new row on each call, so two calls give
        // two separate views.
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * Type "1" taps the transfer button and any other value taps the recall button.
     */
    private static TerminaltransferActivity openTransfer(String type) throws Exception {
        TerminalmanagementActivity hub = open(TerminalmanagementActivity.class, null);
        hub.findViewById("1".equals(type) ? R.id.Terminalmanag_transfer : R.id.Terminalmanag_Callback).performClick();
        final TerminaltransferActivity screen = open(TerminaltransferActivity.class, next(hub));
        final ViewGroup models = screen.findViewById(R.id.Ll_add_products);
        final ListView agents = screen.findViewById(R.id.Merchantrate_list);
        // The model drawer and the agent list are both filled from replies, so the helper returns
        // only once both hold their data.
        await(() -> models.getChildCount() == 2 && agents.getAdapter().getCount() == 4);
        return screen;
    }

    /** Taps model chip i in the drawer and confirms it. */
    private static void pickModel(TerminaltransferActivity screen, int i) {
        // Opens the model drawer, selects chip i and confirms, the same steps a user takes.
        screen.findViewById(R.id.Terminaltransfer_Selectamodel).performClick();
        ((ViewGroup) screen.findViewById(R.id.Ll_add_products)).getChildAt(i).findViewById(R.id.back).performClick();
        screen.findViewById(R.id.mDetermine_buts).performClick();
    }

    private static void pickAgent(TerminaltransferActivity screen, String name) {
        screen.findViewById(R.id.Terminaltransfer_SelectAgent).performClick();
        ListView agents = screen.findViewById(R.id.Merchantrate_list);
        // Every row is checked and a matching one is tapped; if none matches, the assertion below
        // fails.
        for (int i = 0; i < agents.getAdapter().getCount(); i++) {
            View row = row(agents, i);
            if (name.equals(text(row, R.id.merchantrcte_name))) {
                row.findViewById(R.id.Merchantrate_Li_Click).performClick();
            }
        }
        // startsWith allows the label to add text after the agent's name.
        assertTrue(text(screen, R.id.Terminaltransfer_name).startsWith(name));
    }

    /** 确认 on the screen, then 确认 in its confirm dialog. */
    private static void confirm(Activity screen) {
        screen.findViewById(R.id.Ll_Selectmachines).performClick();
        // The confirm dialog is the latest one shown; if the screen button showed none, this call
        // fails on null.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.oper_confirm).performClick();
    }

    private static void awaitAlert(final String message) throws Exception {
        // Robolectric returns the dialog message as a CharSequence, hence String.valueOf, and the
        // null check guards the polls made before any dialog appears.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    private static Terminal_unbundlingActivity openUnbundling(String type) throws Exception {
        TerminalmanagementActivity hub = open(TerminalmanagementActivity.class, null);
        // Type "1" taps the unbind button and any other value taps the move button.
        hub.findViewById("1".equals(type) ? R.id.Terminalmanag_Untie : R.id.Terminalmanag_Transfer).performClick();
        final Terminal_unbundlingActivity screen = open(Terminal_unbundlingActivity.class, next(hub));
        final ListView merchants = screen.findViewById(R.id.Merchantrate_list);
        // Waits only for the list to be non-empty, since callers look rows up by SN rather than by
        // count.
        await(() -> merchants.getAdapter().getCount() > 0);
        return screen;
    }

    private static List<String> merchantSns(Terminal_unbundlingActivity screen) {
        ListView merchants = screen.findViewById(R.id.Merchantrate_list);
        List<String> sns = new ArrayList<>();
        for (int i = 0; i < merchants.getAdapter().getCount(); i++) {
            // Each entry keeps the row's "SN:" prefix, which is why callers search with that
            // prefix.
            sns.add(text(row(merchants, i), R.id.merchantrcte_sn));
        }
        return sns;
    }

    private static void pickMerchant(Terminal_unbundlingActivity screen, String sn) {
        ListView merchants = screen.findViewById(R.id.Merchantrate_list);
        // indexOf gives -1 when the SN is not listed; the assertion then checks that the screen's
        // label shows the chosen SN.
        row(merchants, merchantSns(screen).indexOf("SN:" + sn)).findViewById(R.id.Merchantrate_Li_Click).performClick();
        assertEquals("SN:" + sn, text(screen, R.id.Terminaltransfer_name));
    }

    /** entirety, inactive, activation, time_limit of one block of 库存列表. */
    private static String counts(Activity screen, String block) {
        String[] ids = {"entirety", "inactive", "activation", "time_limit"};
        StringBuilder counts = new StringBuilder();
        for (String id : ids) {
            // Builds the id from the block and field, for example "my" and "entirety" give
            // Tv_my_entirety, which is resolved through the app's resources.
            int res = screen.getResources().getIdentifier("Tv_" + block + "_" + id, "id", screen.getPackageName());
            // Joins the four values with single spaces, for example "15 13 2 2".
            counts.append(counts.length() > 0 ? " " : "").append(text(screen, res));
        }
        return counts.toString();
    }

    private static String stockRow(ListView rows, int i) {
        View row = row(rows, i);
        // The order is name, activation, inactive, time limit, which differs from the field order
        // used by counts.
        return text(row, R.id.mTransaction_Tv_name) + " " + text(row, R.id.mTransaction_Tv_activation) + " "
                + text(row, R.id.mTransaction_Tv_inactive) + " " + text(row, R.id.mTransaction_Tv_time_limit);
    }
}
