/*
 * Each constant pairs a help entry path in the "ariente" namespace with the fixed text lines of an
 * in-world help page. createPanel passes the entry id to HoloGuiTools.createPanelWithHelp,
 * optionally with a callback, to build a panel linked to that entry. createHelpGui turns the
 * stored lines into a HelpBuilder and hands it to HoloGuiTools.createHelpGui, optionally with a
 * back tag or a back callback. The entry and the lines are set once in the constructor and never
 * reassigned, so every call for the same constant gets the same content. Some constants share one
 * entry path but keep their own text.
 */
package mcjty.ariente.gui;

import java.util.function.Consumer;

import mcjty.hologui.api.IGuiComponent;
import mcjty.hologui.api.IGuiComponentRegistry;
import mcjty.hologui.api.IHoloGuiEntity;
import mcjty.hologui.api.components.IPanel;

import net.minecraft.class_2960;

public enum GuiHelp {

    // construction
    PURIFIER("construction/purifier",
             "Start - 1 to 4 tubes - Finish.", "Keep the whole line horizontal", "and straight. Endpoints connect",
             "to one tube each.", "Supply both fluxes at the Start.", "Each tube adds time and power.",
             "Default recovery: 2 to 5 raw.", "Double-click or use the arrows",
             "to transfer items. Automation", "inserts at Start, extracts at Finish."),

    /**
     * Nine lines; the empty third string is passed on as its own line between the storage sentence
     * and the grid descriptions.
     */
    CONSTRUCTOR("construction/constructor",
                "Craft using blueprints in", "adjacent Blueprint Storage.", "",
                "Top grid: available blueprints.", "Bottom grid: your full inventory.",
                "Unused items are dimmed/disabled.", "Hover to see missing ingredients.",
                "Double-click a blueprint to craft.", "No flux supply is needed."),

    /**
     * Ten lines; the empty fifth string separates the flux and redstone setup from the
     * item-transfer text.
     */
    AUTO_CONSTRUCTOR("construction/auto_constructor",
                     "Automatically crafts using", "blueprints in adjacent storage.",
                     "Supply both fluxes and check", "the redstone mode.", "",
                     "Use Ingredients to transfer items", "between you and the machine.",
                     "Unused items are dimmed/disabled.", "Output slots are on the main page.",
                     "Item automation also works."),

    /**
     * Ten lines with no empty string; the 75% and 10-per-tick figures are only text and are not
     * read by any code here.
     */
    RECYCLER("construction/recycler",
             "Recycles Constructor products.", "No blueprint is needed.", "Returns about 75% of ingredients;",
             "some materials are always lost.", "One operation takes 2 seconds.", "Supply 10 of each flux per tick.",
             "Batch recipes need a full batch.", "Double-click items to transfer.", "Bottom and back: output only.",
             "All other faces: input only."),

    /**
     * Thirteen lines, the most in the construction group; the hotbar sentence runs across the
     * third to fifth strings because help() adds each string unchanged as one line.
     */
    HOLO_STORAGE("construction/holo_storage",
                 "Upper grid: stored items.", "Lower grid: your inventory.", "The separated bottom row is your",
                 "hotbar. Hover either side bar to", "scroll; click/hold to scroll faster.",
                 "A-Z sorts names; Count sorts size.", "", "Drag stacks or click source/target.",
                 "Sneak-click to transfer a stack.", "Right-click the panel to close.",
                 "Nearby Locks control unkeyed cubes.", "Locked cubes block automation.",
                 "City cubes need their storage card."),

    /**
     * "Stores six blueprints for adjacent" continues on the next string, since line breaks are
     * placed by hand.
     */
    BLUEPRINT_STORAGE("construction/blueprints",
                      "Stores six blueprints for adjacent", "Constructors and Auto Constructors.",
                      "", "Top slots: stored blueprints.", "Bottom grid: your full inventory.",
                      "Other items are dimmed/disabled.", "Double-click to transfer, or select",
                      "a slot and use the up/down arrows.", "Blueprints are kept when crafting."),

    // power
    COMBINER("power/combiner",
             "Combines negarite and posirite", "for combined cables/connectors.",
             "Supply both separate flux types.", "", "Use the slider and arrows to set",
             "the maximum input per tick.", "In and Out show the transfer.",
             "Combining loses 2% of each flux."),

    /**
     * Nine lines; the figures of 1000 flux per tick and 1 or 64 dust are only text.
     */
    GENERATORS("power/generators",
               "Put matching tanks directly above", "the generator, without gaps.",
               "Each tank adds 1000 flux per tick.", "Use matching dust as fuel.",
               "", "Arrows move 1 or 64 dust between", "your inventory and the generator.",
               "Use redstone mode to stop idle", "generators from burning fuel."),

    // automation
    FIELD("automation/first_field",
          "Place connected Field Markers", "beside the controller at its base.",
          "Make a closed border; leave the", "inside free, including the bottom.",
          "Set the height to reach the nodes.", "Output Nodes take from inventories;",
          "Input Nodes insert into them.", "Set filters and supply both fluxes.",
          "Use the outline to check coverage."),

    /**
     * Shares the automation/filters entry with OUTPUT_NODE, so both panels link the same help
     * entry while the help pages differ; 16 lines, the most of any constant.
     */
    INPUT_NODE("automation/filters",
               "In an automation field, this node", "inserts items into its inventory.",
               "Double-click player items to filter.", "Double-click samples to clear them.", "",
               "Whitelist allows listed items;", "Blacklist excludes listed items.",
               "An empty blacklist allows all.", "Tags match equivalent materials.",
               "NBT and damage match separately.", "Positive colors must be on;",
               "Negative colors must be off.", "Category further limits insertion.",
               "Smeltable follows furnace recipes.", "Wood/Ingots/Other exclude those.",
               "Use blacklist to allow a category."),

    /**
     * Thirteen lines with no empty string; in place of INPUT_NODE's category rules it gives the
     * empty-whitelist and batch rules.
     */
    OUTPUT_NODE("automation/filters",
                "In an automation field, this node", "takes items out of its inventory.",
                "Double-click player items to filter.", "Double-click samples to clear them.",
                "Whitelist allows listed items;", "Blacklist excludes listed items.",
                "An empty blacklist allows all.", "Tags match equivalent materials.",
                "NBT and damage match separately.", "An empty whitelist allows nothing.",
                "Batch sets the minimum batch size.", "Double arrows change it by 8.",
                "Positive colors on; Negative off."),

    /**
     * Twelve lines; the arrow steps of 1 and 10 appear only as text, and no value here sets them.
     */
    SENSOR("automation/sensors",
           "Detects the total item count in", "its attached inventory within",
           "an automation field.", "", "Choose a comparison, count and",
           "output color. Other nodes can", "require that colored condition.",
           "Single arrows change count by 1;", "double arrows change it by 10.",
           "The sensor counts all item types.", "Positive colors must be on;",
           "Negative colors must be off."),

    // equipment
    EQUIPMENT("equipment/configuration",
              "Configure armor and weapon modules.", "Click a module icon to install it",
              "from your inventory, or remove it.", "", "The checkbox enables the module.",
              "The last control assigns hotkey", "group 1 to 4 for quick toggles.", "",
              "Refill using the Energy Holder GUI.", "Keep active usage within its limit."),

    /**
     * Ten lines; EQUIPMENT's last lines point the player to this holder's GUI for refills.
     */
    ENERGY_HOLDER("equipment/fuel",
                  "Shared fuel for worn armor and", "your held sabre or lance modules.",
                  "Keep the holder in your inventory.", "Arrows move both fuel dusts in/out.",
                  "Stored power includes all fuel pairs.", "Each pair supplies 1,000 power.",
                  "Automatic mode gathers loose dust.", "Both modes supply equipped gear.",
                  "Held holders take priority; otherwise", "the first inventory holder is used."),

    // security
    SHIELD("security/shields",
           "Set the shield radius and", "redstone mode. Supply both fluxes.",
           "Larger fields need more power.", "", "Field Integrity shows strength.",
           "Damage can leave temporary holes.", "Leave spare power for repairs.",
           "Changing radius rebuilds the field.", "Crossing needs matching immunity."),

    /**
     * Shares the security/doors entry with DOOR; eight lines, with an empty string after the range
     * sentences.
     */
    LOCK("security/doors",
         "Controls doors and storage.", "Adjust both range sliders to", "set the area it controls.",
         "", "A matching Key Card toggles the", "lock and its targets. Unlock before",
         "changing the settings.", "Avoid overlapping lock ranges."),

    /**
     * Same entry as LOCK, but its own eight lines cover the door markers and the panel symbol.
     */
    DOOR("security/doors",
         "Place markers across an opening.", "A ceiling limits panel height.",
         "Unlocked doors open for nearby", "players and soldiers.", "",
         "The icon buttons choose the", "door panel's displayed symbol.",
         "Nearby locks control access."),

    /**
     * Nine lines; the channel-copy sentence spans the first two strings.
     */
    WIRELESS_LOCK("security/wireless",
                  "Use a Wireless Lock item on a", "Wireless Button to copy its channel.",
                  "Place near doors or storage.", "", "The button unlocks targets while",
                  "its channel is on. Adjust the", "horizontal and vertical ranges",
                  "with the arrows. Keep the devices", "in loaded chunks."),

    // transport
    ELEVATOR("transport/elevators",
             "Set height and keep the shaft clear.", "Elevators need no flux supply.",
             "Stand in the beam: Jump goes up,", "Sneak goes down.", "",
             "Place Level Markers at landings,", "within two blocks horizontally.",
             "With multiple floors, Jump/Sneak", "select the next floor. Click a named",
             "floor to travel there; use the arrows", "to scroll through longer lists.",
             "A gray box marks the nearest floor."),

    /**
     * Shares transport/elevators with ELEVATOR; its ten lines cover the landing marker and its
     * name field.
     */
    LEVEL_MARKER("transport/elevators",
                 "Marks an elevator landing height.", "Place within two blocks horizontally",
                 "and inside the elevator's height.", "Keep the landing clear.", "",
                 "Multiple floors enable floor", "selection in the elevator beam.",
                 "Click the name field to type.", "Esc or clicking outside saves it.",
                 "Leave empty for a numbered floor."),

    /**
     * Twelve lines; this last constant ends with the semicolon that closes the list.
     */
    LEVITATOR("transport/levitators",
              "Place on a continuous Flux Beam", "route, then right-click to board.", "",
              "Hold Forward to accelerate", "in the direction you face.",
              "Hold Back to slow down to a stop.", "Release keys to keep your speed.",
              "Set speed with the slider/arrows.", "Negative speed reverses travel.",
              "The red button stops the cart.", "Sneak to dismount.",
              "No generator connection is needed.");

    /**
     * Namespaced id built in the constructor, e.g. "construction/purifier" becomes
     * ariente:construction/purifier; only the createPanel overloads use it.
     */
    private final class_2960 entry;
    /**
     * Help text in declaration order, read only by help().
     */
    private final String[] lines;

    /**
     * Varargs lets each constant list its lines inline; a constant given no lines would hold an
     * empty array, and help() would add nothing to its builder.
     */
    GuiHelp(String entry, String... lines) {
        this.entry = class_2960.method_60655("ariente", entry);
        this.lines = lines;
    }

    /**
     * Builds a panel that refers to this constant's entry; the overload below also forwards a
     * callback that takes the holo GUI entity.
     */
    public IPanel createPanel(IGuiComponentRegistry registry) {
        return HoloGuiTools.createPanelWithHelp(registry, entry);
    }

    public IPanel createPanel(IGuiComponentRegistry registry,
                              Consumer<IHoloGuiEntity> switchHelp) {
        return HoloGuiTools.createPanelWithHelp(registry, entry, switchHelp);
    }

    /**
     * Each createHelpGui overload calls help() anew, so every returned component gets its own
     * builder filled from the same lines.
     */
    public IGuiComponent<?> createHelpGui(IGuiComponentRegistry registry) {
        return HoloGuiTools.createHelpGui(registry, help());
    }

    /**
     * The tagBack string is forwarded as is, and its meaning is left to HoloGuiTools.
     */
    public IGuiComponent<?> createHelpGui(IGuiComponentRegistry registry,
                                          String tagBack) {
        return HoloGuiTools.createHelpGui(
                registry, help(), tagBack);
    }

    /**
     * Same as above, but with a callback that takes the holo GUI entity in place of a tag.
     */
    public IGuiComponent<?> createHelpGui(IGuiComponentRegistry registry,
                                          Consumer<IHoloGuiEntity> switchBack) {
        return HoloGuiTools.createHelpGui(
                registry, help(), switchBack);
    }

    /**
     * Creates a fresh HelpBuilder and adds every stored line, empty ones included, in array order,
     * without changing the text.
     */
    private HelpBuilder help() {
        HelpBuilder help = HelpBuilder.create();

        for (String line : lines) {
            help.line(line);
        }

        return help;
    }
}
