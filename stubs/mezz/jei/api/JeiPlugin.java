/** Stand-in for JEI's JeiPlugin annotation: marks a mod's JEI plugin. */
package mezz.jei.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JeiPlugin {
}
