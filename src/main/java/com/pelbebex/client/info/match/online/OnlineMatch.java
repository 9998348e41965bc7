/*
 * Tracks one online match on the client: its players, host and co-hosts, options, status, a
 * PlayLog per player, the timelines, the replay, and the local player's LocalData and RunTimer.
 * Player lists, sets and maps use copy-on-write or concurrent collections, so they can be iterated
 * while they change. Incoming replay lines are appended to a temp file through one chain of
 * CompletableFutures and are also decrypted to feed opponent trackers. closeReplayStream appends
 * its close step to that same chain. Each split updates a PlayLog and recomputes the session
 * limit. reset prepares the next round, cleanUp drops offline players, and writeFile saves the
 * results as JSON on a background thread.
 */
package com.pelbebex.client.info.match.online;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelbebex.client.PelbeBexClient;
import com.pelbebex.client.anticheat.replay.Replay;
import com.pelbebex.client.anticheat.replay.file.ReplayManager;
import com.pelbebex.client.anticheat.replay.tracking.OpponentPlayerTracker;
import com.pelbebex.client.config.RankedOptions;
import com.pelbebex.client.info.RunTimer;
import com.pelbebex.client.info.match.MatchSplit;
import com.pelbebex.client.info.match.MatchTimeline;
import com.pelbebex.client.info.match.MatchType;
import com.pelbebex.client.info.match.online.gamemode.ScoutRouteGameMode;
import com.pelbebex.client.info.player.BasePlayer;
import com.pelbebex.client.info.player.OnlinePlayer;
import com.pelbebex.client.info.player.PlayerPermission;
import com.pelbebex.client.info.player.PlayerStatus;
import com.pelbebex.client.remote.ReplayRemoteFrame;
import com.pelbebex.client.socket.SocketInstance;
import com.pelbebex.client.utils.ClientUtils;
import com.redlimerl.speedrunigt.option.SpeedRunOption;

import java.awt.GraphicsEnvironment;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import net.minecraft.class_1738;
import net.minecraft.class_1740;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.apache.commons.io.FileUtils;
import org.jetbrains.annotations.Nullable;

public class OnlineMatch {
    /**
     * Static, so a single frame is shared by every match instance. setStatus creates it lazily for
     * spectators, and it stays null in a headless environment.
     */
    private static ReplayRemoteFrame REPLAY_REMOTE_FRAME = null;

    public static Optional<ReplayRemoteFrame> getRemoteFrame() {
        return Optional.ofNullable(REPLAY_REMOTE_FRAME);
    }

    private final MatchType matchType;
    private final @Nullable String code;
    private final List<OnlinePlayer> players = Lists.newCopyOnWriteArrayList();
    private final @Nullable OnlinePlayer host;
    private final Set<OnlinePlayer> coHostList = Sets.newCopyOnWriteArraySet();
    private final int maxPlayers;
    private final @Nullable PlayerPermission permission;
    private final List<OnlinePlayer> pendingPlayers = Lists.newCopyOnWriteArrayList();
    private Replay replay;

    private MatchOption matchOption;

    private boolean chatDisabled = false;

    private boolean readyToStart = false;
    private boolean joinRequest = false;
    private MatchStatus status = MatchStatus.IDLE;
    private FileOutputStream replayStream = null;
    private CompletableFuture<Void> replayFuture = null;
    /**
     * Holds wall-clock times keyed by status, filled through setEachTime. getEachTime returns null
     * for a status never recorded, and reset clears the map.
     */
    private final Map<MatchStatus, Long> eachSystemTime = Maps.newConcurrentMap();

    /**
     * addPlayer gives each player a fresh PlayLog here. getPlayLog returns null for a player that
     * was never added or has been removed, so the update methods that use it expect a player that
     * is in the match.
     */
    private final Map<OnlinePlayer, PlayLog> playLogMap = Maps.newConcurrentMap();
    private final List<MatchTimeline> timelines = Lists.newCopyOnWriteArrayList();
    private long startTime = 0L;

    /**
     * -1 means no vote type is fixed yet, and getVoteType then derives one from time, options and
     * role.
     */
    private int currentVoteType = -1;
    private boolean canSeedChange = true;
    private boolean clickedVote = false;
    private boolean voting = false;
    private boolean blockBehaviors = false;

    private OnlineMatchResult matchResult = null;
    private boolean updateMark = false;
    /**
     * Absolute deadline in epoch milliseconds, written by setForfeitTimer. It is null until that
     * method is called.
     */
    private Long forfeitTimer = null;

    private LocalData localData = new LocalData();
    private RunTimer runTimer = new RunTimer();

    public OnlineMatch(MatchType matchType, @Nullable String code, List<OnlinePlayer> players, @Nullable OnlinePlayer host, Set<OnlinePlayer> coHostList, String replaySignedKey, int maxPlayers, @Nullable PlayerPermission permission, MatchOption matchOption) {
        this.matchType = matchType;
        this.code = code;
        this.host = host;
        this.replay = new Replay(replaySignedKey);
        this.maxPlayers = maxPlayers;
        this.permission = permission;
        this.matchOption = matchOption;
        this.coHostList.addAll(coHostList);

        for (OnlinePlayer player : players) {
            // Players go through addPlayer so each one also gets replay tracking, the hide check
            // and a PlayLog.
            this.addPlayer(player);
        }
    }

    public MatchType getType() {
        return matchType;
    }

    @Nullable
    public String getCode() {
        return code;
    }

    public List<OnlinePlayer> getPlayers() {
        return players;
    }

    public List<OnlinePlayer> getPlayersExcludeSpectator() {
        List<OnlinePlayer> nonSpectators = Lists.newArrayList();
        for (OnlinePlayer player : getPlayers()) {
            if (player.isSpectator()) continue;
            nonSpectators.add(player);
        }
        return nonSpectators;
    }

    public List<OnlinePlayer> getPendingPlayers() {
        return pendingPlayers;
    }

    public List<OnlinePlayer> getSpectators() {
        List<OnlinePlayer> spectators = Lists.newArrayList();
        for (OnlinePlayer player : getPlayers()) {
            if (player.isSpectator()) spectators.add(player);
        }
        return spectators;
    }

    public void addPlayer(OnlinePlayer player) {
        this.players.add(player);
        // Spectators are kept in players but are never registered as opponents in the replay.
        if (!player.isSpectator()) this.getReplay().addOpponentPlayer(player);

        // Hide opponent player
        if (this.getType() == MatchType.RANKED && (player.isAnonymous() || SpeedRunOption.getOption(RankedOptions.HIDE_OPPONENT_PROFILE) != RankedOptions.HideProfileType.NEVER) && !player.isMe()) {
            player.setHideOnClient(true);
        }

        // put replaces an existing entry, so adding a player a second time wipes their progress.
        playLogMap.put(player, new PlayLog());
    }

    public void removePlayer(OnlinePlayer player) {
        this.players.remove(player);
        this.coHostList.remove(player);
        this.getReplay().removeOpponentPlayer(player);
        this.playLogMap.remove(player);
    }

    public @Nullable OnlinePlayer getHost() {
        return host;
    }

    public Set<OnlinePlayer> getCoHostList() {
        return coHostList;
    }

    public <T> T checkPermission(Function<PlayerPermission, T> function, T defValue) {
        // function is called only when a permission exists. Otherwise defValue is returned without
        // calling it.
        return permission != null ? function.apply(permission) : defValue;
    }

    public Replay getReplay() {
        return replay;
    }

    public boolean canSeedChange() {
        return canSeedChange;
    }

    public void setCanSeedChange(boolean canSeedChange) {
        this.canSeedChange = canSeedChange;
    }

    public boolean isVoting() {
        return voting;
    }

    public void setVoting(boolean voting) {
        this.voting = voting;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public void setOption(MatchOption matchOption) {
        this.matchOption = matchOption;
    }

    public MatchOption getOption() {
        return matchOption;
    }

    public MatchStatus getStatus() {
        return status;
    }

    public void setStatus(MatchStatus status) {
        this.status = status;

        // Only a spectating local player uses the remote frame: START_GEN shows and syncs it, and
        // END hides and resets it.
        if (PelbeBexClient.LOCAL_PLAYER.isSpectator()) {
            if (status == MatchStatus.START_GEN) {
                if (OnlineMatch.REPLAY_REMOTE_FRAME == null) {
                    // In a headless JVM no frame is created, so the visibility step below is
                    // skipped.
                    if (!GraphicsEnvironment.isHeadless()) {
                        OnlineMatch.REPLAY_REMOTE_FRAME = new ReplayRemoteFrame();
                    }
                }

                // The isVisible check means syncReplay runs only when the frame is being shown,
                // not again if START_GEN is set twice while it is open.
                if (OnlineMatch.REPLAY_REMOTE_FRAME != null && !OnlineMatch.REPLAY_REMOTE_FRAME.isVisible()) {
                    OnlineMatch.REPLAY_REMOTE_FRAME.setVisible(true);
                    OnlineMatch.REPLAY_REMOTE_FRAME.syncReplay(this, replay.getReplayProcessor());
                }
            }

            if (status == MatchStatus.END) {
                if (OnlineMatch.REPLAY_REMOTE_FRAME != null) {
                    OnlineMatch.REPLAY_REMOTE_FRAME.setVisible(false);
                    OnlineMatch.REPLAY_REMOTE_FRAME.reset();
                }
            }
        }
    }

    public boolean isChatDisabled() {
        return chatDisabled;
    }

    public void setChatDisabled(boolean chatDisabled) {
        this.chatDisabled = chatDisabled;
    }

    public boolean isJoinRequest() {
        return joinRequest;
    }

    public void setJoinRequest(boolean joinRequest) {
        this.joinRequest = joinRequest;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public boolean isReadyToStart() {
        return readyToStart;
    }

    public void setReadyToStart(boolean readyToStart) {
        this.readyToStart = readyToStart;
    }

    public Long getEachTime(MatchStatus status) {
        return this.eachSystemTime.get(status);
    }

    public void setEachTime(MatchStatus status, long currentTime) {
        this.eachSystemTime.put(status, currentTime);
    }

    public boolean isHost(OnlinePlayer player) {
        return player.equals(this.host);
    }

    public boolean isHost() {
        return isHost(PelbeBexClient.LOCAL_PLAYER);
    }

    public boolean canManage() {
        return canManage(PelbeBexClient.LOCAL_PLAYER);
    }

    public boolean canManage(OnlinePlayer player) {
        return isHost(player) || isCoHost(player);
    }

    public boolean isCoHost(OnlinePlayer player) {
        return coHostList.contains(player);
    }

    public void addCoHost(OnlinePlayer player) {
        coHostList.add(player);
    }

    public void removeCoHost(OnlinePlayer player) {
        coHostList.remove(player);
    }

    public class_2561 getDisplayName() {
        // The name is chosen in order: the room name from options, then the current event's name
        // for EVENT matches, then the translated key of the match type.
        String name = getOption().getRoomName();
        if (name == null) {
            if (this.getType() == MatchType.EVENT && PelbeBexClient.CURRENT_EVENT != null) {
                return class_2561.method_30163(PelbeBexClient.CURRENT_EVENT.getName());
            }
            return new class_2588(getType().getKey());
        }
        return class_2561.method_30163(name);
    }

    public void updateWorldGenProgress(OnlinePlayer player, int progress) {
        getPlayLog(player).setWorldGenProgress(progress);
    }

    public int getWorldGenProgress(OnlinePlayer player) {
        return getPlayLog(player).getWorldGenProgress();
    }

    public List<Map.Entry<OnlinePlayer, PlayLog>> getWorldGeneratingPlayers() {
        List<Map.Entry<OnlinePlayer, PlayLog>> entries = Lists.newArrayList();
        for (Map.Entry<OnlinePlayer, PlayLog> entry : playLogMap.entrySet()) {
            // Skips players at 100 and the local player, leaving only others whose world
            // generation is still running.
            if (entry.getValue().getWorldGenProgress() == 100 || entry.getKey().isMe()) continue;
            entries.add(entry);
        }
        return entries;
    }

    public List<MatchTimeline> getTimelines() {
        return timelines;
    }

    public void addTimeline(MatchTimeline timeline) {
        this.timelines.add(timeline);
    }

    public PlayLog getPlayLog(OnlinePlayer player) {
        return playLogMap.get(player);
    }

    /**
     * The first player's COMPLETE_MATCH sets the stored completion time; later ones keep it. The
     * session limit is then recomputed from it.
     */
    public void updateSplit(OnlinePlayer player, MatchSplit step, long timestamp) {
        PlayLog playLog = getPlayLog(player);
        playLog.updateSplit(step, timestamp);

        if (step == MatchSplit.COMPLETE_MATCH && getLocalData().getFirstCompletionTime() == null) {
            getLocalData().setFirstCompletionTime(timestamp);
        }

        // The limit is recomputed on every split, not only on completion, so it follows any change
        // to the options or the first completion time.
        getRunTimer().setSessionTimeLimit(getTimeLimit());
    }

    public boolean markAsUpdate() {
        return updateMark;
    }

    public void markAsUpdate(boolean flag) {
        updateMark = flag;
    }

    public void updateInventory(OnlinePlayer player, String data) {
        getPlayLog(player).updateInventory(data);
    }

    @SuppressWarnings("ConstantConditions")
    public void updateReplay(String data) throws Exception {
        // The stream is opened lazily on the first data. FileOutputStream(File) truncates, so each
        // new stream starts the temp file over.
        if (this.replayStream == null) {
            this.replayStream = new FileOutputStream(PelbeBexClient.TEMP_REPLAY_FILE);
        }

        Runnable runnable = () -> {
            // When the space check fails the line is dropped without notice. Write errors are
            // printed, and the chain goes on.
            if (ClientUtils.hasEnoughSpaceForReplay()) {
                try {
                    replayStream.write((data + "\n").getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };

        // Chaining onto an unfinished future keeps the writes in arrival order. A finished or
        // absent future starts a new chain.
        if (replayFuture == null || replayFuture.isDone()) {
            replayFuture = CompletableFuture.runAsync(runnable);
        } else {
            replayFuture = replayFuture.thenRun(runnable);
        }

        // The decrypted payload begins with two longs, the most and then the least significant
        // bits of a UUID. The rest of the buffer goes to that player's tracker, and an unknown
        // UUID is ignored.
        byte[] decoded = Base64.getDecoder().decode(data);
        ByteBuffer buffer = ReplayManager.decryptByteBuffer(getReplay().getSecretKey(), decoded);

        UUID uuid = new UUID(buffer.getLong(), buffer.getLong());

        Optional<OpponentPlayerTracker> opponentPlayerTracker = this.getReplay().getOpponentPlayerTracker(uuid);
        if (opponentPlayerTracker.isPresent()) {
            opponentPlayerTracker.get().receiveOpponentTimeLine(buffer);
        }
    }

    /**
     * Returns -1 when voting is blocked, the fixed currentVoteType once set, and otherwise 1 or 0.
     * A non-manager 300000 ms after the start gets 1. A manager gets 0 while seed changes are
     * allowed, and -1 otherwise.
     */
    public int getVoteType() {
        // block vote due player private or regular public setting
        if (this.getType() == MatchType.PRIVATE && !this.canManage()) return -1;
        if (!this.canManage() && this.getLocalData().hasForfeit()) return -1;
        if (getOption().isSetSeed()) return -1;
        if (shouldBlockBehaviors()) return -1;

        if (currentVoteType == -1) {
            long time = System.currentTimeMillis() - getStartTime();
            // 270000 ms is 4.5 minutes. While startTime is still 0 the difference is the whole
            // epoch time, so a non-manager gets 1 at once.
            if ((time >= 270000L || !getOption().getGameMode().enableSeedChange()) && !canManage())
                return 1;
            if (!canSeedChange()) return -1;
            return 0;
        }
        return currentVoteType;
    }

    public void setVoteType(int voteType) {
        currentVoteType = voteType;
    }

    public boolean isClickedVote() {
        return clickedVote;
    }

    public void setClickedVote(boolean clickedVote) {
        this.clickedVote = clickedVote;
    }

    public boolean shouldBlockBehaviors() {
        return blockBehaviors;
    }

    public boolean isGameplayInteractable() {
        if (getOption().getGameMode() instanceof ScoutRouteGameMode) {
            // Only a scout-route mode that is currently scouting makes gameplay non-interactable.
            return !((ScoutRouteGameMode) getOption().getGameMode()).isScouting();
        }

        return true;
    }

    public boolean canResetWorld() {
        // A reset requires that behaviors are not blocked, that the player has not forfeited, and
        // that the DISABLE_RESET flag is off. After that, completion forbids a reset unless the
        // scout route allows multiple completions.
        boolean isEnableReset = !shouldBlockBehaviors() && !getLocalData().hasForfeit() && !getOption().getFlag().isEnableFlag(MatchFlag.Type.DISABLE_RESET);
        if (getOption().getGameMode() instanceof ScoutRouteGameMode) {
            return isEnableReset && (((ScoutRouteGameMode) getOption().getGameMode()).isAllowMultipleCompletions() || !getLocalData().hasCompleted());
        }

        return isEnableReset && !getLocalData().hasCompleted();
    }

    public void setForfeitTimer(int delay) {
        // delay is in seconds: 30 gives now + 30000 ms.
        forfeitTimer = System.currentTimeMillis() + (delay * 1000L);
    }

    public Long getForfeitTimer() {
        return forfeitTimer;
    }

    public void setBlockBehaviors(boolean blockBehaviors) {
        this.blockBehaviors = blockBehaviors;
    }

    public void setResult(OnlineMatchResult matchResult) {
        this.matchResult = matchResult;
    }

    public OnlineMatchResult getResult() {
        return matchResult;
    }

    public LocalData getLocalData() {
        return localData;
    }

    public RunTimer getRunTimer() {
        return runTimer;
    }

    public long getTimeLimit() {
        // With 60 minutes the limit is 3600000. With a first completion at 1200000 and a time
        // attack of 10 minutes, 1800000 is smaller and is returned. Without a completion, or with
        // a time attack of 0, the plain limit applies.
        long timeLimit = getOption().getTimeLimit() * 60 * 1000L;
        if (getLocalData().getFirstCompletionTime() != null && getOption().getTimeAttack() > 0) {
            long afterCompletion = getLocalData().getFirstCompletionTime() + getOption().getTimeAttack() * 60 * 1000L;
            if (timeLimit > afterCompletion) {
                return afterCompletion;
            }
        }
        return timeLimit;
    }

    public void onComplete() {
        // The flags come from items in three inventory lists of the client player, and level comes
        // from field_7520. Everything stays false or 0 when there is no client player.
        boolean netherite = false;
        boolean egap = false;
        boolean ironHoe = false;
        int level = 0;
        class_746 clientPlayer = class_310.method_1551().field_1724;
        if (clientPlayer != null) {
            List<class_1799> itemStacks = Lists.newArrayList();
            itemStacks.addAll(clientPlayer.field_7514.field_7548);
            itemStacks.addAll(clientPlayer.field_7514.field_7547);
            itemStacks.addAll(clientPlayer.field_7514.field_7544);
            for (class_1799 itemStack : itemStacks) {
                class_1792 item = itemStack.method_7909();
                if (item instanceof class_1738 && ((class_1738) item).method_7686() == class_1740.field_21977) {
                    netherite = true;
                }
                if (item == class_1802.field_22020) {
                    netherite = true;
                }
                if (item == class_1802.field_8367) {
                    egap = true;
                }
                if (item == class_1802.field_8609) {
                    ironHoe = true;
                }
            }
            level = clientPlayer.field_7520;
        }

        // Screen changes are queued on the client thread. Tracking stops and completion is
        // recorded before p$complete is emitted with the IGT, max dragon damage, level and the
        // flags.
        class_310.method_1551().execute(() -> {
            ClientUtils.changeSpectate();
            ClientUtils.closeScreen();
        });
        this.getReplay().getPersonalPlayerTracker().stopTracking();
        this.getLocalData().setCompleted(true);

        SocketInstance.getInstance().emit("p$complete", this.getRunTimer().getIGT(), this.getLocalData().getMaxDragonDamage(), level, this.getLocalData().hasEquipArmor(), netherite, egap, ironHoe);
    }

    public CompletableFuture<Void> closeReplayStream() {
        // Runs after every pending write, waits 10 seconds, then closes the stream and nulls it so
        // the next updateReplay opens a new one. Errors are printed, and the returned future still
        // completes normally.
        Runnable runnable = () -> {
            try {
                Thread.sleep(10000L);
                if (replayStream != null) {
                    replayStream.close();
                }
                replayStream = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        return (replayFuture == null) ? CompletableFuture.runAsync(runnable) : replayFuture.thenRun(runnable);
    }

    public void reset() {
        eachSystemTime.clear();
        timelines.clear();

        for (OnlinePlayer player : getPlayers()) {
            updateWorldGenProgress(player, 0);
            // Every current player gets an empty log. Logs of players already removed are not
            // recreated.
            playLogMap.put(player, new PlayLog());
        }

        setReadyToStart(false);
        setBlockBehaviors(false);
        setClickedVote(false);

        setVoting(false);
        setVoteType(-1);
        setResult(null);

        // A new Replay is built from the previous one, and fresh LocalData and RunTimer objects
        // drop all of the last round's local state.
        this.replay = new Replay(this.replay);
        this.localData = new LocalData();
        this.runTimer = new RunTimer();
        startTime = 0L;

        if (getOption().getGameMode() instanceof ScoutRouteGameMode) {
            ScoutRouteGameMode scout = (ScoutRouteGameMode) getOption().getGameMode();

            // In a scout route, each non-spectator starts at SCOUTING when free scout or scouting
            // is on, and at STARTED otherwise, with timestamp 0.
            MatchSplit targetSplit = (scout.isEnableFreeScout() || scout.isScouting()) ? MatchSplit.SCOUTING : MatchSplit.STARTED;
            for (OnlinePlayer onlinePlayer : getPlayersExcludeSpectator()) {
                this.getPlayLog(onlinePlayer).updateSplit(targetSplit, 0L);
            }
        }
    }

    public void cleanUp() {
        List<OnlinePlayer> offlinePlayers = Lists.newArrayList();
        // Offline players are collected first and removed afterwards. Every player's status,
        // including those about to be removed, is set back to ONLINE.
        for (OnlinePlayer player : this.getPlayers()) {
            if (!player.getStatus().isOnline()) {
                offlinePlayers.add(player);
            }
            player.setStatus(PlayerStatus.ONLINE);
        }
        for (OnlinePlayer offlinePlayer : offlinePlayers) {
            this.removePlayer(offlinePlayer);
        }
    }

    public void writeFile() {
        JsonObject matchJson = new JsonObject();
        matchJson.addProperty("matchType", getType().name());
        matchJson.addProperty("category", getOption().getCategory().getID());
        matchJson.addProperty("gameMode", getOption().getGameMode().getType());
        matchJson.addProperty("startTime", getStartTime());
        JsonArray playersJson = new JsonArray();
        List<JsonObject> completes = Lists.newArrayList();
        JsonArray completesJson = new JsonArray();

        JsonObject inventoryJson = new JsonObject();

        for (OnlinePlayer player : this.getPlayers()) {
            playersJson.add(PelbeBexClient.GSON.toJsonTree(player, BasePlayer.class));

            // A completion of 0 means the player has not finished, so they are left out of
            // completes.
            if (getPlayLog(player).getCompletion() != 0L) {
                JsonObject finalTimeJson = new JsonObject();
                finalTimeJson.addProperty("player", player.getUUIDString());
                finalTimeJson.addProperty("time", getPlayLog(player).getCompletion());
                completes.add(finalTimeJson);
            }

            JsonObject playerJson = new JsonObject();
            for (Map.Entry<class_1792, Integer> entry : getPlayLog(player).getInventory().entrySet()) {
                // Each inventory is written as an object keyed by the registry lookup of each
                // item, with its count as the value.
                playerJson.addProperty(class_2378.field_11142.method_10221(entry.getKey()).method_12832(), entry.getValue());
            }
            inventoryJson.add(player.getUUIDString(), playerJson);
        }

        matchJson.add("players", playersJson);
        // Sorted ascending by time, with the value read as an int. List.sort is stable, so equal
        // times keep the player order.
        completes.sort(Comparator.comparingInt(o -> o.get("time").getAsInt()));
        for (JsonObject jsonObject : completes) {
            completesJson.add(jsonObject);
        }

        matchJson.add("completes", completesJson);
        matchJson.add("inventories", inventoryJson);

        JsonArray timelinesJson = new JsonArray();
        for (MatchTimeline timeline : getTimelines()) {
            timelinesJson.add(PelbeBexClient.GSON.toJsonTree(timeline));
        }
        matchJson.add("timelines", timelinesJson);

        // The JSON is built on the calling thread and only the file write runs on THREAD_EXECUTOR.
        // Write failures are printed only, and the file is overwritten each time.
        PelbeBexClient.THREAD_EXECUTOR.submit(() -> {
            try {
                FileUtils.writeStringToFile(PelbeBexClient.GLOBAL_PATH.resolve("spectate_match.json").toFile(), PelbeBexClient.GSON.toJson(matchJson), StandardCharsets.UTF_8);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
    }
}
