// Stand-in for the Spigot 1.8.8 server (see README): only what KnockIt calls, with working code.
package org.bukkit.entity;

public interface LivingEntity extends Entity {
	void setHealth(double health);

	void setMaxHealth(double health);

	Player getKiller();
}
