/*
 * Each call with a non-null entity sets that entity's f_19789_ field to 0.0F.
 */
package net.mcreator.legendaresweapons.procedures;

import net.minecraft.world.entity.Entity;

public class BigJumpWandItemInHandTickProcedure {
   public static void execute(Entity entity) {
      if (entity != null) {
         entity.f_19789_ = 0.0F;
      }
   }
}
