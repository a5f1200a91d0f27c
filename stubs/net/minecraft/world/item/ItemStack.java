// Stand-in for Minecraft's item stack: one item and the damage it has taken.
package net.minecraft.world.item;

public final class ItemStack {
    private final Item item;
    private int damageValue;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }

    public int getMaxDamage() {
        return item.maxDamage;
    }

    public boolean isDamageableItem() {
        return getMaxDamage() > 0;
    }

    public int getDamageValue() {
        return damageValue;
    }

    /**
     * Not clamped here; Minecraft keeps it between 0 and the max damage.
     */
    public void setDamageValue(int damageValue) {
        this.damageValue = damageValue;
    }
}
