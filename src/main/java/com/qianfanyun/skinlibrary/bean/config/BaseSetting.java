/*
 * Holds the login look settings; login starts as a default Login.
 */
package com.qianfanyun.skinlibrary.bean.config;

/**
 * The skin's general settings.
 */
public class BaseSetting {

    private Login login = new Login();

    public Login getLogin() {
        return login;
    }

    public void setLogin(Login login) {
        this.login = login;
    }
}
