/*
 * Shows, for each player who is not spectating, the last point of that player's replay timeline,
 * redrawn every 500 ms while the frame is visible. syncReplay binds a match and a processor and
 * starts the timer; reset stops the timer and empties the list. The fields are read and written
 * only on the event dispatch thread, where the Swing timer also fires.
 */
package com.pelbebex.client.remote;

import com.pelbebex.client.anticheat.replay.ReplayProcessor;
import com.pelbebex.client.anticheat.replay.tracking.OpponentPlayerTracker;
import com.pelbebex.client.info.match.online.OnlineMatch;
import com.pelbebex.client.info.player.OnlinePlayer;

import java.util.List;
import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Spectator window listing each player's latest replay point. Callers may be on any thread, so
 * Swing work is passed to the event dispatch thread.
 */
public class ReplayRemoteFrame extends JFrame {
    private final DefaultListModel<String> lines = new DefaultListModel<>();
    /**
     * A javax.swing.Timer, so once started, refresh runs on the event dispatch thread every 500
     * ms.
     */
    private final Timer timer = new Timer(500, e -> refresh());
    private OnlineMatch match;
    private ReplayProcessor processor;

    public ReplayRemoteFrame() {
        super("Replay");
        // Layout is also deferred to the event dispatch thread, so it may run after the
        // constructor returns.
        SwingUtilities.invokeLater(() -> {
            add(new JScrollPane(new JList<>(lines)));
            setSize(420, 240);
        });
    }

    @Override
    public void setVisible(boolean visible) {
        // Runs at once when already on the dispatch thread; from any other thread, the change is
        // queued.
        if (SwingUtilities.isEventDispatchThread()) super.setVisible(visible);
        else SwingUtilities.invokeLater(() -> super.setVisible(visible));
    }

    public void syncReplay(OnlineMatch match, ReplayProcessor processor) {
        SwingUtilities.invokeLater(() -> {
            // The match and the processor are set together on the dispatch thread, where refresh
            // reads them, so refresh never sees one without the other.
            this.match = match;
            this.processor = processor;
            refresh();
            timer.start();
        });
    }

    public void reset() {
        SwingUtilities.invokeLater(() -> {
            timer.stop();
            match = null;
            processor = null;
            lines.clear();
        });
    }

    private void refresh() {
        // A hidden frame skips the work but keeps the timer running, so showing the frame again
        // resumes updates on the next tick.
        if (match == null || !isVisible()) return;
        lines.clear();
        for (OnlinePlayer player : match.getPlayersExcludeSpectator()) {
            List<OpponentPlayerTracker.Point> timeline = processor.getTimeline(player.getUUID());
            // A player with no recorded points yet shows a dash instead of a position.
            if (timeline.isEmpty()) {
                lines.addElement(player.getNickname() + "  -");
            } else {
                OpponentPlayerTracker.Point p = timeline.get(timeline.size() - 1);
                // Prints the time as a whole number and the coordinates to two decimal places,
                // e.g. Player1  1200  10.00 / 64.00 / -3.50.
                lines.addElement(String.format("%s  %d  %.2f / %.2f / %.2f", player.getNickname(), p.time, p.x, p.y, p.z));
            }
        }
    }
}
