/*
 * Plain bean for the login settings, with each field reached through a getter and setter named
 * after its JSON key. A field the reply leaves out reads as 0 for the int codes and null for the
 * strings. title_hint_type and login_tip sit after the other settings but are handled the same
 * way.
 */
package com.qianfanyun.base.entity.user;

/**
 * The login settings of {@code init/login}: the country switch with its default country and
 * prefix, how registration and third-party binding go, and which account hint to show.
 */
public class FindPwdEntity {

    /**
     * The int fields are codes sent by the server; this class only stores them and gives no
     * meaning to their values.
     */
    private int country_enabled;
    private String default_country;
    private String default_mobile_prefix;
    private int register_type;
    private int third_bind_type;
    private int account_hint_type;

    public int getCountry_enabled() {
        return country_enabled;
    }

    public void setCountry_enabled(int country_enabled) {
        this.country_enabled = country_enabled;
    }

    public String getDefault_country() {
        return default_country;
    }

    public void setDefault_country(String default_country) {
        this.default_country = default_country;
    }

    public String getDefault_mobile_prefix() {
        return default_mobile_prefix;
    }

    public void setDefault_mobile_prefix(String default_mobile_prefix) {
        this.default_mobile_prefix = default_mobile_prefix;
    }

    public int getRegister_type() {
        return register_type;
    }

    public void setRegister_type(int register_type) {
        this.register_type = register_type;
    }

    public int getThird_bind_type() {
        return third_bind_type;
    }

    public void setThird_bind_type(int third_bind_type) {
        this.third_bind_type = third_bind_type;
    }

    public int getAccount_hint_type() {
        return account_hint_type;
    }

    public void setAccount_hint_type(int account_hint_type) {
        this.account_hint_type = account_hint_type;
    }

    /**
     * A reply without this field leaves it at 0.
     */
    private int title_hint_type;

    public int getTitle_hint_type() {
        return title_hint_type;
    }

    public void setTitle_hint_type(int title_hint_type) {
        this.title_hint_type = title_hint_type;
    }

    /** A notice shown under the registration and binding forms (HTML), if any. */
    private String login_tip;

    /**
     * Returns the notice as it was sent, HTML markup included, or null when the reply has none.
     */
    public String getLogin_tip() {
        return login_tip;
    }

    public void setLogin_tip(String login_tip) {
        this.login_tip = login_tip;
    }
}
