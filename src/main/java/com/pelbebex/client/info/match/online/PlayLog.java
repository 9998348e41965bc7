/*
 * Holds one player's progress in an online match: a time for each split reached, an item-count
 * inventory, the most recent split, world generation progress, and the final rank and completion
 * time. updateSplit both stores a split's time and marks that split as the latest, and
 * getLastSplitData reads the two back as a pair. The inventory is rebuilt in full from a data
 * string on each update.
 */
package com.pelbebex.client.info.match.online;

import com.google.common.collect.Maps;
import com.pelbebex.client.info.match.MatchSplit;
import com.pelbebex.client.info.match.MatchSplitTime;

import java.util.Map;

import net.minecraft.class_1792;

public class PlayLog {

    private final Map<MatchSplit, Long> splits = Maps.newConcurrentMap();
    private final Map<class_1792, Integer> inventory = Maps.newConcurrentMap();
    /**
     * Starts as STARTED with no entry in splits, so until updateSplit records a time for it,
     * getLastSplitData pairs STARTED with 0.
     */
    private MatchSplit lastSplit = MatchSplit.STARTED;
    private int worldGenProgress = 0;
    private int resultRank = 0;
    private long completion = 0;

    public int getWorldGenProgress() {
        return worldGenProgress;
    }

    public void setWorldGenProgress(int worldGenProgress) {
        this.worldGenProgress = worldGenProgress;
    }

    public Map<MatchSplit, Long> getSplits() {
        return splits;
    }

    /**
     * A later call for the same split overwrites its time, and lastSplit follows the most recent
     * call rather than any ordering of the splits themselves.
     */
    public void updateSplit(MatchSplit split, long time) {
        this.getSplits().put(split, time);
        this.lastSplit = split;
    }

    public Map<class_1792, Integer> getInventory() {
        return inventory;
    }

    public void updateInventory(String data) {
        // Clearing before adding means items missing from the new data disappear instead of
        // keeping their old counts.
        this.getInventory().clear();
        this.getInventory().putAll(InventoryParser.fromString(data));
    }

    public void setResult(int rank, long time) {
        this.resultRank = rank;
        this.completion = time;
    }

    public int getResultRank() {
        return resultRank;
    }

    public long getCompletion() {
        return completion;
    }

    public MatchSplit getLastSplit() {
        return lastSplit;
    }

    public MatchSplitTime getLastSplitData() {
        // getOrDefault supplies 0 when the last split has no recorded time, so a fresh log yields
        // (STARTED, 0).
        return new MatchSplitTime(this.getLastSplit(), this.getSplits().getOrDefault(this.getLastSplit(), 0L));
    }
}
