/*
 * Reports connectivity as 0 for none, 1 for connected mobile data and 2 for connected Wi-Fi. It
 * does this from the active network's type and the connected state of that type.
 */
package com.letv.net.util;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

public class DriveUtil {

	/**
	 * 网络状态：0 无网络，1 移动网络，2 WI-FI
	 */
	public static int getNetworkState(Application context) {
		int state;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network this is null, which maps to 0.
		NetworkInfo info = cm.getActiveNetworkInfo();

		if (info == null) {
			state = 0;
		} else {
			/* 返回可用网络类型的常数
			 * ConnectivityManager.TYPE_MOBILE for mobile data, 
			 * ConnectivityManager.TYPE_WIFI for WI-FI
			 * */
			switch (info.getType()) {
			case ConnectivityManager.TYPE_MOBILE:// for mobile data
				// The state is re-read for this type. Anything other than CONNECTED, such as
				// CONNECTING, counts as no network.
				State mobile = (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)).getState();
				if (mobile == NetworkInfo.State.CONNECTED) {
					state = 1;
				} else {
					state = 0;
				}
				break;
			case ConnectivityManager.TYPE_WIFI:// for WI-FI
				State wifi = (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)).getState();
				if (wifi == NetworkInfo.State.CONNECTED) {
					state = 2;
				} else {
					state = 0;
				}
				break;
			// Other types, such as Ethernet, report 0.
			default:
				state = 0;
			}
		}
		return state;
	}
}
