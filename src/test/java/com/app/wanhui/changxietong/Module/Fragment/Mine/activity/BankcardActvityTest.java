/*
 * Drives BankcardActvity and the BindingbankcardActivity form it starts, handing the form's result
 * back by hand, since Robolectric does not launch started activities on its own. submit builds the
 * form from the intent the card screen last started, waits for its Safecode and prefilled holder
 * name, and can pick a bank in the NumberPicker dialog before typing a number and submitting.
 * confirm accepts the success alert, waits for the form to finish and passes its result code to
 * the card screen. The first test binds a card, then replaces it, reading the card screen each
 * time; the second meets three refusals and checks that no success alert appears.
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.support.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Settlement card: 我的 → 结算账户 → BankcardActvity → BindingbankcardActivity (bind, then replace). */
@RunWith(RobolectricTestRunner.class)
public class BankcardActvityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first view in the tree that is of the class (and shows the text, when given). */
    static <T extends View> T find(View view, Class<T> type, String text) {
        // Depth-first: the view itself is tested before its children, so the first match in layout
        // order wins; the cast to TextView only runs when text is given, so text must be null for
        // types that are not TextViews.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        // The instanceof test sits in the loop condition, so a leaf view skips the loop and falls
        // through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the card form the card screen starts, fills it and submits it; returns the form. */
    private static Activity submit(Activity cards, int bank, String number) throws Exception {
        // getNextStartedActivityForResult takes the intent off Robolectric's queue, so each call
        // to submit needs a fresh click on the card screen first.
        ShadowActivity.IntentForResult next = Shadows.shadowOf(cards).getNextStartedActivityForResult();
        final Activity form = Robolectric.buildActivity(BindingbankcardActivity.class, next.intent).setup().get();
        // The safety code and the prefilled holder name both arrive asynchronously; typing before
        // both are in would race those replies.
        StandIn.await(() -> AuthenticationActivityTest.field(form, "Safecode") != null && text(form, R.id.Ed_name).length() > 0);
        // A negative bank skips the picker, leaving no bank chosen, so the "choose a bank" refusal
        // can be reached.
        if (bank >= 0) {
            form.findViewById(R.id.Bindingbankcard_rl_yinhang).performClick();
            View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // setValue sets the picker index directly, and 完成 then commits it; in the test below,
            // index 1 ends as 中国建设银行 and index 3 as 招商银行.
            find(picker, NumberPicker.class, null).setValue(bank);
            find(picker, TextView.class, "完成").performClick();
        }
        ((EditText) form.findViewById(R.id.Ed_yinhangkahao)).setText(number);
        form.findViewById(R.id.Ll_Bindimmediately).performClick();
        return form;
    }

    /** Presses OK on the form's success alert and hands its result back to the card screen. */
    private static void confirm(Activity cards, final Activity form, String message) throws Exception {
        StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(message, Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        StandIn.await(form::isFinishing);
        // Clearing the latest-alert record stops a later wait for an alert from matching this one,
        // which has already been dismissed.
        ShadowAlertDialog.reset();
        // The form's result code goes to the card screen's result handling, and the waits
        // afterwards rely on it reloading the card.
        Shadows.shadowOf(cards).receiveResult(new Intent(cards, BindingbankcardActivity.class),
                Shadows.shadowOf(form).getResultCode(), null);
    }

    @Test
    public void bindsACardThenReplacesIt() throws Exception {
        StandIn.login("13800000004", "123456");
        final Activity cards = Robolectric.buildActivity(BankcardActvity.class).setup().get();
        // With no card bound, the reply shows what the layout shows already: no wait can tell it.
        assertEquals(View.VISIBLE, cards.findViewById(R.id.Bankcard_Ll_zhanwei).getVisibility());
        assertEquals(View.GONE, cards.findViewById(R.id.Bankcard_Rl_yinhnagka).getVisibility());

        // all_act opens the form while no card is bound; the replacement later goes through
        // Bt_replace.
        cards.findViewById(R.id.all_act).performClick();
        Activity form = submit(cards, 1, "6217000010012344321");
        assertEquals("赵敏", text(form, R.id.Ed_name));
        assertEquals("110101199202021234", text(form, R.id.Ed_shenfenz));
        confirm(cards, form, "绑卡成功!");
        StandIn.await(() -> cards.findViewById(R.id.Bankcard_Rl_yinhnagka).getVisibility() == View.VISIBLE);
        assertEquals("中国建设银行", text(cards, R.id.Tv_bankname));
        assertEquals("6217000010012344321", text(cards, R.id.Tv_cardnumber));
        assertEquals("赵敏", text(cards, R.id.Tv_Name));

        cards.findViewById(R.id.Bt_replace).performClick();
        form = submit(cards, 3, "6225880012345678");
        confirm(cards, form, "更换银行卡成功!");
        StandIn.await(() -> "招商银行".equals(text(cards, R.id.Tv_bankname)));
        assertEquals("6225880012345678", text(cards, R.id.Tv_cardnumber));
    }

    @Test
    public void serverRefusesMissingBankBadNumberAndAnotherHolder() throws Exception {
        StandIn.login("13800000001", "123456");
        final Activity cards = Robolectric.buildActivity(BankcardActvity.class).setup().get();
        // This account already has a card, so its bank name must be shown before Bt_replace is
        // tapped.
        StandIn.await(() -> "中国工商银行".equals(text(cards, R.id.Tv_bankname)));
        cards.findViewById(R.id.Bt_replace).performClick();
        final Activity form = submit(cards, -1, "6225880012345678");
        StandIn.await(() -> "请选择开户银行".equals(ShadowToast.getTextOfLatestToast()));
        form.findViewById(R.id.Bindingbankcard_rl_yinhang).performClick();
        // Tapping 完成 without moving the picker accepts its current value, so a bank is now chosen
        // and the next refusal is about the 8-digit number.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "完成").performClick();
        ((EditText) form.findViewById(R.id.Ed_yinhangkahao)).setText("62258800");
        form.findViewById(R.id.Ll_Bindimmediately).performClick();
        StandIn.await(() -> "请输入正确的银行卡号".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) form.findViewById(R.id.Ed_yinhangkahao)).setText("6225880012345678");
        ((EditText) form.findViewById(R.id.Ed_name)).setText("李娜");
        // The number is valid again and only the holder name differs, so the refusal must be about
        // the holder.
        form.findViewById(R.id.Ll_Bindimmediately).performClick();
        StandIn.await(() -> "持卡人姓名、身份证号须与实名认证一致".equals(ShadowToast.getTextOfLatestToast()));
        // All three refusals came as toasts; no alert was ever shown.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }
}
