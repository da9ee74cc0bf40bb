package com.app.wanhui.changxietong.Module.Fragment.Extension.entities;

import java.util.List;

/**
 * Contents of returndata of system/qrlist: the QR images of the "扫码" overlay. Each id ends up in
 * the page mobile/qrcode/type/id/{userId}/type/{id}.html.
 */
public class QRimage {

    private List<AryList> aryList;

    public List<AryList> getAryList() {
        return aryList;
    }

    public static class AryList {
        private String id;
        private String image;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }
    }
}
