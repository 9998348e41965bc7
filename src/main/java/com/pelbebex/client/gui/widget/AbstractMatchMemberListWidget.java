/*
 * Abstract scrollable player list for match screens, built on class_4265 with 40-pixel rows.
 * updatePlayerList switches to compact 24-pixel rows when the players would not fit at 40 pixels,
 * and entries get that compact flag when they are created so they can size themselves with
 * compactOrNormal. Each entry draws the nickname and elo, lets the subclass draw in renderWidget
 * from where that text ends, then draws its child widgets on top.
 */
package com.pelbebex.client.gui.widget;

import com.google.common.collect.Lists;
import com.pelbebex.client.gui.screen.RankedScreen;
import com.pelbebex.client.info.match.online.OnlineMatch;
import com.pelbebex.client.info.player.OnlinePlayer;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_4265;
import net.minecraft.class_4587;

/**
 * Player list of a match screen. Rows turn compact when the players would not fit at full height;
 * subclasses build the entries in updatePlayerList.
 */
public abstract class AbstractMatchMemberListWidget<E extends AbstractMatchMemberListWidget.MemberEntry<E>> extends class_4265<E> {
    private static final int ITEM_HEIGHT = 40;
    private static final int COMPACT_ITEM_HEIGHT = 24;
    private final RankedScreen screen;
    private final OnlineMatch onlineMatch;
    private boolean compact = false;

    public AbstractMatchMemberListWidget(class_310 client, RankedScreen screen, OnlineMatch onlineMatch) {
        super(client, screen.field_22789, screen.field_22790, 32, screen.field_22790 - 32, ITEM_HEIGHT);
        this.screen = screen;
        this.onlineMatch = onlineMatch;
    }

    public void updatePlayerList(List<OnlinePlayer> players) {
        // The fit test always uses the full 40 pixels, so it does not depend on the previous
        // choice: if field_19086 - field_19085 is 176, the limit is 172, four players (160) keep
        // full rows and five (200) go compact.
        this.compact = players.size() * ITEM_HEIGHT > this.field_19086 - this.field_19085 - 4;
        // Entries hold their compact flag from construction, so entries built before this call
        // keep the old layout.
        this.field_22741 = this.compact ? COMPACT_ITEM_HEIGHT : ITEM_HEIGHT;
    }

    public RankedScreen getScreen() {
        return screen;
    }

    public OnlineMatch getOnlineMatch() {
        return onlineMatch;
    }

    public boolean isCompact() {
        return compact;
    }

    public abstract static class MemberEntry<E extends MemberEntry<E>> extends class_4265.class_4266<E> {
        protected final RankedScreen screen;
        protected final OnlinePlayer onlinePlayer;
        protected final OnlineMatch onlineMatch;
        private final boolean compact;
        private final List<class_339> children = Lists.newArrayList();

        public MemberEntry(RankedScreen screen, OnlinePlayer onlinePlayer, OnlineMatch onlineMatch, boolean compact) {
            this.screen = screen;
            this.onlinePlayer = onlinePlayer;
            this.onlineMatch = onlineMatch;
            this.compact = compact;
        }

        protected int compactOrNormal(int compactValue, int normalValue) {
            return this.compact ? compactValue : normalValue;
        }

        protected void addChild(class_339 widget) {
            this.children.add(widget);
        }

        @Override
        public List<? extends class_364> method_25396() {
            // The same list is drawn at the end of method_25343, so a widget passed to addChild is
            // both returned here and rendered.
            return this.children;
        }

        @Override
        public void method_25343(class_4587 matrices, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {
            class_327 textRenderer = this.screen.getClient().field_1772;
            String nickname = this.onlinePlayer.getNickname();
            // Centres the text in the row: if field_2000 is 9, a 24-pixel row gives y + 7 after
            // integer division.
            int textY = y + (entryHeight - textRenderer.field_2000) / 2;
            class_332.method_25303(matrices, textRenderer, nickname, x + 4, textY, 0xFFFFFF);
            int end = x + 4 + textRenderer.method_1727(nickname);
            Integer elo = this.onlinePlayer.getEloRate();
            // A null elo draws nothing and leaves end at the nickname's right edge.
            if (elo != null) {
                String eloText = " (" + elo + ")";
                class_332.method_25303(matrices, textRenderer, eloText, end, textY, 0xAAAAAA);
                end += textRenderer.method_1727(eloText);
            }
            // adjust: the x where the name and elo text end
            this.renderWidget(matrices, index, y, x, entryWidth, entryHeight, mouseX, mouseY, hovered, tickDelta, end);
            // Children are drawn after renderWidget, so they lie over anything the subclass draws.
            for (class_339 child : this.children) child.method_25394(matrices, mouseX, mouseY, tickDelta);
        }

        public abstract void renderWidget(class_4587 matrices, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta, int adjust);
    }
}
