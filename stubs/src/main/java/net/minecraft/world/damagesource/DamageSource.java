// Stand-in for the game's DamageSource: only what this mod calls.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Fireball;
import net.minecraft.world.entity.projectile.WitherSkull;

public class DamageSource {
	public static final DamageSource f_19305_ = new DamageSource("inFire").m_19380_().m_19383_(); // IN_FIRE
	public static final DamageSource f_19306_ = new DamageSource("lightningBolt"); // LIGHTNING_BOLT
	public static final DamageSource f_19307_ = new DamageSource("onFire").m_19380_().m_19383_(); // ON_FIRE
	/**
	 * The game's starve source also bypasses magic, so resistance does not reduce it; this stub
	 * sets only the armor bypass.
	 */
	public static final DamageSource f_19313_ = new DamageSource("starve").m_19380_(); // STARVE
	public static final DamageSource f_19315_ = new DamageSource("fall").m_19380_(); // FALL
	public static final DamageSource f_19317_ = new DamageSource("outOfWorld").m_19380_().m_19381_(); // OUT_OF_WORLD
	public static final DamageSource f_19318_ = new DamageSource("generic").m_19380_(); // GENERIC
	public static final DamageSource f_19319_ = new DamageSource("magic").m_19380_(); // MAGIC
	public static final DamageSource f_19320_ = new DamageSource("wither").m_19380_(); // WITHER
	public static final DamageSource f_19323_ = new DamageSource("dragonBreath").m_19380_(); // DRAGON_BREATH

	public final String f_19326_; // msgId
	private final Entity entity;
	private final Entity directEntity;
	private boolean bypassArmor;
	private boolean bypassInvul;
	private boolean isFire;
	/**
	 * The stub keeps only these four flags; the game's sources also mark projectile and magic
	 * damage and damage that scales with difficulty, so the arrow, thrown, wither skull and
	 * fireball sources here carry no projectile mark.
	 */
	private boolean isExplosion;

	public DamageSource(String msgId) {
		this(msgId, null, null);
	}

	private DamageSource(String msgId, Entity directEntity, Entity entity) {
		this.f_19326_ = msgId;
		this.directEntity = directEntity;
		this.entity = entity;
	}

	public static DamageSource m_19370_(LivingEntity mob) { // mobAttack
		return new DamageSource("mob", mob, mob);
	}

	public static DamageSource m_19344_(Player player) { // playerAttack
		return new DamageSource("player", player, player);
	}

	public static DamageSource m_19346_(AbstractArrow arrow, Entity owner) { // arrow
		return new DamageSource("arrow", arrow, owner);
	}

	public static DamageSource m_19349_(Fireball fireball, Entity owner) { // fireball
		return owner == null ? new DamageSource("onFire", fireball, fireball).m_19383_()
				: new DamageSource("fireball", fireball, owner).m_19383_();
	}

	public static DamageSource m_19355_(WitherSkull skull, Entity owner) { // witherSkull
		return new DamageSource("witherSkull", skull, owner);
	}

	public static DamageSource m_19361_(Entity thrown, Entity owner) { // thrown
		return new DamageSource("thrown", thrown, owner);
	}

	public static DamageSource m_19367_(Entity source, Entity indirect) { // indirectMagic
		return new DamageSource("indirectMagic", source, indirect).m_19380_();
	}

	public static DamageSource m_19373_(LivingEntity source) { // explosion
		// The game also marks both explosion sources as scaling with difficulty; this stub has no
		// such flag and only sets the explosion mark.
		return source != null ? new DamageSource("explosion.player", source, source).m_19375_() : new DamageSource("explosion").m_19375_();
	}

	public String m_19385_() { // getMsgId
		return this.f_19326_;
	}

	public Entity m_7639_() { // getEntity
		return this.entity;
	}

	public Entity m_7640_() { // getDirectEntity
		return this.directEntity;
	}

	public boolean m_19376_() { // isBypassArmor
		return this.bypassArmor;
	}

	public boolean m_19378_() { // isBypassInvul
		return this.bypassInvul;
	}

	public boolean m_19384_() { // isFire
		return this.isFire;
	}

	public boolean m_19372_() { // isExplosion
		return this.isExplosion;
	}

	protected DamageSource m_19380_() { // bypassArmor
		this.bypassArmor = true;
		return this;
	}

	protected DamageSource m_19381_() { // bypassInvul
		this.bypassInvul = true;
		return this;
	}

	protected DamageSource m_19383_() { // setIsFire
		this.isFire = true;
		return this;
	}

	public DamageSource m_19375_() { // setExplosion
		this.isExplosion = true;
		return this;
	}

	@Override
	public String toString() {
		return "DamageSource(" + this.f_19326_ + ")";
	}
}
