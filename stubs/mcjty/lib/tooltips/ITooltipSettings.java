/** Stand-in for McJtyLib's ITooltipSettings: marks an item whose tooltip comes from a TooltipBuilder. */
package mcjty.lib.tooltips;

public interface ITooltipSettings {
}
