/** Stand-in for the Fabric loader's Mixin service bootstrap: names the launcher's Mixin service. */
package net.fabricmc.loader.impl.launch;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

public class LoaderMixinBootstrap implements IMixinServiceBootstrap {
    @Override
    public String getName() {
        return "Launcher";
    }

    @Override
    public String getServiceClassName() {
        return LoaderMixinService.class.getName();
    }

    /** Nothing to prepare: the launcher's class loader is in place before Mixin starts. */
    @Override
    public void bootstrap() {
    }
}
