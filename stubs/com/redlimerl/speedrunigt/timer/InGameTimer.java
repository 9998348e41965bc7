// Stand-in for SpeedRunIGT's InGameTimer: keeps what the mod tells it, times nothing.
package com.redlimerl.speedrunigt.timer;

import com.redlimerl.speedrunigt.timer.category.RunCategory;

public class InGameTimer {
    private static final InGameTimer INSTANCE = new InGameTimer();
    private RunCategory category;
    private boolean rtaMode, paused;
    private long startTime;

    public static InGameTimer getInstance() { return INSTANCE; }
    public void setCategory(RunCategory category, boolean canSendPacket) { this.category = category; }
    public void setRTAMode(boolean rtaMode) { this.rtaMode = rtaMode; }
    public void setPause(boolean paused, String reason) { this.paused = paused; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public RunCategory getCategory() { return category; }
    public boolean isRTAMode() { return rtaMode; }
    public boolean isPaused() { return paused; }
    public long getStartTime() { return startTime; }
}
