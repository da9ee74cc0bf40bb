/*
 * Holds a result with a code, a message and a returndata group that pairs a total with an array of
 * row entries. Only the row type implements Serializable; the outer result and ReturndataBean do
 * not. Java serialization can therefore write individual rows but not the whole result.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

import java.io.Serializable;

public class TransactionResult {

    private String code;
    private ReturndataBean returndata;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ReturndataBean getReturndata() {
        return returndata;
    }

    public void setReturndata(ReturndataBean returndata) {
        this.returndata = returndata;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class ReturndataBean {

        /**
         * total is a separate text value, and nothing here ties it to arylist.length, so the two
         * can differ, for example total "40" alongside ten rows in the array.
         */
        private String total;
        /**
         * Public with no getter or setter, so callers read and assign the array directly. It is
         * null until assigned, and an empty array means no rows, so both cases need handling
         * before iteration.
         */
        public ArylistBean[] arylist;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * Serializable works here because the class is static, so it carries no hidden reference
         * to ReturndataBean, and every field is a String. Adding a field of a non-serializable
         * type would make writing a row fail with NotSerializableException.
         */
        public static class ArylistBean  implements Serializable {

            private String rrn;
            private String merchant_name;
            private String amount;
            private String merchantid;
            private String pos_sn;
            private String tran_time;
            private String sys_resp_code;
            private String partner_id;

            public String getRrn() {
                return rrn;
            }

            public void setRrn(String rrn) {
                this.rrn = rrn;
            }

            public String getMerchant_name() {
                return merchant_name;
            }

            public void setMerchant_name(String merchant_name) {
                this.merchant_name = merchant_name;
            }

            public String getMerchantid() {
                return merchantid;
            }

            public void setMerchantid(String merchantid) {
                this.merchantid = merchantid;
            }

            public String getPos_sn() {
                return pos_sn;
            }

            public void setPos_sn(String pos_sn) {
                this.pos_sn = pos_sn;
            }

            public String getTran_time() {
                return tran_time;
            }

            public void setTran_time(String tran_time) {
                this.tran_time = tran_time;
            }

            public String getSys_resp_code() {
                return sys_resp_code;
            }

            public void setSys_resp_code(String sys_resp_code) {
                this.sys_resp_code = sys_resp_code;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getPartner_id() {
                return partner_id;
            }

            public void setPartner_id(String partner_id) {
                this.partner_id = partner_id;
            }
        }
    }
}
