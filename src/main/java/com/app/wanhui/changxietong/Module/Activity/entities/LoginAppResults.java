/*
 * Plain data holder for a reply: an id of any type, a Request string and a public DataArray of
 * company entries, each with an id, name, telephone and address.
 */
package com.app.wanhui.changxietong.Module.Activity.entities;

import java.io.Serializable;

public class LoginAppResults {

    private Object id;
    private String Request;
    /**
     * Public and without accessors, so callers read and write the array directly; it stays null
     * until something assigns it.
     */
    public DataArrayBean[] DataArray;


    public String getRequest() {
        return Request;
    }

    public void setRequest(String Request) {
        this.Request = Request;
    }


    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }



    /**
     * Serializable, so a single entry can be put into an Intent or Bundle; the outer class does
     * not implement Serializable.
     */
    public static class DataArrayBean implements Serializable {
        private String CuId;
        private String CompanyName;
        private String CompanyTel;
        private String CompangyAddress;

        public String getCuId() {
            return CuId;
        }

        public void setCuId(String cuId) {
            CuId = cuId;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public String getCompanyTel() {
            return CompanyTel;
        }

        public void setCompanyTel(String CompanyTel) {
            this.CompanyTel = CompanyTel;
        }

        public String getCompangyAddress() {
            return CompangyAddress;
        }

        public void setCompangyAddress(String CompangyAddress) {
            this.CompangyAddress = CompangyAddress;
        }
    }
}
