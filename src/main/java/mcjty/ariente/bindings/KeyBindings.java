package mcjty.ariente.bindings;

/** The mod's key bindings. They are made and registered with the vehicles' keys; until then there are none. */
public class KeyBindings {

    public static Binding configureArmor;
}
