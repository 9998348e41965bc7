// Stand-in for Minecraft 1.16 SoundEvents (yarn name): the sounds the mod plays, with their real ids.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14566 = of("entity.ghast.ambient"), field_14671 = of("entity.ender_dragon.growl"),
            field_14773 = of("entity.ender_dragon.death"), field_14879 = of("entity.enderman.teleport"),
            field_14967 = of("entity.enderman.stare"), field_14981 = of("block.end_portal.spawn"),
            field_15037 = of("block.grass.break"), field_15195 = of("ui.toast.challenge_complete");

    /**
     * These events are not added to any registry, unlike the game's constants, which are
     * registered.
     */
    private static class_3414 of(String id) { return new class_3414(new class_2960(id)); }
}
