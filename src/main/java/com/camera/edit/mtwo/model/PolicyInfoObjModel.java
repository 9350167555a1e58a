/*
 * Holds one page address string, empty by default, read through getPageUrl.
 */
package com.camera.edit.mtwo.model;

public final class PolicyInfoObjModel {

    private String pageUrl = "";

    public final String getPageUrl() {
        return this.pageUrl;
    }

    public String toString() {
        return "PolicyInfoObjModel(pageUrl='" + this.pageUrl + "')";
    }
}
