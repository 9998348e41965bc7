/*
 * Decodes batches of positions into one opponent's growing timeline; the copy-on-write list lets
 * readers walk a stable snapshot while new batches are appended.
 */
package com.pelbebex.client.anticheat.replay.tracking;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Timeline of one opponent, filled from the socket thread and read by the spectator frame.
 */
public class OpponentPlayerTracker {
    private final List<Point> timeline = new CopyOnWriteArrayList<>();

    public void receiveOpponentTimeLine(ByteBuffer buffer) {
        // Each point takes 32 bytes in the buffer's byte order, a long time then x, y and z
        // doubles, so 64 remaining bytes give two points. Points are gathered locally and added in
        // one addAll, so a trailing partial point throws before anything is added.
        List<Point> points = new ArrayList<>();
        while (buffer.hasRemaining()) {
            points.add(new Point(buffer.getLong(), buffer.getDouble(), buffer.getDouble(), buffer.getDouble()));
        }
        timeline.addAll(points);
    }

    public List<Point> getTimeline() {
        return timeline;
    }

    public static class Point {
        public final long time;
        public final double x, y, z;

        public Point(long time, double x, double y, double z) {
            this.time = time;
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }
}
