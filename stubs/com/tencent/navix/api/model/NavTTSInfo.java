// Stand-in for the vendor navigation SDK's voice prompt (com.tencent.navix.api.model.NavTTSInfo):
// a data holder. Java so that `priority` works both as a property and through getPriority().
package com.tencent.navix.api.model;

public class NavTTSInfo {
    public enum BeepType {
        None, Beep;

        public int asValue() {
            return ordinal();
        }
    }

    private final int beepType;
    private final String content;
    private int priority;

    public NavTTSInfo(int beepType, String content) {
        this.beepType = beepType;
        this.content = content;
    }

    public int getBeepType() {
        return beepType;
    }

    public String getContent() {
        return content;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
