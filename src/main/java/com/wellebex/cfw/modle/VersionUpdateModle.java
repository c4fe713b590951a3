/*
 * Plain holder for the version-check response, filled through its setters. type and ifc have
 * setters but no getters here, so only version, updateUrl and remark can be read back.
 */
package com.wellebex.cfw.modle;

/**
 * 版本检查接口（App.getVersion.action）的应答：最新版本号、类型、是否可继续使用旧版、更新说明和 apk 地址
 */
public class VersionUpdateModle {

    private String version;
    private String type;
    private String ifc;
    private String updateUrl;
    private String remark;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIfc(String ifc) {
        this.ifc = ifc;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
