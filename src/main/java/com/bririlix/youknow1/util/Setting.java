/*
 * Immutable name and data pair for one row of the setting table, built by
 * PrefDatabase.getAllSettings.
 */
package com.bririlix.youknow1.util;

class Setting {
    private String name,data;
    public Setting(String name, String data) {
        this.name = name;
        this.data = data;
    }
    public String getData() {
        return data;
    }
    public String getName() {
        return name;
    }
}
