package com.pelbebex.client.info.player;

public class PlayerPermission {

    private final boolean ap;
    private final boolean jr;
    private final boolean crn;
    private final boolean cst;
    private final boolean cbi;
    private final boolean psp;
    private final int mxrp;
    private final int mnrp;

    /**
     * Background image comes before seed type here, unlike the field declarations; of() depends on
     * this order.
     */
    public PlayerPermission(boolean anonymousProfile, boolean joinRequest, boolean customRoomName, boolean customBackgroundImage, boolean customSeedType, boolean privateRoomSinglePlay, int maxPrivateRoomReplays, int minPrivateRoomReplays) {
        this.ap = anonymousProfile;
        this.jr = joinRequest;
        this.crn = customRoomName;
        this.cbi = customBackgroundImage;
        this.cst = customSeedType;
        this.psp = privateRoomSinglePlay;
        this.mxrp = maxPrivateRoomReplays;
        this.mnrp = minPrivateRoomReplays;
    }

    /**
     * Parses eight colon-separated fields: six flags, where anything but "0" is true, then the max
     * and min replay limits. For example, "1:0:0:1:0:0:5:1" gives anonymous profile and custom
     * background image, max 5 and min 1. A null input returns null. Fewer fields or a non-integer
     * limit throws.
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
        return ap;
    }

    public boolean isCustomRoomName() {
        return crn;
    }

    public boolean isJoinRequest() {
        return jr;
    }

    public boolean isCustomSeedType() {
        return cst;
    }

    public boolean isCustomBackgroundImage() {
        return cbi;
    }

    public boolean canPrivateRoomSinglePlay() {
        return psp;
    }

    public int getMaxPrivateRoomReplayLimit() {
        return mxrp;
    }

    public int getMinPrivateRoomReplayLimit() {
        return mnrp;
    }
}
