/*
 * Holds one round's AES key, a tracker for each opponent keyed by UUID, the local player's tracker
 * and a ReplayProcessor that reads from this same replay. The next round is made with the copy
 * constructor, which keeps the key and the set of opponents but starts every timeline empty.
 */
package com.pelbebex.client.anticheat.replay;

import com.pelbebex.client.anticheat.replay.tracking.OpponentPlayerTracker;
import com.pelbebex.client.anticheat.replay.tracking.PersonalPlayerTracker;
import com.pelbebex.client.info.player.OnlinePlayer;

import java.util.Base64;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * One round's replay data: the match key, one tracker per opponent and the local player's tracker.
 */
public class Replay {
    private final SecretKey secretKey;
    private final Map<UUID, OpponentPlayerTracker> opponents = new ConcurrentHashMap<>();
    private final PersonalPlayerTracker personalPlayerTracker = new PersonalPlayerTracker();
    /**
     * Field initializers run before either constructor body, so the processor holds this replay
     * from the start and sees opponents added later.
     */
    private final ReplayProcessor replayProcessor = new ReplayProcessor(this);

    public Replay(String replaySignedKey) {
        // The decoded bytes become the AES key directly; the Base64 decoder throws
        // IllegalArgumentException on malformed input.
        this.secretKey = new SecretKeySpec(Base64.getDecoder().decode(replaySignedKey), "AES");
    }

    public Replay(Replay previous) {
        this.secretKey = previous.secretKey;
        for (UUID uuid : previous.opponents.keySet()) {
            this.opponents.put(uuid, new OpponentPlayerTracker());
        }
    }

    public SecretKey getSecretKey() {
        return secretKey;
    }

    public void addOpponentPlayer(OnlinePlayer player) {
        // putIfAbsent keeps an existing tracker, so a repeated join does not wipe that opponent's
        // timeline.
        opponents.putIfAbsent(player.getUUID(), new OpponentPlayerTracker());
    }

    public void removeOpponentPlayer(OnlinePlayer player) {
        opponents.remove(player.getUUID());
    }

    public Optional<OpponentPlayerTracker> getOpponentPlayerTracker(UUID uuid) {
        return Optional.ofNullable(opponents.get(uuid));
    }

    public PersonalPlayerTracker getPersonalPlayerTracker() {
        return personalPlayerTracker;
    }

    public ReplayProcessor getReplayProcessor() {
        return replayProcessor;
    }
}
