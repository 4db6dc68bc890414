package mcjty.ariente.bindings;

/** The mod's key bindings, made and registered on the client by init(). */
public class KeyBindings {

    public static Binding flyForward;
    public static Binding flyBackwards;
    public static Binding turnLeft;
    public static Binding turnRight;
    public static Binding flyUp;
    public static Binding flyDown;
    public static Binding fireShipLaser;
    public static Binding shipFreeLook;
    public static Binding configureArmor;

    /** The default keys by their GLFW codes: the ship on W, S, A, D, space and X like walking, fire on R, free look on left alt. */
    public static void init() {
        flyForward = new Binding("fly_forward", 87);
        flyBackwards = new Binding("fly_backwards", 83);
        turnLeft = new Binding("turn_left", 65);
        turnRight = new Binding("turn_right", 68);
        flyUp = new Binding("fly_up", 32);
        flyDown = new Binding("fly_down", 88);
        fireShipLaser = new Binding("fire_ship_laser", 82);
        shipFreeLook = new Binding("ship_free_look", 342);
        configureArmor = new Binding("configure_armor", 79);
    }
}
