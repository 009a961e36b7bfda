// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the caller's business identity (module, page, business name), used for tracking.
package com.wlqq.phantom.plugin.amap.service.bean;

public class MBBizModel {
    private String moduleName;
    private String pageName;
    private String bizName;

    public String getModuleName() { return moduleName; }
    public void setModuleName(String moduleName) { this.moduleName = moduleName; }
    public String getPageName() { return pageName; }
    public void setPageName(String pageName) { this.pageName = pageName; }
    public String getBizName() { return bizName; }
    public void setBizName(String bizName) { this.bizName = bizName; }
}
