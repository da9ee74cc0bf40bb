/*
 * Drives AuthenticationActivity under Robolectric against the ApiServer that StandIn.start
 * returns, and keeps that server in a static field so a test can read its data after submitting. A
 * screen is opened and the test holds until its private Safecode field is set, read by reflection
 * through field. Picture choice goes through the chooser dialog, and a real PNG file comes back
 * through receiveResult. TrueActivity is then rendered for a given idauth. One test submits a
 * complete form and checks both the server's review state and the TrueActivity text; the other
 * steps through the form's refusal toasts in order.
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.support.StandIn;
import com.app.wanhui.changxietong.wigth.PhotoUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;

/** Real-name verification: 我的 → 实名认证 → AuthenticationActivity, then TrueActivity. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
    }

    /** Opens the form as Mine does for an unverified account and waits for its safety code. */
    static Activity open(Class<? extends Activity> screen) throws Exception {
        // setup() takes the activity through create, start and resume; the wait then holds until
        // the private Safecode field is no longer null.
        final Activity activity = Robolectric.buildActivity(screen).setup().get();
        StandIn.await(() -> field(activity, "Safecode") != null);
        return activity;
    }

    static Object field(Object object, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses, so a field
        // declared in a parent class throws NoSuchFieldException; setAccessible lets the private
        // field be read.
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    /**
     * Taps an ID picture and picks 拍照 (the camera writes the file PhotoUtil named) or 从相册选择
     * (the gallery hands back a file), as the device would.
     */
    private static void pickPhoto(Activity activity, int image, boolean camera) throws Exception {
        activity.findViewById(image).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 0 is the camera entry and position 1 the gallery entry, matching the action
        // asserted on the next started intent.
        chooser.getListView().performItemClick(null, camera ? 0 : 1, 0);
        ShadowActivity.IntentForResult next = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(camera ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_PICK, next.intent.getAction());
        // For the camera the file must be the path PhotoUtil already chose, because the camera
        // result below carries no data Intent; for the gallery any file will do since its Uri
        // travels in the result, and naming it by the view id keeps the front and back pictures
        // apart.
        File file = camera ? new File(((PhotoUtil) field(activity, "photoUtil")).getPhotoPath())
                : new File(RuntimeEnvironment.getApplication().getCacheDir(), "id" + image + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x8 ARGB bitmap written as PNG at quality 100 gives a small but real image file
            // for the activity to load.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The camera answer passes null data, as ACTION_IMAGE_CAPTURE does when it writes to a
        // given path; the gallery answer carries the file Uri via setData.
        Shadows.shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, camera ? null : new Intent().setData(Uri.fromFile(file)));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String trueText(String idauth) {
        // TrueActivity is built directly with the idauth extra, as Mine would start it, and the
        // text it puts in true_txt is returned.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrueActivity.class).putExtra("idauth", idauth);
        return text(Robolectric.buildActivity(TrueActivity.class, intent).setup().get(), R.id.true_txt);
    }

    private static String isRealName(int index) {
        // Reads is_real_name, as a string, for the agent at that index in the server's "agents"
        // array; index 1 is the account that just submitted and index 0 an already verified one.
        return server.data().getAsJsonArray("agents").get(index).getAsJsonObject().get("is_real_name").getAsString();
    }

    @Test
    public void submittedVerificationGoesUnderReview() throws Exception {
        StandIn.login("13800000002", "888888");
        final Activity activity = open(AuthenticationActivity.class);
        ((EditText) activity.findViewById(R.id.Authen_Ed_name)).setText("李娜");
        ((EditText) activity.findViewById(R.id.Authen_Ed_ID)).setText("11010119950505123X");
        pickPhoto(activity, R.id.Authen_Im_Positiveidentity, true);
        pickPhoto(activity, R.id.Authen_Im_Identityopposite, false);
        activity.findViewById(R.id.Authen_Ll_Selectmachines).performClick();
        StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("提交成功!", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Pressing OK on the success alert finishes the activity, and the wait covers that before
        // the result code is read.
        StandIn.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());

        // Mine passes is_real_name as idauth: the account is now under review; agent 1 is verified.
        assertEquals("3", isRealName(1));
        // The value "3" read back from the server is passed on as idauth, which must show the
        // under-review text.
        assertEquals("正在审核中，请稍候~", trueText(isRealName(1)));
        assertEquals("您已成功实名认证~", trueText(isRealName(0)));
    }

    @Test
    public void formChecksNameIdAndBothPhotos() throws Exception {
        StandIn.login("13800000002", "888888");
        Activity activity = open(AuthenticationActivity.class);
        EditText name = activity.findViewById(R.id.Authen_Ed_name);
        EditText id = activity.findViewById(R.id.Authen_Ed_ID);
        // Each row holds the name, the ID and the expected toast; rows run in order and overwrite
        // both fields, so each row reaches the next check: empty name, an ID of one space, a
        // 17-character ID, then a valid 18-character ID with no photos yet.
        String[][] cases = {
                {"", "", "姓名不可为空!"},
                {"李娜", " ", "身份证号不可为空!"},
                {"李娜", "11010119950505123", "请输入正确的身份证号!"},
                {"李娜", "110101199505051234", "身份证正面照片不可为空"},
        };
        for (String[] c : cases) {
            name.setText(c[0]);
            id.setText(c[1]);
            activity.findViewById(R.id.Authen_Ll_Selectmachines).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // Only the front picture is supplied, from the gallery, so the next submit stops at the
        // back-picture check.
        pickPhoto(activity, R.id.Authen_Im_Positiveidentity, false);
        activity.findViewById(R.id.Authen_Ll_Selectmachines).performClick();
        assertEquals("身份证反面照片不可为空", ShadowToast.getTextOfLatestToast());
    }
}
