/*
 * Holds the local player's own state for one match: a forfeit flag, a vote counter checked against
 * VOTE_START_LIMIT, a stored position, the largest dragon damage seen, an armor flag, whether the
 * run is completed, and the first completion time. The forfeit and armor flags can only be turned
 * on. OnlineMatch.reset replaces the whole object rather than clearing its fields.
 */
package com.pelbebex.client.info.match.online;

import net.minecraft.class_2382;

public class LocalData {

    /**
     * isLimitedVoteCount becomes true once addVoteCount has been called this many times; after the
     * third call voteCount is 3 and 3 >= 3.
     */
    public static final int VOTE_START_LIMIT = 3;

    private boolean hasForfeit = false;

    private int voteCount = 0;

    private class_2382 lastOverworldPos = null;
    private int maxDragonDamage = 0;
    private boolean hasEquipArmor = false;

    private boolean hasCompleted = false;
    /**
     * Stays null until set. OnlineMatch.updateSplit sets it only while it is null, so it keeps the
     * first COMPLETE_MATCH timestamp.
     */
    private Long firstCompletionTime = null;

    public boolean hasForfeit() {
        return hasForfeit;
    }

    public void setHasForfeit() {
        // One-way: no method clears this flag.
        this.hasForfeit = true;
    }

    public boolean isLimitedVoteCount() {
        return voteCount >= VOTE_START_LIMIT;
    }

    public void addVoteCount() {
        this.voteCount++;
    }

    public class_2382 getLastOverworldPos() {
        return lastOverworldPos;
    }

    public void setLastOverworldPos(class_2382 lastOverworldPos) {
        this.lastOverworldPos = lastOverworldPos;
    }

    public int getMaxDragonDamage() {
        return maxDragonDamage;
    }

    public void setMaxDragonDamage(int maxDragonDamage) {
        // Keeps a running maximum, so a smaller value never lowers it. With 40 stored, setting 25
        // keeps 40, and setting 60 stores 60.
        this.maxDragonDamage = Math.max(maxDragonDamage, this.maxDragonDamage);
    }

    public boolean hasEquipArmor() {
        return hasEquipArmor;
    }

    public void setHasEquipArmor() {
        this.hasEquipArmor = true;
    }

    public void setCompleted(boolean hasCompleted) {
        this.hasCompleted = hasCompleted;
    }

    public boolean hasCompleted() {
        return hasCompleted;
    }

    public Long getFirstCompletionTime() {
        return firstCompletionTime;
    }

    public void setFirstCompletionTime(Long firstCompletionTime) {
        this.firstCompletionTime = firstCompletionTime;
    }
}
