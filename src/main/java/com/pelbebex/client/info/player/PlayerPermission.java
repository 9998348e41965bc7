/*
 * Permissions for a player, parsed from a colon-separated string of six boolean fields followed by
 * two integer replay limits. The fields are fixed at construction and only read afterwards.
 */
package com.pelbebex.client.info.player;

public class PlayerPermission {

    private final boolean anonymousProfile;
    private final boolean joinRequest;
    private final boolean customRoomName;
    private final boolean customSeedType;
    private final boolean customBackgroundImage;
    private final boolean privateRoomSinglePlay;
    private final int maxPrivateRoomReplays;
    private final int minPrivateRoomReplays;

    /**
     * The parameter order puts customBackgroundImage before customSeedType, so of passes the
     * fourth field as the background permission and the fifth as the seed type permission.
     */
    public PlayerPermission(boolean anonymousProfile, boolean joinRequest, boolean customRoomName, boolean customBackgroundImage, boolean customSeedType, boolean privateRoomSinglePlay, int maxPrivateRoomReplays, int minPrivateRoomReplays) {
        this.anonymousProfile = anonymousProfile;
        this.joinRequest = joinRequest;
        this.customRoomName = customRoomName;
        this.customBackgroundImage = customBackgroundImage;
        this.customSeedType = customSeedType;
        this.privateRoomSinglePlay = privateRoomSinglePlay;
        this.maxPrivateRoomReplays = maxPrivateRoomReplays;
        this.minPrivateRoomReplays = minPrivateRoomReplays;
    }

    /**
     * Returns null for null input. Each of the first six fields is true unless it is exactly "0",
     * so "1:0:1:0:0:1:5:1" gives anonymous profile, custom room name and single play true, the
     * rest false, max replays 5 and min replays 1. Fewer than eight fields throws
     * ArrayIndexOutOfBoundsException, and non-numeric limits throw NumberFormatException.
     */
    public static PlayerPermission of(String rawData) {
        if (rawData == null) return null;
        String[] data = rawData.split(":");
        return new PlayerPermission(
            !data[0].equals("0"), !data[1].equals("0"), !data[2].equals("0"), !data[3].equals("0"), !data[4].equals("0"), !data[5].equals("0"),
            Integer.parseInt(data[6]), Integer.parseInt(data[7])
        );
    }

    public boolean isAnonymousProfile() {
        return anonymousProfile;
    }

    public boolean isCustomRoomName() {
        return customRoomName;
    }

    public boolean isJoinRequest() {
        return joinRequest;
    }

    public boolean isCustomSeedType() {
        return customSeedType;
    }

    public boolean isCustomBackgroundImage() {
        return customBackgroundImage;
    }

    public boolean canPrivateRoomSinglePlay() {
        return privateRoomSinglePlay;
    }

    public int getMaxPrivateRoomReplayLimit() {
        return maxPrivateRoomReplays;
    }

    public int getMinPrivateRoomReplayLimit() {
        return minPrivateRoomReplays;
    }
}
