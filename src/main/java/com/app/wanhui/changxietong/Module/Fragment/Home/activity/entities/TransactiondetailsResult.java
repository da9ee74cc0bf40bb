/*
 * Holds a result with a code, a message and one ListBean of detail fields for a single record.
 * Despite its name, list is one object, not a collection, so each result carries one record. Most
 * fields are Strings kept exactly as received, including amounts and times, with no parsing or
 * checks; state_id and id are the only int fields.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities;

public class TransactiondetailsResult {

    /**
     * Null until setList runs; reading details through getList without a null check throws
     * NullPointerException.
     */
    private ListBean list;
    private String code;
    private String message;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Fields fall into two kinds with different empty values. The String fields are null when
     * never set, while id and state_id are primitives that read as 0, so an unset id cannot be
     * told apart from a real id of 0.
     */
    public static class ListBean {

        private String sys_resp_code;
        private String pos_sn;
        private String merchant_name;
        private String merchantid;
        /**
         * amount and settle_amount are separate text fields, and nothing here links them: any
         * difference between them is kept as given, and arithmetic on either needs parsing first.
         */
        private String amount;
        private String mobile;
        private String fee_type;
        /**
         * add_time and tran_time are plain strings with no format enforced, so comparing them as
         * text matches time order only if they share one fixed-width format; for instance "9:05"
         * sorts after "10:00" as text.
         */
        private String add_time;
        private String settle_amount;
        private String card_type;
        /**
         * Returned exactly as stored; this class applies no formatting, so any shortening for
         * display is up to the caller.
         */
        private String card_number;
        private String bank_name;
        private String tran_code;
        private String sys_trace_no;
        private String term_model;
        private String auth_code;
        private String tran_time;
        private String rrn;
        private int state_id;
        private int id;
        /**
         * traceno and sys_trace_no are independent fields, so setting one leaves the other
         * unchanged.
         */
        private String traceno;
        private String sendbatchno;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSys_resp_code() {
            return sys_resp_code;
        }

        public void setSys_resp_code(String sys_resp_code) {
            this.sys_resp_code = sys_resp_code;
        }

        public String getPos_sn() {
            return pos_sn;
        }

        public void setPos_sn(String pos_sn) {
            this.pos_sn = pos_sn;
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

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getFee_type() {
            return fee_type;
        }

        public void setFee_type(String fee_type) {
            this.fee_type = fee_type;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getSettle_amount() {
            return settle_amount;
        }

        public void setSettle_amount(String settle_amount) {
            this.settle_amount = settle_amount;
        }

        public String getCard_type() {
            return card_type;
        }

        public void setCard_type(String card_type) {
            this.card_type = card_type;
        }

        public String getCard_number() {
            return card_number;
        }

        public void setCard_number(String card_number) {
            this.card_number = card_number;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getTran_code() {
            return tran_code;
        }

        public void setTran_code(String tran_code) {
            this.tran_code = tran_code;
        }

        public String getSys_trace_no() {
            return sys_trace_no;
        }

        public void setSys_trace_no(String sys_trace_no) {
            this.sys_trace_no = sys_trace_no;
        }

        public String getTerm_model() {
            return term_model;
        }

        public void setTerm_model(String term_model) {
            this.term_model = term_model;
        }

        public String getAuth_code() {
            return auth_code;
        }

        public void setAuth_code(String auth_code) {
            this.auth_code = auth_code;
        }

        public String getTran_time() {
            return tran_time;
        }

        public void setTran_time(String tran_time) {
            this.tran_time = tran_time;
        }

        public String getRrn() {
            return rrn;
        }

        public void setRrn(String rrn) {
            this.rrn = rrn;
        }

        public int getState_id() {
            return state_id;
        }

        public void setState_id(int state_id) {
            this.state_id = state_id;
        }

        public String getTraceno() {
            return traceno;
        }

        public void setTraceno(String traceno) {
            this.traceno = traceno;
        }

        public String getSendbatchno() {
            return sendbatchno;
        }

        public void setSendbatchno(String sendbatchno) {
            this.sendbatchno = sendbatchno;
        }
    }
}
