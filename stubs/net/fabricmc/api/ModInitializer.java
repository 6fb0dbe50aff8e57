// Plain stand-in for Fabric Loader's ModInitializer; not Fabric.
package net.fabricmc.api;

/** A mod's main entrypoint: the loader calls onInitialize once while the game starts. */
public interface ModInitializer {
    void onInitialize();
}
