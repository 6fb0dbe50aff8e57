package com.yourname.gravescroll;

import com.yourname.gravescroll.init.ModItems;

import net.fabricmc.api.ModInitializer;

/**
 * The mod's main entrypoint, named in fabric.mod.json; the loader calls it once while the game
 * starts.
 */
public class GraveScrollMod implements ModInitializer {
    @Override
    public void onInitialize() {
        // The test and the example call this directly, once per run.
        ModItems.register();
    }
}
