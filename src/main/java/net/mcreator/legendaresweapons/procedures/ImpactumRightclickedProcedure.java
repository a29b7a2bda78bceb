/*
 * Runs a timed combo attack when a player triggers it on the server side. It gathers up to twelve
 * living non-player entities around the player and needs a nonzero even count. It then pairs them
 * and drives each pair through lift, shift, split, converge and collide steps. Every step is
 * queued on a static priority queue keyed by a static tick counter, which onServerTick advances
 * and drains once per server tick. Each step checks both entities again and schedules the next
 * step itself, so a pair whose member dies or is removed simply stops.
 */
package net.mcreator.legendaresweapons.procedures;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Queue;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModItems;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ImpactumRightclickedProcedure {

    /**
     * Cap on collected entities; since 12 is even, reaching the cap always yields a count that
     * passes the parity check.
     */
    private static final int MAX_MOBS = 12;
    /**
     * Horizontal half-width of the search box; the vertical half-height is a fixed 8, so the box
     * is 20 by 16 by 20 blocks.
     */
    private static final int SEARCH_RADIUS = 10;

    // Система отложенного выполнения без Timer
    // The queue is ordered by due tick, so a short-delay task never waits behind a later one.
    private static final Queue<ScheduledTask> taskQueue = new PriorityQueue<>(Comparator.comparingLong((ScheduledTask t) -> t.executeAtTick));

    /**
     * Immutable pairing of an action with the absolute tick, on currentTick's scale, at which it
     * becomes due.
     */
    private static class ScheduledTask {
        final Runnable task;
        final long executeAtTick;

        ScheduledTask(Runnable task, long executeAtTick) {
            this.task = task;
            this.executeAtTick = executeAtTick;
        }
    }

    /**
     * Counts END-phase server ticks since the class loaded; it is shared by all levels and is the
     * only clock scheduleTask and the drain loop compare against.
     */
    private static long currentTick = 0;

    // Обработчик тиков сервера для выполнения запланированных задач
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // The event fires for both phases, so filtering to END makes currentTick rise exactly once
        // per server tick.
        if (event.phase != TickEvent.Phase.END) return;

        currentTick++;

        // Tasks run while the lock is held and call scheduleTask, which locks again; Java monitors
        // are reentrant, so the same thread does not block itself.
        synchronized (taskQueue) {
            // The head is the task due soonest, so the loop stops once no task is due. Tasks added
            // while this loop runs are due at currentTick + delay, so a delay of 1 or more defers
            // them to a later tick.
            while (!taskQueue.isEmpty() && taskQueue.peek().executeAtTick <= currentTick) {
                // Each task is polled before it runs, so a task that throws is dropped rather than
                // retried, and the catch lets the remaining due tasks still run.
                ScheduledTask task = taskQueue.poll();
                try {
                    task.task.run();
                } catch (Exception e) {
                    System.err.println("Error executing scheduled task: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Due tick is currentTick plus the delay: at currentTick 100 a delay of 20 gives 120, which
     * runs at the end of the tick where the counter reaches 120. A delay of 0 queued outside the
     * drain loop runs on the next tick.
     */
    private static void scheduleTask(Runnable task, long delayTicks) {
        synchronized (taskQueue) {
            taskQueue.add(new ScheduledTask(task, currentTick + delayTicks));
        }
    }

    public static void execute(Entity entity) {
        // Non-players and null both return with no effect; the pattern binds player for the rest
        // of the method.
        if (entity == null || !(entity instanceof Player player)) return;

        Level level = player.f_19853_;

        // If this per-item check on IMPACTUM reports true, the method ends before any scanning or
        // scheduling.
        if (player.m_36335_().m_41519_(LegendaresweaponsModItems.IMPACTUM.get())) return;

        // Work proceeds only when level.m_5776_() is false; the first scheduled task repeats this
        // check.
        if (level.m_5776_()) return;

        try {
            // Поиск мобов в области вокруг игрока
            AABB searchArea = new AABB(player.m_20185_() - SEARCH_RADIUS, player.m_20186_() - 8, player.m_20189_() - SEARCH_RADIUS,
                    player.m_20185_() + SEARCH_RADIUS, player.m_20186_() + 8, player.m_20189_() + SEARCH_RADIUS);

            // Фильтруем мобов
            List<LivingEntity> nearbyMobs = new ArrayList<>();
            // Fetches every entity in the box; a player at (0, 64, 0) searches x and z from -10 to
            // 10 and y from 56 to 72.
            List<Entity> entities = level.m_45976_(Entity.class, searchArea);

            for (Entity e : entities) {
                // Applies the same liveness and removal tests as isEntityValid, and excludes every
                // player, including the user.
                if (e instanceof LivingEntity livingEntity &&
                        !(e instanceof Player) &&
                        e.m_6084_() &&
                        !e.m_213877_()) {
                    nearbyMobs.add(livingEntity);
                    // Stops scanning at MAX_MOBS, so entities beyond the first twelve returned are
                    // ignored.
                    if (nearbyMobs.size() >= MAX_MOBS) break;
                }
            }

            // Если мобов нечетное количество или меньше 2 - прерываем
            if (nearbyMobs.isEmpty() || nearbyMobs.size() % 2 != 0) {
                // Returning here also skips setting the 2000 value on the item, so a miss leaves
                // it usable at once; three entities found means nothing happens at all.
                return;
            }

            // Запускаем отложенное выполнение для каждой пары мобов
            processMobPairsWithDelay(level, nearbyMobs, player);

            // Устанавливаем кулдаун
            player.m_36335_().m_41524_(LegendaresweaponsModItems.IMPACTUM.get(), 2000);

        } catch (Exception e) {
            // An exception thrown before the cooldown line leaves it unset, while pairs already
            // queued still run.
            e.printStackTrace();
        }
    }

    private static void processMobPairsWithDelay(Level level, List<LivingEntity> mobs, Player player) {
        // Pairs consecutive entries (0,1), (2,3) and so on; the count is even here, so no entity
        // is left over.
        for (int i = 0; i < mobs.size() - 1; i += 2) {
            final LivingEntity mob1 = mobs.get(i);
            final LivingEntity mob2 = mobs.get(i + 1);
            // Staggers pair starts 6 ticks apart: twelve entities give six pairs starting at
            // delays 0, 6, 12, 18, 24 and 30.
            final long delay = (i / 2) * 6; // 6 тиков между парами

            scheduleTask(() -> {
                if (isEntityValid(mob1) && isEntityValid(mob2) && !level.m_5776_()) {
                    Vec3 pos1 = mob1.m_20182_();
                    Vec3 pos2 = mob2.m_20182_();
                    // Positions are read when the task runs, not at scan time; (0,64,0) and
                    // (4,64,2) give a midpoint of (2,64,1).
                    Vec3 midPoint = pos1.m_82549_(pos2).m_82490_(0.5);

                    startMobSequence(level, mob1, mob2, midPoint, player);
                }
            }, delay);
        }
    }

    private static boolean isEntityValid(LivingEntity entity) {
        // The same three tests guard every later step, so a pair stops as soon as either entity
        // dies or is removed.
        return entity != null && entity.m_6084_() && !entity.m_213877_();
    }

    private static void startMobSequence(Level level, LivingEntity mob1, LivingEntity mob2, Vec3 midPoint, Player player) {
        RandomSource random = level.m_213780_();

        // Поднимаем мобов в воздух на случайную высоту
        double liftHeight = midPoint.f_82480_ + 6 + random.m_188500_() * 2;
        Vec3 liftPos = new Vec3(midPoint.f_82479_, liftHeight, midPoint.f_82481_);

        // Телепортируем мобов
        mob1.m_6021_(liftPos.f_82479_, liftPos.f_82480_, liftPos.f_82481_);
        mob2.m_6021_(liftPos.f_82479_, liftPos.f_82480_, liftPos.f_82481_);

        // Убираем скорость
        mob1.m_20256_(Vec3.f_82478_);
        mob2.m_20256_(Vec3.f_82478_);

        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123809_, liftPos.f_82479_, liftPos.f_82480_, liftPos.f_82481_, 20, 0.8, 0.8, 0.8, 0.5);
            serverLevel.m_8767_(ParticleTypes.f_123760_, liftPos.f_82479_, liftPos.f_82480_, liftPos.f_82481_, 15, 0.5, 0.5, 0.5, 0.1);
        }

        level.m_6263_(null, liftPos.f_82479_, liftPos.f_82480_, liftPos.f_82481_, SoundEvents.f_11887_,
                SoundSource.PLAYERS, 1.0f, 0.8f);

        // Переходим к следующему шагу через 20 тиков (1 секунда)
        scheduleTask(() -> {
            // Only entity validity is checked here; the level-side check from the first step is
            // not repeated.
            if (isEntityValid(mob1) && isEntityValid(mob2)) {
                moveToLeft(level, mob1, mob2, liftPos, player);
            }
        }, 20);
    }

    /**
     * Shifts the pair 8 blocks toward negative x, whichever way the player faces.
     */
    private static void moveToLeft(Level level, LivingEntity mob1, LivingEntity mob2, Vec3 centerPos, Player player) {
        // Двигаем на 8 блоков влево
        Vec3 leftPos = new Vec3(centerPos.f_82479_ - 8, centerPos.f_82480_, centerPos.f_82481_);

        mob1.m_6021_(leftPos.f_82479_, leftPos.f_82480_, leftPos.f_82481_);
        mob2.m_6021_(leftPos.f_82479_, leftPos.f_82480_, leftPos.f_82481_);

        mob1.m_20256_(Vec3.f_82478_);
        mob2.m_20256_(Vec3.f_82478_);

        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123813_, leftPos.f_82479_, leftPos.f_82480_, leftPos.f_82481_, 1, 0, 0, 0, 0);
            serverLevel.m_8767_(ParticleTypes.f_123815_, leftPos.f_82479_, leftPos.f_82480_, leftPos.f_82481_, 25, 2.0, 0.5, 0.5, 0.3);
        }

        level.m_6263_(null, leftPos.f_82479_, leftPos.f_82480_, leftPos.f_82481_, SoundEvents.f_11913_,
                SoundSource.PLAYERS, 1.2f, 1.5f);

        // Переходим к следующему шагу через 20 тиков
        scheduleTask(() -> {
            if (isEntityValid(mob1) && isEntityValid(mob2)) {
                separateMobs(level, mob1, mob2, leftPos, player);
            }
        }, 20);
    }

    /**
     * Splits the pair 4 blocks each way along z, leaving them 8 apart with leftPos exactly between
     * them.
     */
    private static void separateMobs(Level level, LivingEntity mob1, LivingEntity mob2, Vec3 leftPos, Player player) {
        // Разлетаются на 4 блока в сторону
        Vec3 separatedPos1 = new Vec3(leftPos.f_82479_, leftPos.f_82480_, leftPos.f_82481_ - 4);
        Vec3 separatedPos2 = new Vec3(leftPos.f_82479_, leftPos.f_82480_, leftPos.f_82481_ + 4);

        mob1.m_6021_(separatedPos1.f_82479_, separatedPos1.f_82480_, separatedPos1.f_82481_);
        mob2.m_6021_(separatedPos2.f_82479_, separatedPos2.f_82480_, separatedPos2.f_82481_);

        mob1.m_20256_(Vec3.f_82478_);
        mob2.m_20256_(Vec3.f_82478_);

        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123759_, separatedPos1.f_82479_, separatedPos1.f_82480_, separatedPos1.f_82481_, 10, 0.3, 0.3, 0.3, 0.1);
            serverLevel.m_8767_(ParticleTypes.f_123759_, separatedPos2.f_82479_, separatedPos2.f_82480_, separatedPos2.f_82481_, 10, 0.3, 0.3, 0.3, 0.1);
        }

        // The sound plays at leftPos, the gap centre, which later becomes the impact point.
        level.m_6263_(null, leftPos.f_82479_, leftPos.f_82480_, leftPos.f_82481_, SoundEvents.f_11852_,
                SoundSource.PLAYERS, 0.6f, 1.2f);

        // Переходим к столкновению через 10 тиков
        scheduleTask(() -> {
            if (isEntityValid(mob1) && isEntityValid(mob2)) {
                triggerCollision(level, mob1, mob2, separatedPos1, separatedPos2, leftPos, player);
            }
        }, 10);
    }

    private static void triggerCollision(Level level, LivingEntity mob1, LivingEntity mob2,
                                         Vec3 pos1, Vec3 pos2, Vec3 leftPos, Player player) {
        // A copy of leftPos, the midpoint of the two separated positions, so both entities travel
        // an equal distance.
        Vec3 collisionPoint = new Vec3(leftPos.f_82479_, leftPos.f_82480_, leftPos.f_82481_);

        // Используем тиковую анимацию для плавного движения
        animateCollisionMovement(level, mob1, mob2, pos1, pos2, collisionPoint, player, 0);
    }

    /**
     * Moves both entities along an eased path over frames 0 to 9, scheduling each frame one tick
     * after the last. Frame 10 triggers performCollision; a pair that becomes invalid mid-path
     * stops without colliding.
     */
    private static void animateCollisionMovement(Level level, LivingEntity mob1, LivingEntity mob2,
                                                 Vec3 startPos1, Vec3 startPos2, Vec3 targetPos,
                                                 Player player, int frame) {
        // A single guard covers both finishing and dying, and the inner check makes only a
        // surviving pair collide.
        if (frame >= 10 || !isEntityValid(mob1) || !isEntityValid(mob2)) {
            // Анимация завершена или мобы умерли
            if (isEntityValid(mob1) && isEntityValid(mob2)) {
                performCollision(level, mob1, mob2, targetPos, player);
            }
            return;
        }

        // Frame 9 gives progress 1, so the last frame places both entities on the target.
        float progress = frame / 9.0f;
        // Ease-out cubic front-loads the motion: at frame 4, progress 0.444 maps to 1 - 0.556^3,
        // about 0.83.
        float easedProgress = (float) (1 - Math.pow(1 - progress, 3)); // easeOutCubic

        // Each entity is positioned between its own start and the shared target using the eased
        // fraction.
        Vec3 currentPos1 = startPos1.m_165921_(targetPos, easedProgress);
        Vec3 currentPos2 = startPos2.m_165921_(targetPos, easedProgress);

        mob1.m_6021_(currentPos1.f_82479_, currentPos1.f_82480_, currentPos1.f_82481_);
        mob2.m_6021_(currentPos2.f_82479_, currentPos2.f_82480_, currentPos2.f_82481_);

        // Добавляем частицы во время движения
        if (level instanceof ServerLevel serverLevel && frame % 2 == 0) {
            serverLevel.m_8767_(ParticleTypes.f_123797_, currentPos1.f_82479_, currentPos1.f_82480_, currentPos1.f_82481_, 3, 0.1, 0.1, 0.1, 0.1);
            serverLevel.m_8767_(ParticleTypes.f_123797_, currentPos2.f_82479_, currentPos2.f_82480_, currentPos2.f_82481_, 3, 0.1, 0.1, 0.1, 0.1);
        }

        // Планируем следующий кадр анимации
        scheduleTask(() -> animateCollisionMovement(level, mob1, mob2, startPos1, startPos2, targetPos,
                player, frame + 1), 1);
    }

    /**
     * Applies the finish: fixed placement, 25 damage each, a block-safe explosion, experience for
     * the user and opposite pushes.
     */
    private static void performCollision(Level level, LivingEntity mob1, LivingEntity mob2, Vec3 impactPoint, Player player) {
        RandomSource random = level.m_213780_();

        // Телепортируем мобов в точку столкновения
        mob1.m_6021_(impactPoint.f_82479_ - 0.3, impactPoint.f_82480_, impactPoint.f_82481_);
        // The entities are placed 0.6 apart on x instead of in one spot, on either side of the
        // impact point.
        mob2.m_6021_(impactPoint.f_82479_ + 0.3, impactPoint.f_82480_, impactPoint.f_82481_);

        // Наносим урон обоим мобам
        DamageSource damageSource = DamageSource.f_19319_;
        // Damage lands before the explosion, which then goes off at the same point.
        mob1.m_6469_(damageSource, 25.0f);
        mob2.m_6469_(damageSource, 25.0f);

        // Взрыв
        level.m_46511_(null, impactPoint.f_82479_, impactPoint.f_82480_, impactPoint.f_82481_,
                2.0f, Explosion.BlockInteraction.NONE);

        // МОЩНЫЕ эффекты взрыва
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123797_, impactPoint.f_82479_, impactPoint.f_82480_ + 1, impactPoint.f_82481_,
                    40, 2.5, 2.5, 2.5, 0.5);
            serverLevel.m_8767_(ParticleTypes.f_123744_, impactPoint.f_82479_, impactPoint.f_82480_ + 1, impactPoint.f_82481_,
                    25, 2.0, 2.0, 2.0, 0.3);
            serverLevel.m_8767_(ParticleTypes.f_123755_, impactPoint.f_82479_, impactPoint.f_82480_ + 1, impactPoint.f_82481_,
                    20, 1.5, 1.5, 1.5, 0.2);
            serverLevel.m_8767_(ParticleTypes.f_123748_, impactPoint.f_82479_, impactPoint.f_82480_ + 2, impactPoint.f_82481_,
                    8, 1.2, 1.2, 1.2, 0.1);
        }

        // МОЩНЫЕ звуки
        level.m_6263_(null, impactPoint.f_82479_, impactPoint.f_82480_, impactPoint.f_82481_,
                SoundEvents.f_11913_, SoundSource.PLAYERS, 1.5f, 0.8f);
        level.m_6263_(null, impactPoint.f_82479_, impactPoint.f_82480_, impactPoint.f_82481_,
                SoundEvents.f_11668_, SoundSource.PLAYERS, 0.8f, 1.2f);

        // Выдаем опыт игроку (5-15 уровней)
        int expAmount = 5 + random.m_188503_(11);
        player.m_6749_(expAmount);

        // Мощно разлетаются после взрыва
        Vec3 pushDirection1 = new Vec3(-1.5, 0.8, random.m_188583_() * 0.5);
        Vec3 pushDirection2 = new Vec3(1.5, 0.8, random.m_188583_() * 0.5);

        // The velocity is set after the explosion, so these vectors replace any motion the
        // entities had at that point.
        mob1.m_20256_(pushDirection1);
        mob2.m_20256_(pushDirection2);

        // Дополнительные эффекты после взрыва
        scheduleTask(() -> {
            // Runs 4 ticks later and uses only the level and point, so it fires even if both
            // entities have died.
            if (level instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123810_, impactPoint.f_82479_, impactPoint.f_82480_ + 1, impactPoint.f_82481_,
                        15, 1.0, 1.0, 1.0, 0.1);
            }
        }, 4);
    }
}
