package mcjty.ariente.api;

/** A soldier mob of another mod: its energy weapons never hit for less than its minimum. */
public interface ISoldier {

    float getMinimumSabreDamage();
}
