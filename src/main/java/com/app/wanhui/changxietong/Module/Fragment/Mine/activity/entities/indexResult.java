/*
 * Holds one response made of code, message and account fields, each a String with a plain getter
 * and setter that stores or returns the value unchanged. Nothing is validated or parsed, so
 * callers must convert amounts and flag values themselves. Any field left unset reads as null.
 */
package com.app.wanhui.changxietong.Module.Fragment.Mine.activity.entities;

public class indexResult {

    /**
     * code and message carry the response status as text; the class never compares or checks them.
     */
    private String code;
    private String message;
    /**
     * cash_msg and cash_is_open describe the cash feature as text. is_bind_bank and
     * is_pay_password hold flag values as strings, not booleans, so any check on them must compare
     * text.
     */
    private String cash_msg;
    private String cash_is_open;
    private String type;
    private String is_bind_bank;
    private String is_pay_password;


    /**
     * Amount fields such as accumulated_earnings, personalmoney, act_money and account_balance are
     * kept as strings, so their format is whatever was stored and no rounding or arithmetic
     * happens here.
     */
    private String image;
    private String nickname;
    private String is_real_name;
    private String accumulated_earnings;
    private String personalmoney;
    private String act_money;
    private String account_balance;


    public String getAct_money() {
        return act_money;
    }

    public void setAct_money(String act_money) {
        this.act_money = act_money;
    }

    public String getAccount_balance() {
        return account_balance;
    }

    public void setAccount_balance(String account_balance) {
        this.account_balance = account_balance;
    }

    public String getPersonalmoney() {
        return personalmoney;
    }

    public void setPersonalmoney(String personalmoney) {
        this.personalmoney = personalmoney;
    }

    public String getAccumulated_earnings() {
        return accumulated_earnings;
    }

    public void setAccumulated_earnings(String accumulated_earnings) {
        this.accumulated_earnings = accumulated_earnings;
    }

    public String getIs_real_name() {
        return is_real_name;
    }

    public void setIs_real_name(String is_real_name) {
        this.is_real_name = is_real_name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIs_pay_password() {
        return is_pay_password;
    }

    public void setIs_pay_password(String is_pay_password) {
        this.is_pay_password = is_pay_password;
    }

    public String getIs_bind_bank() {
        return is_bind_bank;
    }

    public void setIs_bind_bank(String is_bind_bank) {
        this.is_bind_bank = is_bind_bank;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCash_is_open() {
        return cash_is_open;
    }

    public void setCash_is_open(String cash_is_open) {
        this.cash_is_open = cash_is_open;
    }

    public String getCash_msg() {
        return cash_msg;
    }

    public void setCash_msg(String cash_msg) {
        this.cash_msg = cash_msg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
