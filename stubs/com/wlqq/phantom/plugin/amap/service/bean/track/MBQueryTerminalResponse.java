// Stand-in for the host's map-service API (com.wlqq.phantom.plugin.amap.service): the answer to a terminal query.
package com.wlqq.phantom.plugin.amap.service.bean.track;

public class MBQueryTerminalResponse {
    private boolean success;
    private long tid;

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public void setTid(long tid) { this.tid = tid; }
}
