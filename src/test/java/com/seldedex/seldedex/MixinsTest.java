/*
 * Checks each game change the mod makes in a small in-memory world, with a mob at x 0.5 and a
 * player at x 6.5 on one row. Each test asserts the changed result, then turns the matching switch
 * off and asserts the plain one. Config values are static and tests leave switches off, so every
 * test first runs Launch.load, after which SeldeDexTest finds every switch on.
 */
package com.seldedex.seldedex;

import static com.seldedex.seldedex.config.SeldeDexConfig.*;
import static net.minecraft.world.level.block.Blocks.*;
import static net.minecraft.world.level.pathfinder.PathType.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.*;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Launch;

class MixinsTest {
    static final EntityType<Mob> TYPE = new EntityType<>(0.6f, 1.8f);
    final Level level = new Level(false);
    final Mob mob = at(new Mob(TYPE, level), 0.5);
    final Player player = at(new Player(TYPE, level), 6.5);
    final PathNavigation navigation = mob.getNavigation();
    /**
     * Both eyes sit at y 0.85 × 1.8 = 1.53 and z 0.5, so the sight ray from x 0.5 to 6.5 crosses
     * block (3, 1, 0). A block there is the only thing that can cut it.
     */
    final BlockPos between = new BlockPos(3, 1, 0);

    @BeforeEach
    void load() throws Exception {
        Launch.load(SeldeDex.class);
    }

    static <T extends Entity> T at(T entity, double x) {
        entity.setPos(x, 0, 0.5);
        return entity;
    }

    Mob added(Mob mob, double dz) {
        mob.setDeltaMovement(new Vec3(0, 0, dz));
        mob.getMoveControl().setWantedPosition(0, 0, 0, 1);
        level.addFreshEntity(mob);
        return mob;
    }

    void tick(int n) {
        for (int i = 0; i < n; i++) level.tick();
    }

    @Test
    void mobsSeeThroughGlassButNotStone() {
        // Glass collides but is not visual in Blocks. Sight passes it with the fix on, and
        // LivingEntity's collider clip stops at it with the fix off.
        level.setBlock(between, GLASS);
        assertTrue(mob.hasLineOfSight(player));
        FIX_SIGHT_ON_TRANSPARENT.set(false);
        assertFalse(mob.hasLineOfSight(player));
        FIX_SIGHT_ON_TRANSPARENT.set(true);
        level.setBlock(between, STONE);
        assertFalse(mob.hasLineOfSight(player));
    }

    @Test
    void aTargetLastSeenStaysValidFor40TicksBehindAWall() {
        TargetingConditions conditions = TargetingConditions.forCombat();
        assertTrue(conditions.test(mob, player));
        level.setBlock(between, STONE);
        // A player never seen before fails at once, so only the earlier sighting keeps the first
        // player valid.
        assertFalse(conditions.test(mob, at(new Player(TYPE, level), 6.5)));
        // Neither entity is in the level, so ticking only moves game time. The sighting still
        // counts at 39 ticks and lapses at 40.
        tick(39);
        assertTrue(conditions.test(mob, player));
        tick(1);
        assertFalse(conditions.test(mob, player));
    }

    @Test
    void onlyBabiesAndAdultsReadyToBreedStayTempted() {
        level.addFreshEntity(player);
        // Distance squared from 0.5 to 6.5 is 36, inside TemptGoal's limit of 100, so each refusal
        // below comes from the animal's age or love.
        Animal animal = at(new Animal(TYPE, level), 0.5);
        TemptGoal goal = new TemptGoal(animal);
        assertTrue(goal.canUse());
        animal.setAge(-1);
        assertTrue(goal.canUse());
        animal.setAge(100);
        assertFalse(goal.canUse());
        animal.setAge(0);
        animal.setInLoveTime(600);
        assertFalse(goal.canUse());
        assertTrue(new TemptGoal(at(new PathfinderMob(TYPE, level), 0.5)).canUse());
        FIX_POST_FEED_PATH.set(false);
        assertTrue(goal.canUse());
    }

    @Test
    void fencesDoorsAndHoneyGetWalkablePathTypes() {
        // Map.of has no set order, so each pair is checked alone on the same spot.
        Map.of(OAK_FENCE, WALKABLE, OAK_DOOR, WALKABLE_DOOR, OAK_TRAPDOOR, WALKABLE_DOOR, HONEY_BLOCK, BREACH, STONE, BLOCKED)
                .forEach((block, type) -> {
                    level.setBlock(between, block);
                    assertEquals(type, WalkNodeEvaluator.getPathTypeFromState(level, between));
                });
        // These types have no switch of their own, so the master switch alone brings back the
        // FENCE type that Blocks gives.
        ENABLED.set(false);
        level.setBlock(between, OAK_FENCE);
        assertEquals(FENCE, WalkNodeEvaluator.getPathTypeFromState(level, between));
    }

    @Test
    void neighboursBelowTheParentCostTwoMorePerBlockOfDrop() {
        // From parent (0, 4, 0): +x finds ground at y 0, giving a node at y 1 with drop 3 and cost
        // 6. −x gives a node at y 3 with drop 1 and cost 2. +z gives a node at y 4 with cost 0. −z
        // has no ground within reach, so there are three nodes.
        for (BlockPos ground : new BlockPos[] {new BlockPos(0, 3, 0), new BlockPos(1, 0, 0), new BlockPos(-1, 2, 0), new BlockPos(0, 3, 1)}) {
            level.setBlock(ground, STONE);
        }
        Node[] nodes = new Node[4];
        assertEquals(3, new WalkNodeEvaluator(level).getNeighbors(nodes, new Node(0, 4, 0)));
        assertArrayEquals(new float[] {6, 2, 0}, new float[] {nodes[0].costMalus, nodes[1].costMalus, nodes[2].costMalus});
        FIX_FALL_DAMAGE_PATH.set(false);
        new WalkNodeEvaluator(level).getNeighbors(nodes, new Node(0, 4, 0));
        assertEquals(0, nodes[0].costMalus);
    }

    @Test
    void aMobThatStandsStillWhileNavigatingGetsItsPathSearchedAgain() {
        Mob moving = added(at(new Mob(TYPE, level), 9.5), 0.025);
        level.addFreshEntity(mob);
        navigation.moveTo(20.5, 0, 0.5, 1);
        moving.getNavigation().moveTo(20.5, 0, 0.5, 1);
        Path path = navigation.getPath(), movingPath = moving.getNavigation().getPath();
        tick(80);
        // createPath makes a new Path on each call, so object identity shows whether a search ran
        // again.
        assertNotSame(path, navigation.getPath());
        assertSame(movingPath, moving.getNavigation().getPath());
        FIX_STUCK_DETECTION.set(false);
        path = navigation.getPath();
        tick(80);
        assertSame(path, navigation.getPath());
    }

    @Test
    void mobsOfOneTypeArePushedApartEveryFifthTick() {
        added(mob, 0);
        Mob other = added(at(new Mob(TYPE, level), 1), 0), otherType = added(at(new Mob(new EntityType<>(1, 1), level), 0), 0);
        tick(4);
        assertEquals(0, mob.getDeltaMovement().x);
        tick(1);
        assertEquals(-0.025, mob.getDeltaMovement().x, 1e-9);
        // The push comes before the move in that tick: 0.5 − 0.025 = 0.475.
        assertEquals(0.475, mob.getX(), 1e-9);
        assertTrue(other.getDeltaMovement().x > 0);
        assertEquals(0, otherType.getDeltaMovement().x);
        STEERING_ENABLED.set(false);
        tick(5);
        // Nothing damps motion here, so an unchanged −0.025 shows that no push came in ticks 6 to
        // 10.
        assertEquals(-0.025, mob.getDeltaMovement().x, 1e-9);
    }

    @Test
    void aMobWithATargetButNoPathHeadsForTheTarget() {
        added(mob, 0).setTarget(player);
        ENABLED.set(false);
        tick(1);
        assertNull(navigation.getPath());
        ENABLED.set(true);
        tick(1);
        assertEquals(new BlockPos(6, 0, 0), navigation.getPath().getTarget());
    }

    @Test
    void aRepeatedMoveToWithin20TicksKeepsItsPath() {
        assertTrue(navigation.moveTo(5.5, 0, 0.5, 1));
        Path first = navigation.getPath();
        // The mob is not in the level, so ticks only move game time. A repeat 19 ticks after the
        // first call keeps the path, and one at 20 does not.
        tick(19);
        assertTrue(navigation.moveTo(5.5, 0, 0.5, 1));
        assertSame(first, navigation.getPath());
        tick(1);
        navigation.moveTo(5.5, 0, 0.5, 1);
        assertNotSame(first, navigation.getPath());
        navigation.moveTo(null, 1);
        assertTrue(navigation.moveTo(5.5, 0, 0.5, 1));
        assertNotNull(navigation.getPath());
        first = navigation.getPath();
        PATH_CACHE_ENABLED.set(false);
        navigation.moveTo(5.5, 0, 0.5, 1);
        assertNotSame(first, navigation.getPath());
    }

    @Test
    void fiveFailedSearchesPauseSearchingForThreeSecondsWhileCallsGoOn() throws InterruptedException {
        level.setBlock(between, STONE);
        PathNavigation unthrottled = new Mob(TYPE, level).getNavigation();
        FREQUENCY_CONTROL_ENABLED.set(false);
        for (int i = 0; i < 5; i++) unthrottled.createPath(between, 1);
        assertNotNull(unthrottled.createPath(BlockPos.ZERO, 1));
        FREQUENCY_CONTROL_ENABLED.set(true);
        for (int i = 0; i < 5; i++) assertNull(navigation.createPath(between, 1));
        long blockedAt = System.currentTimeMillis();
        // GroundPathNavigation paths to this air block, so null here comes from the pause.
        assertNull(navigation.createPath(BlockPos.ZERO, 1));
        Path resumed = null;
        // No game ticks run here, so the pause goes by the wall clock. This polls every 50 ms for
        // up to 4 s.
        while (resumed == null && System.currentTimeMillis() < blockedAt + 4000) {
            Thread.sleep(50);
            resumed = navigation.createPath(BlockPos.ZERO, 1);
        }
        assertNotNull(resumed);
        assertTrue(System.currentTimeMillis() - blockedAt >= 3000);
    }
}
