package com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities;

/**
 * Reply type of ChangePassword_internet.resetpassword (partner/forgetpassword). That request is
 * never made and every resetpassword callback is empty, so no field of the reply is read.
 */
public class ResetpasswordResuit {
}
