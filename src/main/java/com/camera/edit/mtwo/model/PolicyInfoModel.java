/*
 * Holds a response code, a message and a nested PolicyInfoObjModel. obj starts as an empty
 * instance, and msg has no getter, so it only appears in toString.
 */
package com.camera.edit.mtwo.model;

public final class PolicyInfoModel {
    private int code;
    private String msg = "";
    private PolicyInfoObjModel obj = new PolicyInfoObjModel();

    public final int getCode() {
        return this.code;
    }

    public final PolicyInfoObjModel getObj() {
        return this.obj;
    }

    public String toString() {
        return "PolicyInfoModel(code=" + this.code + ", msg='" + this.msg + '\'' + ", obj=" + this.obj + ')';
    }
}
