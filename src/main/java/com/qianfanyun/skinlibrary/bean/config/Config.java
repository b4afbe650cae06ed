/*
 * Root of the skin settings. base_setting starts as a default BaseSetting, so the chain down to
 * Login reads defaults until something is set.
 */
package com.qianfanyun.skinlibrary.bean.config;

/**
 * The skin configuration.
 */
public class Config {

    private BaseSetting base_setting = new BaseSetting();

    public BaseSetting getBase_setting() {
        return base_setting;
    }

    public void setBase_setting(BaseSetting base_setting) {
        this.base_setting = base_setting;
    }
}
