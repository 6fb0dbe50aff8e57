/*
 * Builds the mod's five scroll items once, as static constants, and publishes them through
 * register(). register() files each constant in the class_7923.field_41178 registry under an id in
 * the gravescroll namespace. It then hooks a Fabric callback that lists all five in the
 * class_7706.field_41060 group. The constants are created when the class loads, so register() only
 * has to run once during setup.
 */
package com.yourname.gravescroll.init;

import com.yourname.gravescroll.item.AdvancedGraveScrollItem;
import com.yourname.gravescroll.item.EternalGraveScrollItem;
import com.yourname.gravescroll.item.GraveScrollItem;
import com.yourname.gravescroll.item.MasterGraveScrollItem;
import com.yourname.gravescroll.item.ShadowScrollItem;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class ModItems {
    /**
     * Every constant passes 64 to method_7889 and a class_1814 constant to method_7894.
     * GRAVE_SCROLL and SHADOW_SCROLL share field_8907, and MASTER_GRAVE_SCROLL and
     * ETERNAL_GRAVE_SCROLL share field_8904.
     */
    public static final class_1792 GRAVE_SCROLL = new GraveScrollItem(
        new class_1792.class_1793().method_7889(64).method_7894(class_1814.field_8907)
    );
    
    public static final class_1792 ADVANCED_GRAVE_SCROLL = new AdvancedGraveScrollItem(
        new class_1792.class_1793().method_7889(64).method_7894(class_1814.field_8903)
    );
    
    public static final class_1792 MASTER_GRAVE_SCROLL = new MasterGraveScrollItem(
        new class_1792.class_1793().method_7889(64).method_7894(class_1814.field_8904)
    );
    
    public static final class_1792 ETERNAL_GRAVE_SCROLL = new EternalGraveScrollItem(
        new class_1792.class_1793().method_7889(64).method_7894(class_1814.field_8904)
    );
    
    public static final class_1792 SHADOW_SCROLL = new ShadowScrollItem(
        new class_1792.class_1793().method_7889(64).method_7894(class_1814.field_8907)
    );
    
    public static void register() {
        // The id path is the only thing that differs between these calls, e.g.
        // gravescroll:grave_scroll here. The instance registered is the same object later added to
        // the group.
        class_2378.method_10230(class_7923.field_41178, 
            class_2960.method_60655("gravescroll", "grave_scroll"), 
            GRAVE_SCROLL);
        class_2378.method_10230(class_7923.field_41178, 
            class_2960.method_60655("gravescroll", "advanced_grave_scroll"), 
            ADVANCED_GRAVE_SCROLL);
        class_2378.method_10230(class_7923.field_41178, 
            class_2960.method_60655("gravescroll", "master_grave_scroll"), 
            MASTER_GRAVE_SCROLL);
        class_2378.method_10230(class_7923.field_41178, 
            class_2960.method_60655("gravescroll", "eternal_grave_scroll"), 
            ETERNAL_GRAVE_SCROLL);
        class_2378.method_10230(class_7923.field_41178, 
            class_2960.method_60655("gravescroll", "shadow_scroll"), 
            SHADOW_SCROLL);
        
        // The lambda runs when Fabric builds that group's entries rather than now, and adds the
        // scrolls in the order of the calls below.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060)
            .register(entries -> {
                entries.method_45421(GRAVE_SCROLL);
                entries.method_45421(ADVANCED_GRAVE_SCROLL);
                entries.method_45421(MASTER_GRAVE_SCROLL);
                entries.method_45421(ETERNAL_GRAVE_SCROLL);
                entries.method_45421(SHADOW_SCROLL);
            });
    }
}
